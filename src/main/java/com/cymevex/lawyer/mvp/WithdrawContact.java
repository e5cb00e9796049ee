package com.cymevex.lawyer.mvp;

import com.cymevex.bean.WithdrawBean;
import com.cymevex.mvp.base.BaseView;

/**
 * cashOut takes the pay password, the amount, and a WithdrawBean.
 */
public interface WithdrawContact {

    interface View extends BaseView {
        void success(String msg);
        void failed(String msg);
    }

    interface Presenter {
        void cashOut(String password, float amount, WithdrawBean withdrawBean);
    }
}
