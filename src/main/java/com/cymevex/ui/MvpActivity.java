package com.cymevex.ui;

import android.os.Bundle;

import com.cymevex.mvp.base.BaseView;
import com.cymevex.mvp.base.MvpPresenter;
import com.ixletro.base.ui.BaseActivity;

/**
 * An activity without a title bar that owns one presenter. The presenter is created and attached
 * in onCreate, started once in onPostCreate, when the subclass has set and bound its layout, and
 * detached in onDestroy.
 */
public abstract class MvpActivity<P extends MvpPresenter> extends BaseActivity {
    protected P mPresenter;

    public abstract void initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        mPresenter.attachView((BaseView) this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mPresenter.start();
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
