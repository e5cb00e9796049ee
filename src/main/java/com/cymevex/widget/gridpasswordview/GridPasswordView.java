/*
 * Stacks a row of six bordered cells under a transparent numeric password EditText of the same
 * height, so taps land on the field while the cells show progress. After every text change the
 * watcher puts a dot in one cell per typed digit and clears the rest. It then passes the whole
 * text to the listener, and also calls onInputFinish once all six digits are in. The length filter
 * stops the text at six characters.
 */
package com.cymevex.widget.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six cells that show a dot for each digit typed into a hidden numeric EditText laid over them.
 */
public class GridPasswordView extends FrameLayout {

    private static final int LENGTH = 6;

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }

    private TextView[] mCells = new TextView[LENGTH];
    private OnPasswordChangedListener mListener;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        // The cells and the field share this 48dp height, so the field covers the whole row.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                context.getResources().getDisplayMetrics());
        for (int i = 0; i < LENGTH; i++) {
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            // The border stroke is 1 pixel, not 1dp, so it stays thin at every density.
            border.setStroke(1, Color.GRAY);
            mCells[i] = new TextView(context);
            mCells[i].setBackground(border);
            mCells[i].setGravity(Gravity.CENTER);
            mCells[i].setTextColor(Color.BLACK);
            mCells[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            row.addView(mCells[i], new LinearLayout.LayoutParams(0, height, 1));
        }
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        EditText edit = new EditText(context);
        edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        edit.setBackground(null);
        // Transparent text and a hidden cursor keep what is typed out of sight; only the cells'
        // dots show it.
        edit.setTextColor(Color.TRANSPARENT);
        edit.setCursorVisible(false);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String psw = s.toString();
                for (int i = 0; i < LENGTH; i++) {
                    // Example: three digits typed fill cells 0 to 2 with a dot and blank cells 3
                    // to 5; deleting a digit blanks its cell again.
                    mCells[i].setText(i < psw.length() ? "●" : "");
                }
                // onInputFinish fires on every change that leaves exactly six characters, not once
                // per entry, and neither callback runs while no listener is set.
                if (mListener != null) {
                    mListener.onTextChanged(psw);
                    if (psw.length() == LENGTH) {
                        mListener.onInputFinish(psw);
                    }
                }
            }
        });
        addView(edit, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        mListener = listener;
    }
}
