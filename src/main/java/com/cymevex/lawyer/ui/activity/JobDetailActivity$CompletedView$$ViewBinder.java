/*
 * Binds the merchant-pay LeftTextEdit of a CompletedView from the inflated completed-status
 * layout. ToBePayView uses the same id, and each lookup runs only under its own panel's root view.
 */
package com.cymevex.lawyer.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cymevex.lawyer.R;
import com.cymevex.widget.LeftTextEdit;

public class JobDetailActivity$CompletedView$$ViewBinder<T extends JobDetailActivity.CompletedView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.let_merchant_pay, "field 'mLteMerchantPay'");
    target.mLteMerchantPay = finder.castView(view, R.id.let_merchant_pay, "field 'mLteMerchantPay'");
  }

  @Override public void unbind(T target) {
    target.mLteMerchantPay = null;
  }
}
