package com.cymevex.mvp.base;

/**
 * Holds the view between attachView and detachView.
 */
public class MvpPresenter<V extends BaseView> {
    protected V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }

    /**
     * Called once the view is ready; presenters that load data on their own override it.
     */
    public void start() {
    }
}
