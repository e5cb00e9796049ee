/*
 * Binds one job card inside HomeFragment's task panel. The avatar, user name, phone and reminder
 * message go into JobView's fields. Debounced click handlers route taps on the avatar, call icon,
 * upload-entrustment, task-detail and location views to the JobView methods. HomeFragment binds a
 * fresh JobView each time it shows a job, so the listeners set here replace those of the previous
 * card and act on its data.
 */
package com.cymevex.lawyer.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cymevex.lawyer.R;

public class HomeFragment$JobView$$ViewBinder<T extends HomeFragment.JobView>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder,
            final T target,
            Object source) {
        View view;
        // castView fails with the quoted description if the avatar view is not a SimpleDraweeView,
        // as do the TextView casts below for their ids.
        view = finder.findRequiredView(source,

                R.id.sdv_user_avatar, "field 'mSdvUserAvatar' and method 'showUserInfo'");
        target.mSdvUserAvatar =
                finder.castView(view, R.id.sdv_user_avatar, "field 'mSdvUserAvatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(
                    View view) {
                target.showUserInfo();
            }

        });
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
        target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
        view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'mTvUserPhone'");
        target.mTvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'mTvUserPhone'");
        view = finder.findRequiredView(source, R.id.tv_remind_message, "field 'mTvMessage'");
        target.mTvMessage = finder.castView(view, R.id.tv_remind_message, "field 'mTvMessage'");
        // The call, upload, detail and location views have no field; the lookups below exist only
        // to attach their handlers.
        view = finder.findRequiredView(source,

                R.id.iv_call_user, "method 'call'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(
                    View view) {
                target.call();
            }

        });
        view = finder.findRequiredView(source,

                R.id.tv_upload_entrustment, "method 'showUploadTrust'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(
                    View view) {
                target.showUploadTrust();
            }

        });
        view = finder.findRequiredView(source,

                R.id.tv_task_detail, "method 'showDetail'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(
                    View view) {
                target.showDetail();
            }

        });
        view = finder.findRequiredView(source,

                R.id.tv_see_location, "method 'showLocation'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(
                    View view) {
                target.showLocation();
            }

        });
    }

    /**
     * Only the four fields are cleared; the click listeners remain on the views and keep the
     * JobView reachable.
     */
    @Override
    public void unbind(T target) {
        target.mSdvUserAvatar = null;
        target.mTvUserName = null;
        target.mTvUserPhone = null;
        target.mTvMessage = null;
    }
}
