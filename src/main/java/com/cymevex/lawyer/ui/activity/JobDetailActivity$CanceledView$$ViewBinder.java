/*
 * Binds the cancel-reason TextView of a CanceledView from the inflated canceled-status layout that
 * is passed as source. unbind clears that single field.
 */
package com.cymevex.lawyer.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cymevex.lawyer.R;

public class JobDetailActivity$CanceledView$$ViewBinder<T extends JobDetailActivity.CanceledView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is limited to the inflated panel, not the whole activity.
    view = finder.findRequiredView(source, R.id.tv_cancel_reason, "field 'mTvCancelReason'");
    target.mTvCancelReason = finder.castView(view, R.id.tv_cancel_reason, "field 'mTvCancelReason'");
  }

  @Override public void unbind(T target) {
    target.mTvCancelReason = null;
  }
}
