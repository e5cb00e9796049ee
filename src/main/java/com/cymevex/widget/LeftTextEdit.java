/*
 * Builds a horizontal label-plus-field row in code and reads its label, hint, text, input type,
 * length cap and editable flag from XML attributes. When the row is not editable, the field cannot
 * take focus and the row intercepts every touch, so click listeners set on the row fire instead of
 * the field opening the keyboard. getValue returns the field text trimmed, while getText returns
 * it as typed.
 */
package com.cymevex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymevex.lawyer.R;

/**
 * A row with a label on the left and an EditText on the right. When not editable, the row itself
 * takes the taps.
 */
public class LeftTextEdit extends LinearLayout {

    private TextView mLabel;
    private EditText mEdit;
    private boolean mEditable;

    public LeftTextEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mLabel = new TextView(context);
        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(mLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mEdit = new EditText(context);
        mEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mEdit.setBackground(null);
        mEdit.setSingleLine(true);
        mEdit.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        // Width 0 with weight 1 lets the field take all the width the label leaves, with its text
        // aligned to the end.
        addView(mEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LeftTextEdit);
        mLabel.setText(a.getString(R.styleable.LeftTextEdit_leftText));
        mEdit.setHint(a.getString(R.styleable.LeftTextEdit_android_hint));
        mEdit.setText(a.getString(R.styleable.LeftTextEdit_android_text));
        // inputType and maxLength are applied only when the attribute is present, so otherwise the
        // EditText keeps its defaults and the 0 fallbacks are never read.
        if (a.hasValue(R.styleable.LeftTextEdit_android_inputType)) {
            mEdit.setInputType(a.getInt(R.styleable.LeftTextEdit_android_inputType, 0));
        }
        if (a.hasValue(R.styleable.LeftTextEdit_android_maxLength)) {
            mEdit.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(a.getInt(R.styleable.LeftTextEdit_android_maxLength, 0))});
        }
        // The row is editable unless the attribute says otherwise.
        mEditable = a.getBoolean(R.styleable.LeftTextEdit_editable, true);
        a.recycle();
        if (!mEditable) {
            mEdit.setFocusable(false);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true sends the whole touch stream to this row's own onTouchEvent, so the field
        // sees none of it.
        return !mEditable || super.onInterceptTouchEvent(ev);
    }

    public String getText() {
        return mEdit.getText().toString();
    }

    public String getValue() {
        return getText().trim();
    }

    public void setText(CharSequence text) {
        mEdit.setText(text);
    }

    public void setText(int resId) {
        mEdit.setText(resId);
    }

    public CharSequence getHint() {
        return mEdit.getHint();
    }

    public void setError(CharSequence error) {
        mEdit.setError(error);
    }
}
