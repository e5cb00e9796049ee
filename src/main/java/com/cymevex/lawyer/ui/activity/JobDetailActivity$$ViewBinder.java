/*
 * Binds the job detail views into a JobDetailActivity and wires its click handlers. bind looks up
 * each view by id under source, casts it, and stores it in the activity field with the same name.
 * Clicks on the avatar, proxy-image label, call icon and job-detail label are sent to showUser,
 * proxyImages, call and detail. The ViewStub stored here is what the activity later inflates into
 * one status panel. unbind nulls the seven fields, so they must not be read after it runs.
 */
package com.cymevex.lawyer.ui.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cymevex.lawyer.R;
import com.cymevex.widget.LeftTextEdit;

public class JobDetailActivity$$ViewBinder<T extends JobDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from source, and the quoted text names the field
    // and method in that failure message.
    view = finder.findRequiredView(source, R.id.sdv_user_avatar, "field 'mSdvUserAvatar' and method 'showUser'");
    target.mSdvUserAvatar = finder.castView(view, R.id.sdv_user_avatar, "field 'mSdvUserAvatar'");
    // DebouncingOnClickListener filters out rapid repeated taps before they reach the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUser();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'mTvUserPhone'");
    target.mTvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'mTvUserPhone'");
    // The let_status view is stored in the TextView field mTvStatus, so the layout must give that
    // id a TextView.
    view = finder.findRequiredView(source, R.id.let_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.let_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.let_proxy_money, "field 'mLteMoney'");
    target.mLteMoney = finder.castView(view, R.id.let_proxy_money, "field 'mLteMoney'");
    view = finder.findRequiredView(source, R.id.tv_proxy_image, "field 'mTvProxyImages' and method 'proxyImages'");
    target.mTvProxyImages = finder.castView(view, R.id.tv_proxy_image, "field 'mTvProxyImages'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.proxyImages();
      }
    });
    view = finder.findRequiredView(source, R.id.stub, "field 'mStub'");
    target.mStub = finder.castView(view, R.id.stub, "field 'mStub'");
    // The call icon and the job-detail label are only clickable and get no field.
    view = finder.findRequiredView(source, R.id.iv_call_user, "method 'call'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_job_detail, "method 'detail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.detail();
      }
    });
  }

  /**
   * Only the fields are cleared, and the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mSdvUserAvatar = null;
    target.mTvUserName = null;
    target.mTvUserPhone = null;
    target.mTvStatus = null;
    target.mLteMoney = null;
    target.mTvProxyImages = null;
    target.mStub = null;
  }
}
