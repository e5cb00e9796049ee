/*
 * Draws a two-state switch and flips it on each click through toggle. toggle redraws the switch,
 * then reports the new state to the listener if one is set. Calling toggle from code reports the
 * change as well.
 */
package com.cymevex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A switch drawn as a rounded track with a round knob: green with the knob right when on, grey
 * with the knob left when off. It starts on; a click toggles it.
 */
public class ToggleButton extends View {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private boolean mOn = true;
    private OnToggleChanged mListener;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        mListener = listener;
    }

    public void toggle() {
        mOn = !mOn;
        invalidate();
        if (mListener != null) {
            mListener.onToggle(mOn);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view asks for 50dp by 30dp, and resolveSize lets an exact or smaller size from the
        // parent win.
        setMeasuredDimension(resolveSize(dp(50), widthMeasureSpec), resolveSize(dp(30), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // The corner radius is half the height, so the track's ends are semicircles; the knob's
        // centre sits one radius in from the end, and its radius is 2dp smaller, leaving a rim.
        // Example at one pixel per dp: a 30px height gives r = 15 and a 13px knob centred 15px
        // from the chosen end.
        float r = h / 2;
        mRect.set(0, 0, getWidth(), h);
        mPaint.setColor(mOn ? Color.parseColor("#4CD964") : Color.parseColor("#CCCCCC"));
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        float cx = mOn ? getWidth() - r : r;
        canvas.drawCircle(cx, r, r - dp(2), mPaint);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
