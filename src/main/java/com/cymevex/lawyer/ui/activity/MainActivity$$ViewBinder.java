/*
 * Binds the tab_pager view of a MainActivity to its mViewPager field, failing if the layout lacks
 * that view or it has another type, and clears the field again on unbind.
 */
package com.cymevex.lawyer.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cymevex.lawyer.R;
import com.cymevex.widget.NoScrollViewPager;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_pager, "field 'mViewPager'");
    target.mViewPager = finder.<NoScrollViewPager>castView(view, R.id.tab_pager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
  }
}
