/*
 * Connects AccountActivity's views and click handlers from a source view tree. bind looks up each
 * id as a required view and stores the two TextViews in the target's fields. It then attaches
 * debouncing click listeners that forward to showPrepay, toWechat and toAlipay. unbind clears only
 * the two field references.
 */
package com.cymevex.lawyer.ui.activity.uc;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cymevex.lawyer.R;

public class AccountActivity$$ViewBinder<T extends com.cymevex.lawyer.ui.activity.uc.AccountActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_valid_money, "field 'mTvValidMoney'");
    target.mTvValidMoney = finder.castView(view, R.id.tv_valid_money, "field 'mTvValidMoney'");
    // The tv_prepay view is both stored as a field and given a click handler, so its lookup
    // description names both uses.
    view = finder.findRequiredView(source, R.id.tv_prepay, "field 'mTvPrepay' and method 'showPrepay'");
    target.mTvPrepay = finder.castView(view, R.id.tv_prepay, "field 'mTvPrepay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPrepay();
      }
    });
    // The two withdraw buttons are looked up only to attach listeners; the activity keeps no field
    // for them.
    view = finder.findRequiredView(source, R.id.tv_to_wechat, "method 'toWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toWechat();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_to_alipay, "method 'toAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toAlipay();
      }
    });
  }

  /**
   * Only the fields are nulled here; the click listeners set in bind stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mTvValidMoney = null;
    target.mTvPrepay = null;
  }
}
