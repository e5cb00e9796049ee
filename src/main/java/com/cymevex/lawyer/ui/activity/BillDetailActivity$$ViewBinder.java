/*
 * Wires BillDetailActivity's layout views into its fields and sends clicks to its methods. bind
 * looks up each id in the source through the finder and casts the view to the field's type. It
 * also attaches a DebouncingOnClickListener that calls the matching target method to each of the
 * three payment-channel views, the dispute row and the submit button. unbind clears the seven view
 * fields so the activity no longer holds its views. bind must run after the layout is set, because
 * every lookup is required.
 */
package com.cymevex.lawyer.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cymevex.lawyer.R;
import com.cymevex.widget.LeftTextEdit;

public class BillDetailActivity$$ViewBinder<T extends BillDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so the same view instance gets both the field cast
        // and its click listener.
        View view;
        // findRequiredView fails with the quoted description if the id is missing from the layout,
        // so a renamed id shows up here at bind time.
        view = (View) finder.findRequiredView(source, R.id.tv_dispute_merchant, "field 'mTvMerchant'");
        target.mTvMerchant = (TextView) finder.castView(view, R.id.tv_dispute_merchant, "field 'mTvMerchant'");
        view = (View) finder.findRequiredView(source, R.id.tv_order_no, "field 'mTvOrderNo'");
        target.mTvOrderNo = (TextView) finder.castView(view, R.id.tv_order_no, "field 'mTvOrderNo'");
        view = (View) finder.findRequiredView(source, R.id.tv_bill_time, "field 'mTvTime'");
        target.mTvTime = (TextView) finder.castView(view, R.id.tv_bill_time, "field 'mTvTime'");
        view = (View) finder.findRequiredView(source, R.id.let_merchant_pay, "field 'mLtePay'");
        target.mLtePay = (LeftTextEdit) finder.castView(view, R.id.let_merchant_pay, "field 'mLtePay'");
        // This description names both a field and a method because this one view is stored and
        // also gets a listener.
        view = (View) finder.findRequiredView(source, R.id.tv_prepay_balance, "field 'mTvPrepayBalance' and method 'payByBalance'");
        target.mTvPrepayBalance = (TextView) finder.castView(view, R.id.tv_prepay_balance, "field 'mTvPrepayBalance'");
        // ButterKnife's debouncing listener drops a second click that arrives before the first one
        // is handled, so a quick double tap runs the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.payByBalance();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_prepay_alipay, "field 'mTvPrepayAli' and method 'payByAli'");
        target.mTvPrepayAli = (TextView) finder.castView(view, R.id.tv_prepay_alipay, "field 'mTvPrepayAli'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.payByAli();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_prepay_wechat, "field 'mTvPrepayWeChat' and method 'payByWechat'");
        target.mTvPrepayWeChat = (TextView) finder.castView(view, R.id.tv_prepay_wechat, "field 'mTvPrepayWeChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.payByWechat();
            }
        });
        // rl_dispute and tv_submit only get listeners, not fields, so unbind has nothing to clear
        // for them.
        view = (View) finder.findRequiredView(source, R.id.rl_dispute, "method 'detail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.detail();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_submit, "method 'submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The listeners stay attached to the views themselves; only the activity's references are
        // set to null.
        target.mTvMerchant = null;
        target.mTvOrderNo = null;
        target.mTvTime = null;
        target.mLtePay = null;
        target.mTvPrepayBalance = null;
        target.mTvPrepayAli = null;
        target.mTvPrepayWeChat = null;
    }
}
