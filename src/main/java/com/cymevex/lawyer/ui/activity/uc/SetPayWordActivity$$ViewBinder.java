/*
 * Connects SetPayWordActivity's views to its fields and clicks. bind finds each view by id in
 * source, fills the title field, both password fields and the submit button field, and attaches
 * debounced listeners that call submit and cancel. unbind clears the four fields.
 */
package com.cymevex.lawyer.ui.activity.uc;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cymevex.lawyer.R;

public class SetPayWordActivity$$ViewBinder<T extends SetPayWordActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.edt_passwd, "field 'mEdtPasswd'");
        target.mEdtPasswd = finder.castView(view, R.id.edt_passwd, "field 'mEdtPasswd'");
        view = finder.findRequiredView(source, R.id.edt_again_passwd, "field 'mEdtAgainPasswd'");
        target.mEdtAgainPasswd = finder.castView(view, R.id.edt_again_passwd, "field 'mEdtAgainPasswd'");
        // The submit button is both stored and wired, because submit and failed disable and
        // re-enable it through this field.
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'submit'");
        target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
        // Debouncing drops clicks that arrive right after one already being handled; submit also
        // disables the button itself once a request is sent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.submit();
            }
        });
        // The cancel view is wired only for its click and never stored, which is why unbind lists
        // four fields, not five.
        view = finder.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.cancel();
            }
        });
    }

    @Override public void unbind(T target) {
        target.mTvTitle = null;
        target.mEdtPasswd = null;
        target.mEdtAgainPasswd = null;
        target.mBtnSubmit = null;
    }
}
