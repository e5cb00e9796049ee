/*
 * Connects AnalysisActivity's two LeftTextEdit fields to the lte_protect_count and
 * lte_protect_money views in the source view tree. Each lookup is required and is cast to
 * LeftTextEdit. unbind nulls both fields.
 */
package com.cymevex.lawyer.ui.activity.uc;

import android.view.View;

import butterknife.ButterKnife;

import com.cymevex.lawyer.R;
import com.cymevex.widget.LeftTextEdit;

public class AnalysisActivity$$ViewBinder<T extends com.cymevex.lawyer.ui.activity.uc.AnalysisActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lte_protect_count, "field 'mLteCount'");
    target.mLteCount = (LeftTextEdit) finder.castView(view, R.id.lte_protect_count, "field 'mLteCount'");
    view = finder.findRequiredView(source, R.id.lte_protect_money, "field 'mLteMoney'");
    target.mLteMoney = (LeftTextEdit) finder.castView(view, R.id.lte_protect_money, "field 'mLteMoney'");
  }

  /**
   * Clears the field references set in bind.
   */
  @Override
  public void unbind(T target) {
    target.mLteCount = null;
    target.mLteMoney = null;
  }
}
