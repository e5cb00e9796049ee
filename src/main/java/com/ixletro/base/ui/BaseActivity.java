package com.ixletro.base.ui;

import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

/**
 * Root of the app's activities. setContentView binds the subclass's @Bind fields and @OnClick
 * handlers at once, so they can be used on the next line.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }
}
