/*
 * Wires PrepayActivity's views to its fields and click handlers. bind looks up each required view
 * in source by resource id, stores three of them in the target's fields, and attaches debounced
 * listeners that call payByAli, payByWechat and prePay. unbind clears those three fields again.
 */
package com.cymevex.lawyer.ui.activity.uc;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cymevex.lawyer.R;
import com.cymevex.widget.LeftTextEdit;

public class PrepayActivity$$ViewBinder<T extends PrepayActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout, and the description
        // string names both the field and the method so that failure says which binding was
        // lacking.
        view = finder.findRequiredView(source, R.id.tv_prepay_alipay, "field 'mTvPrepayAli' and method 'payByAli'");
        target.mTvPrepayAli = finder.castView(view, R.id.tv_prepay_alipay, "field 'mTvPrepayAli'");
        // The debouncing listener drops clicks that arrive right after one already being handled,
        // so a quick double tap switches the channel once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.payByAli();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_prepay_wechat, "field 'mTvPrepayWechat' and method 'payByWechat'");
        target.mTvPrepayWechat = finder.castView(view, R.id.tv_prepay_wechat, "field 'mTvPrepayWechat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.payByWechat();
            }
        });
        view = finder.findRequiredView(source, R.id.let_prepay_money, "field 'mLetMoney'");
        target.mLetMoney = finder.castView(view, R.id.let_prepay_money, "field 'mLetMoney'");
        // The submit view gets only a listener and no field, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.tv_prepay, "method 'prePay'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.prePay();
            }
        });
    }

    /**
     * Only the fields are nulled here; the listeners stay on the views and still hold target.
     */
    @Override public void unbind(T target) {
        target.mTvPrepayAli = null;
        target.mTvPrepayWechat = null;
        target.mLetMoney = null;
    }
}
