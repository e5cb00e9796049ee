package com.cymevex.mvp;

import com.cymevex.mvp.base.BaseView;

/**
 * changePassword takes the old and the new login password.
 */
public interface ChangePasswdContact {
    interface View extends BaseView {
        void success();

        void failed(String msg);
    }

    interface Presenter {
        void changePassword(String oldPasswd, String newPasswd);
    }
}
