package com.cymevex.mvp;

import com.cymevex.mvp.base.BaseView;

/**
 * changePayword takes the old and the new pay password.
 */
public interface ChangePaywordContact {
    interface View extends BaseView {
        void success();

        void failed(String msg);
    }

    interface Presenter {
        void changePayword(String oldPwd, String newPwd);
    }
}
