package com.cymevex.lawyer.mvp;

import com.cymevex.mvp.base.BaseView;

import java.util.List;

/**
 * uploadProxy takes a job id, an amount, and a list of local image paths.
 */
public interface UploadProxyContact {
    interface View extends BaseView {
        void failed(String msg);
        void success(String msg);
        void showProgress();
        void hideProgress();
    }

    interface Presenter {
        void uploadProxy(int jobId, int amount, List<String> imagePath);
    }
}
