// Stand-in for SwipeRevealLayout: drag the second (main) child left to reveal the first (secondary) child under it.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * The secondary view is laid out at the right edge, the main view over it from the left. Open
 * means the main view is moved left by the secondary view's width.
 */
public class SwipeRevealLayout extends ViewGroup {
    private final ViewDragHelper mDragHelper;
    // Moves the main view one frame further while it slides to its place.
    private final Runnable mSettle = new Runnable() {
        @Override
        public void run() {
            if (mDragHelper.continueSettling(false)) {
                postOnAnimation(this);
            }
        }
    };
    private boolean mOpened;
    private boolean mLockDrag;
    // Set by ViewBinderHelper.bind, which keeps the open state of this id.
    ViewBinderHelper mBinder;
    String mBindId;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, 1f, new DragCallback());
    }

    public void open(boolean animation) {
        moveTo(true, animation);
    }

    public void close(boolean animation) {
        moveTo(false, animation);
    }

    public void setLockDrag(boolean lock) {
        mLockDrag = lock;
    }

    private View mainView() {
        return getChildAt(1);
    }

    private int revealWidth() {
        return getChildAt(0).getMeasuredWidth();
    }

    private void moveTo(boolean open, boolean animation) {
        setOpened(open);
        int left = open ? -revealWidth() : 0;
        if (animation) {
            if (mDragHelper.smoothSlideViewTo(mainView(), left, 0)) {
                postOnAnimation(mSettle);
            }
        } else {
            mDragHelper.abort();
            mainView().offsetLeftAndRight(left - mainView().getLeft());
        }
    }

    private void setOpened(boolean opened) {
        mOpened = opened;
        if (mBinder != null) {
            mBinder.stateChanged(mBindId, opened);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View main = mainView();
        View secondary = getChildAt(0);
        main.measure(getChildMeasureSpec(widthMeasureSpec, 0, main.getLayoutParams().width),
                getChildMeasureSpec(heightMeasureSpec, 0, main.getLayoutParams().height));
        int width = resolveSize(main.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(main.getMeasuredHeight(), heightMeasureSpec);
        // The secondary view's match_parent means the size of the main view's row.
        secondary.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), 0,
                secondary.getLayoutParams().width),
                getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), 0,
                        secondary.getLayoutParams().height));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View main = mainView();
        View secondary = getChildAt(0);
        int width = r - l;
        secondary.layout(width - secondary.getMeasuredWidth(), 0, width, secondary.getMeasuredHeight());
        // A drag or a slide in progress keeps its place; otherwise the open state decides.
        int left = mDragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE ? main.getLeft()
                : mOpened ? -secondary.getMeasuredWidth() : 0;
        main.layout(left, 0, left + main.getMeasuredWidth(), main.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !mLockDrag && mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLockDrag) {
            return super.onTouchEvent(ev);
        }
        mDragHelper.processTouchEvent(ev);
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return !mLockDrag && child == mainView();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return revealWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(-revealWidth(), Math.min(0, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Once the row moves sideways, the list must not take the gesture as a scroll.
            if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            boolean open = xvel < 0 || xvel == 0 && child.getLeft() < -revealWidth() / 2;
            setOpened(open);
            if (mDragHelper.settleCapturedViewAt(open ? -revealWidth() : 0, 0)) {
                postOnAnimation(mSettle);
            }
        }
    }
}
