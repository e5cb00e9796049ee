package com.cymevex.mvp;

import com.cymevex.mvp.base.BaseView;

/**
 * requestSmsCode asks for a code by SMS; signUp creates the account and logs in.
 */
public interface SignUpContact {
    interface View extends BaseView {
        void signUpSuccess();

        void signUpFailed(String msg);
    }

    interface Presenter {
        void requestSmsCode(String phone);

        void signUp(String phone, String password, String smsCode, String inviteCode);
    }
}
