/*
 * Binds the list fragment's recycler view by looking up the required view with id
 * easy_recycle_view in the source and casting it into mEasyRecyclerView, so a missing view fails
 * the bind; unbind clears that field so the fragment drops the view.
 */
package com.cymevex.lawyer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.cymevex.lawyer.R;

public class MyJobListFragment$$ViewBinder<T extends MyJobListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.easy_recycle_view, "field 'mEasyRecyclerView'");
    target.mEasyRecyclerView = finder.castView(view, R.id.easy_recycle_view, "field 'mEasyRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mEasyRecyclerView = null;
  }
}
