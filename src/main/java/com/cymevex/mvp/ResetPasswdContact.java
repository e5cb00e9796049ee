package com.cymevex.mvp;

import com.cymevex.mvp.base.BaseView;

/**
 * resetPassword takes the token from the code check and the new password; complete comes after success, and before failed.
 */
public interface ResetPasswdContact {
    interface View extends BaseView {
        void complete();

        void success();

        void failed(String msg);
    }

    interface Presenter {
        void resetPassword(String token, String password);
    }
}
