package com.cymevex.ui;

import android.os.Bundle;

import com.cymevex.mvp.base.BaseView;
import com.cymevex.mvp.base.MvpPresenter;
import com.ixletro.base.ui.BaseFragment;

/**
 * A fragment that owns one presenter. The presenter is created and attached in onCreate, started
 * in onActivityCreated, when the subclass's onCreateView has bound the views, and detached in
 * onDestroy.
 */
public abstract class MvpFragment<P extends MvpPresenter> extends BaseFragment {
    protected P mPresenter;

    public abstract void initPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
        mPresenter.attachView((BaseView) this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mPresenter.start();
    }

    @Override
    public void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
