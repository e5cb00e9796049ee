package com.cymevex.lawyer.mvp;

import com.cymevex.bean.WithdrawBean;
import com.cymevex.mvp.base.BaseView;

/**
 * cashOut takes the amount as a string, a commission percentage, and a WithdrawBean.
 */
public interface WithdrawContact {

    interface View extends BaseView {
        void success(String msg);
        void failed(String msg);
    }

    interface Presenter {
        void cashOut(String money, float commissionPct, WithdrawBean dto);
    }
}
