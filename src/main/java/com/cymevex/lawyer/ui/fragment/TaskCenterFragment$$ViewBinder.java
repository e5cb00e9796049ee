/*
 * Binds the task center's two views: the ViewPager with id pager into mViewPager and the tab strip
 * with id psts into mTabStrip, each looked up as a required view in the source and cast to its
 * field type. unbind clears both fields so the fragment drops its view references.
 */
package com.cymevex.lawyer.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.cymevex.lawyer.R;
import com.cymevex.widget.PagerSlidingTabStrip;

public class TaskCenterFragment$$ViewBinder<T extends TaskCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.<ViewPager>castView(view, R.id.pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.psts, "field 'mTabStrip'");
    target.mTabStrip = finder.<PagerSlidingTabStrip>castView(view, R.id.psts, "field 'mTabStrip'");
  }

  @Override
  public void unbind(T target) {
    target.mViewPager = null;
    target.mTabStrip = null;
  }
}
