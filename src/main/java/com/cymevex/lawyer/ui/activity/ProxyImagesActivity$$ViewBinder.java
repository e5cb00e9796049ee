/*
 * Binds ProxyImagesActivity's two image FlowLayouts and its edit area by id, failing if any view
 * is missing or has the wrong type, and routes taps on tv_re_submit to resubmit.
 */
package com.cymevex.lawyer.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cymevex.lawyer.R;
import com.cymevex.widget.FlowLayout;

public class ProxyImagesActivity$$ViewBinder<T extends ProxyImagesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_current_images, "field 'mFlCurrent'");
    target.mFlCurrent = finder.<FlowLayout>castView(view, R.id.fl_current_images, "field 'mFlCurrent'");
    view = finder.findRequiredView(source, R.id.fl_new_images, "field 'mFlNew'");
    target.mFlNew = finder.<FlowLayout>castView(view, R.id.fl_new_images, "field 'mFlNew'");
    view = finder.findRequiredView(source, R.id.ll_edit, "field 'mVEdit'");
    target.mVEdit = view;
    view = finder.findRequiredView(source, R.id.tv_re_submit, "method 'resubmit'");
    // DebouncingOnClickListener ignores further taps until the main thread has handled the current
    // one, so a quick double tap calls resubmit only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.resubmit();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.mFlCurrent = null;
    target.mFlNew = null;
    target.mVEdit = null;
  }
}
