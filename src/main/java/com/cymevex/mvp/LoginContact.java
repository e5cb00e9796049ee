package com.cymevex.mvp;

import com.cymevex.mvp.base.BaseView;

/**
 * start shows the last account; login reports success or a failure message.
 */
public interface LoginContact {
    interface View extends BaseView {
        void displayLastAcc(String account);

        void success();

        void failed(String msg);
    }

    interface Presenter {
        void login(String phone, String password);
    }
}
