/*
 * Wires JobContentActivity's dispute-detail views into its fields and sends taps on the merchant
 * row to showMap. bind resolves nine ids through the finder. Seven are cast to TextView, one to
 * FlowLayout, and ll_image_layout is stored as a plain View. It then attaches a debounced listener
 * to ll_merchant_msg, and unbind sets the nine fields to null. Every id is required, so each must
 * exist in the layout set before binding.
 */
package com.cymevex.lawyer.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cymevex.lawyer.R;
import com.cymevex.widget.FlowLayout;

public class JobContentActivity$$ViewBinder<T extends JobContentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_dispute_merchant, "field 'mTvMerchant'");
        target.mTvMerchant = (TextView) finder.castView(view, R.id.tv_dispute_merchant, "field 'mTvMerchant'");
        view = (View) finder.findRequiredView(source, R.id.tv_dispute_time, "field 'mTvTime'");
        target.mTvTime = (TextView) finder.castView(view, R.id.tv_dispute_time, "field 'mTvTime'");
        view = (View) finder.findRequiredView(source, R.id.tv_dispute_city, "field 'mTvCity'");
        target.mTvCity = (TextView) finder.castView(view, R.id.tv_dispute_city, "field 'mTvCity'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_no, "field 'mTvOrderNo'");
        target.mTvOrderNo = (TextView) finder.castView(view, R.id.tv_order_no, "field 'mTvOrderNo'");
        view = (View) finder.findRequiredView(source, R.id.tv_dispute_category, "field 'mTvCategory'");
        target.mTvCategory = (TextView) finder.castView(view, R.id.tv_dispute_category, "field 'mTvCategory'");
        view = (View) finder.findRequiredView(source, R.id.tv_dispute_money, "field 'mTvMoney'");
        target.mTvMoney = (TextView) finder.castView(view, R.id.tv_dispute_money, "field 'mTvMoney'");
        view = (View) finder.findRequiredView(source, R.id.tv_dispute_description, "field 'mTvDescription'");
        target.mTvDescription = (TextView) finder.castView(view, R.id.tv_dispute_description, "field 'mTvDescription'");
        // No cast is needed because the field is declared as View; the activity only changes its
        // visibility.
        view = (View) finder.findRequiredView(source, R.id.ll_image_layout, "field 'mImageLayout'");
        target.mImageLayout = view;
        view = (View) finder.findRequiredView(source, R.id.fl_current_images, "field 'mFlCurrent'");
        target.mFlCurrent = (FlowLayout) finder.castView(view, R.id.fl_current_images, "field 'mFlCurrent'");
        // The merchant row gets only a listener and no field, so unbind leaves it alone.
        view = (View) finder.findRequiredView(source, R.id.ll_merchant_msg, "method 'showMap'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showMap();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Thumbnails the activity added into the FlowLayout stay in place; only the references are
        // dropped.
        target.mTvMerchant = null;
        target.mTvTime = null;
        target.mTvCity = null;
        target.mTvOrderNo = null;
        target.mTvCategory = null;
        target.mTvMoney = null;
        target.mTvDescription = null;
        target.mImageLayout = null;
        target.mFlCurrent = null;
    }
}
