package com.ixletro.base.ui;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Root of the app's fragments. mActivity is the host, set on attach.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    /**
     * Inflates the layout without attaching it to the container and binds the subclass's @Bind
     * fields to it. onCreateView returns the result.
     */
    protected View setContentView(int layoutRes, LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(layoutRes, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
