/*
 * Connects an UploadProxyActivity to its views. bind stores the required image flow layout and the
 * money input on the target, failing if either is absent or of the wrong type, and routes
 * debounced clicks on the submit view to submit. unbind clears only those two stored fields.
 */
package com.cymevex.lawyer.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cymevex.lawyer.R;
import com.cymevex.widget.FlowLayout;
import com.cymevex.widget.LeftTextEdit;

public class UploadProxyActivity$$ViewBinder<T extends UploadProxyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fl_new_images, "field 'mFlNew'");
        target.mFlNew = finder.castView(view, R.id.fl_new_images, "field 'mFlNew'");
        view = finder.findRequiredView(source, R.id.let_money_amount, "field 'mEdtMoney'");
        target.mEdtMoney = finder.castView(view, R.id.let_money_amount, "field 'mEdtMoney'");
        // The submit view is not stored; it only receives a listener.
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mFlNew = null;
        target.mEdtMoney = null;
    }
}
