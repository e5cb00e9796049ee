/*
 * Wraps one single-line EditText that fills the layout's width and passes text, length-limit and
 * error calls straight through to it; getEditText hands out the inner field for anything else.
 */
package com.cymevex.widget;

import android.content.Context;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A single EditText, used as the content of a RoundedDialog.
 */
public class EditView extends LinearLayout {

    private EditText mEdit;

    public EditView(Context context) {
        super(context);
        mEdit = new EditText(context);
        mEdit.setSingleLine(true);
        addView(mEdit, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getText() {
        return mEdit.getText().toString();
    }

    public void setText(String text) {
        mEdit.setText(text);
    }

    /**
     * Replaces every filter on the field with one length cap, so any filter set earlier through
     * getEditText is dropped.
     */
    public void setMaxLength(int length) {
        mEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public EditText getEditText() {
        return mEdit;
    }

    /**
     * Resolves the string resource through the view's context before showing it as the field's
     * error popup.
     */
    public void setError(int resId) {
        mEdit.setError(getContext().getString(resId));
    }

    public void setError(String error) {
        mEdit.setError(error);
    }
}
