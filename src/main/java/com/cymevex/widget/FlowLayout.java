/*
 * Measures and places children in rows from the left, starting a new row when the next child would
 * pass the width inside the padding. onMeasure and onLayout run the same wrapping walk, so a
 * change to one must be matched in the other or the measured size and the placement drift apart.
 * Gone children take no space and add no gap.
 */
package com.cymevex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping into rows, with a 10dp gap between them.
 */
public class FlowLayout extends ViewGroup {

    private int mGap;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width means no limit, so every child lands on one row; otherwise the
        // limit is the given width less the horizontal padding.
        int limit = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0, maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test keeps a child wider than the limit from wrapping onto an empty row,
            // so it sits alone on its own row instead. Example: with a limit of 300 and a 10px
            // gap, children of 200 and 150 wrap, because x is 210 after the first and 210 + 150 >
            // 300.
            if (x > 0 && x + w > limit) {
                x = 0;
                y += rowHeight + mGap;
                rowHeight = 0;
            }
            // maxWidth is taken before the gap is added, so a row's trailing gap doesn't widen the
            // layout.
            x += w;
            maxWidth = Math.max(maxWidth, x);
            x += mGap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The height is the rows above plus the last row's height, with padding; resolveSize then
        // fits both sizes to the parent's specs.
        setMeasuredDimension(resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The width comes from the final bounds the parent gave, which may differ from the width
        // seen while measuring.
        int limit = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > limit) {
                x = 0;
                y += rowHeight + mGap;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + w, top + h);
            x += w + mGap;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
