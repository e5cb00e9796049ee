package com.cymevex.mvp;

import com.cymevex.mvp.base.BaseView;

/**
 * setPayword sets the first pay password.
 */
public interface SetPaywordContact {
    interface View extends BaseView {
        void success();

        void failed(String msg);
    }

    interface Presenter {
        void setPayword(String password);
    }
}
