// Stand-in for SwipeRevealLayout's ViewBinderHelper: keeps each row's open state by id across binds and restarts.
package com.chauthai.swipereveallayout;

import android.os.Bundle;

public class ViewBinderHelper {
    private static final String KEY_STATES = "ViewBinderHelper.states";
    // id -> opened
    private final Bundle mStates = new Bundle();

    /**
     * Ties the layout to the id: it is opened or closed, without animation, as that id was left.
     */
    public void bind(SwipeRevealLayout layout, String id) {
        layout.mBinder = this;
        layout.mBindId = id;
        if (mStates.getBoolean(id)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    void stateChanged(String id, boolean opened) {
        mStates.putBoolean(id, opened);
    }

    public void saveStates(Bundle outState) {
        outState.putBundle(KEY_STATES, new Bundle(mStates));
    }

    public void restoreStates(Bundle inState) {
        // The fragment passes a null state when it starts fresh.
        if (inState != null && inState.getBundle(KEY_STATES) != null) {
            mStates.putAll(inState.getBundle(KEY_STATES));
        }
    }
}
