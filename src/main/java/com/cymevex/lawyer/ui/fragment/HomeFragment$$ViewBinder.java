/*
 * Connects HomeFragment's three state panels (no task, current task, error) to its fields through
 * ButterKnife and makes a tap on the error panel call retry; unbind clears the three fields again.
 */
package com.cymevex.lawyer.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cymevex.lawyer.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder,
            final T target,
            Object source) {
        View view;
        // The panels are kept as plain Views, so no cast check is made, but each id must still
        // exist in the fragment layout or findRequiredView fails.
        view = finder.findRequiredView(source, R.id.ll_no_task, "field 'mLlNoTask'");
        target.mLlNoTask = view;
        view = finder.findRequiredView(source, R.id.ll_with_task, "field 'mLlWithTask'");
        target.mLlWithTask = view;
        view = finder.findRequiredView(source,

                R.id.view_error, "field 'mErrorView' and method 'retry'");
        target.mErrorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(
                    View view) {
                target    .retry();
            }

        });
    }

    @Override
    public void unbind(T target) {
        target.mLlNoTask = null;
        target.mLlWithTask = null;
        target.mErrorView = null;
    }
}
