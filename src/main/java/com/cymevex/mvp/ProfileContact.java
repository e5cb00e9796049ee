package com.cymevex.mvp;

import com.cymevex.mvp.base.BaseView;

/**
 * updateProfile sends one or more profile fields by name.
 */
public interface ProfileContact {
    interface View extends BaseView {
        void success();

        void failed(String msg);
    }

    interface Presenter {
        void updateProfile(String key, String value);

        void updateProfile(String[] keys, String[] values);
    }
}
