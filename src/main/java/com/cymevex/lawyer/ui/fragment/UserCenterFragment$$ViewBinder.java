/*
 * Binds UserCenterFragment's views to its fields and click methods: bind looks up each view by id
 * in the source, stores four of them on the target, and attaches click listeners that call the
 * matching method. The avatar and user-name views are both stored and clickable, while the report,
 * account, bill and settings rows are only clickable. unbind clears the four stored fields, so the
 * fragment must not use them after unbinding.
 */
package com.cymevex.lawyer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cymevex.lawyer.R;

public class UserCenterFragment$$ViewBinder<T extends com.cymevex.lawyer.ui.fragment.UserCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout; the text names the field and
    // method for that error.
    view = finder.findRequiredView(source, R.id.sdv_user_avatar, "field 'mSdvAvatar' and method 'pickAvatar'");
    target.mSdvAvatar = finder.castView(view, R.id.sdv_user_avatar, "field 'mSdvAvatar'");
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a quick double tap
    // on the avatar opens the profile screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.pickAvatar();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'account'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.account();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_user_id, "field 'mTvUserId'");
    target.mTvUserId = finder.castView(view, R.id.tv_user_id, "field 'mTvUserId'");
    view = finder.findRequiredView(source, R.id.tv_user_i, "field 'mTvIdentifier'");
    target.mTvIdentifier = finder.castView(view, R.id.tv_user_i, "field 'mTvIdentifier'");
    view = finder.findRequiredView(source, R.id.tv_uc_report, "method 'showReport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.showReport();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_uc_account, "method 'myAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.myAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_uc_bill, "method 'myBill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.myBill();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_uc_settings, "method 'settings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.settings();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the stored fields are cleared; the click listeners stay on the views.
    target.mSdvAvatar = null;
    target.mTvUserName = null;
    target.mTvUserId = null;
    target.mTvIdentifier = null;
  }
}
