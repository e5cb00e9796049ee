/*
 * Binds the pending-payment panel for a ToBePayView: the merchant-pay LeftTextEdit and the message
 * TextView, both looked up under the inflated panel. unbind clears both fields.
 */
package com.cymevex.lawyer.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cymevex.lawyer.R;
import com.cymevex.widget.LeftTextEdit;

public class JobDetailActivity$ToBePayView$$ViewBinder<T extends JobDetailActivity.ToBePayView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.let_merchant_pay, "field 'mLteMerchantPay'");
    target.mLteMerchantPay = finder.castView(view, R.id.let_merchant_pay, "field 'mLteMerchantPay'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
    target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
  }

  @Override public void unbind(T target) {
    target.mLteMerchantPay = null;
    target.mTvMessage = null;
  }
}
