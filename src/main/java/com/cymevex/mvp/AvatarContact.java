package com.cymevex.mvp;

import com.cymevex.mvp.base.BaseView;

/**
 * updateAvatar uploads the image file at path; the view shows progress meanwhile.
 */
public interface AvatarContact {
    interface View extends BaseView {
        void showProgress();

        void hideProgress();

        void success();

        void failed(String msg);
    }

    interface Presenter {
        void updateAvatar(String path);
    }
}
