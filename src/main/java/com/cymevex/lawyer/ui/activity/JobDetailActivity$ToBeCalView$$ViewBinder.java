/*
 * Binds the pending-computation panel for a ToBeCalView: the compensation input, the repayment
 * label, and the submit button, whose debounced click calls submit. unbind clears the two fields.
 * The submit listener stays attached.
 */
package com.cymevex.lawyer.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cymevex.lawyer.R;

public class JobDetailActivity$ToBeCalView$$ViewBinder<T extends JobDetailActivity.ToBeCalView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_compensation, "field 'mEtCompensation'");
    target.mEtCompensation = finder.castView(view, R.id.et_compensation, "field 'mEtCompensation'");
    view = finder.findRequiredView(source, R.id.tv_re_payment, "field 'mTvRePayment'");
    target.mTvRePayment = finder.castView(view, R.id.tv_re_payment, "field 'mTvRePayment'");
    // The submit button has no field and is only clickable.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mEtCompensation = null;
    target.mTvRePayment = null;
  }
}
