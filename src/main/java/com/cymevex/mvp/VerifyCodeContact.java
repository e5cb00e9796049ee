package com.cymevex.mvp;

import com.cymevex.mvp.base.BaseView;

/**
 * verifyCode checks the SMS code; success gets the reset token, endVerify follows it.
 */
public interface VerifyCodeContact {
    interface View extends BaseView {
        void success(String token);

        void endVerify();

        void failed(String msg);
    }

    interface Presenter {
        void verifyCode(String phone, String code);
    }
}
