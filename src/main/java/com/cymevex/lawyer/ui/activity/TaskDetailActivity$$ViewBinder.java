/*
 * Connects a TaskDetailActivity to its views. bind looks up each required view by resource id in
 * the given source, casts it to the field's type and stores it on the target. It also attaches
 * click handlers that forward to the activity's accessTask, showUserInfo and showMap methods.
 * unbind clears the same stored fields, while the click listeners stay on the views. Every lookup
 * is required, so all these views must already exist in source when bind runs.
 */
package com.cymevex.lawyer.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cymevex.lawyer.R;
import com.cymevex.widget.FlowLayout;

public class TaskDetailActivity$$ViewBinder<T extends TaskDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description if the id is absent, and castView
        // fails the same way if the view is not of the field's type. A layout change therefore
        // shows up at bind time instead of as a later null field.
        view = finder.findRequiredView(source, R.id.tv_consumer_name, "field 'mTvConsumerName'");
        target.mTvConsumerName = finder.castView(view, R.id.tv_consumer_name, "field 'mTvConsumerName'");
        view = finder.findRequiredView(source, R.id.tv_consumer_city, "field 'mTvComsumerCity'");
        target.mTvComsumerCity = finder.castView(view, R.id.tv_consumer_city, "field 'mTvComsumerCity'");
        view = finder.findRequiredView(source, R.id.sdv_consumer_avatar, "field 'mSdvConsumerAvatar'");
        target.mSdvConsumerAvatar = finder.castView(view, R.id.sdv_consumer_avatar, "field 'mSdvConsumerAvatar'");
        view = finder.findRequiredView(source, R.id.tv_task_merchant, "field 'mTvTaskMerchant'");
        target.mTvTaskMerchant = finder.castView(view, R.id.tv_task_merchant, "field 'mTvTaskMerchant'");
        view = finder.findRequiredView(source, R.id.tv_task_time, "field 'mTvTaskTime'");
        target.mTvTaskTime = finder.castView(view, R.id.tv_task_time, "field 'mTvTaskTime'");
        view = finder.findRequiredView(source, R.id.tv_task_city, "field 'mTvTaskCity'");
        target.mTvTaskCity = finder.castView(view, R.id.tv_task_city, "field 'mTvTaskCity'");
        view = finder.findRequiredView(source, R.id.tv_task_category, "field 'mTvTaskCategory'");
        target.mTvTaskCategory = finder.castView(view, R.id.tv_task_category, "field 'mTvTaskCategory'");
        view = finder.findRequiredView(source, R.id.tv_task_money, "field 'mTvTaskMoney'");
        target.mTvTaskMoney = finder.castView(view, R.id.tv_task_money, "field 'mTvTaskMoney'");
        view = finder.findRequiredView(source, R.id.tv_task_description, "field 'mTvTaskDescription'");
        target.mTvTaskDescription = finder.castView(view, R.id.tv_task_description, "field 'mTvTaskDescription'");
        view = finder.findRequiredView(source, R.id.ll_image_layout, "field 'mImageLayout'");
        // mImageLayout is declared as a plain View, so it is stored without a cast.
        target.mImageLayout = view;
        view = finder.findRequiredView(source, R.id.fl_current_images, "field 'mFlCurrent'");
        target.mFlCurrent = finder.castView(view, R.id.fl_current_images, "field 'mFlCurrent'");
        // One view is both the mVTakeTask field and the take-task button. The debouncing listener
        // drops rapid repeat clicks, so a double tap does not call accessTask twice.
        view = finder.findRequiredView(source, R.id.tv_access_task, "field 'mVTakeTask' and method 'accessTask'");
        target.mVTakeTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accessTask();
            }
        });
        // rl_user and ll_merchant_msg are looked up only to receive clicks and are not stored on
        // the target.
        view = finder.findRequiredView(source, R.id.rl_user, "method 'showUserInfo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showUserInfo();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_merchant_msg, "method 'showMap'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMap();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is nulled here, including mImageLayout and mVTakeTask. Keep
        // the two lists in step when a binding is added.
        target.mTvConsumerName = null;
        target.mTvComsumerCity = null;
        target.mSdvConsumerAvatar = null;
        target.mTvTaskMerchant = null;
        target.mTvTaskTime = null;
        target.mTvTaskCity = null;
        target.mTvTaskCategory = null;
        target.mTvTaskMoney = null;
        target.mTvTaskDescription = null;
        target.mImageLayout = null;
        target.mFlCurrent = null;
        target.mVTakeTask = null;
    }
}
