/*
 * View contract that shows a list of BalanceRecordBean records or a failure message; Presenter
 * declares no methods.
 */
package com.cymevex.lawyer.mvp;

import com.cymevex.lawyer.bean.BalanceRecordBean;
import com.cymevex.mvp.base.BaseView;

import java.util.List;

public interface WithdrawRecordContact {

    interface  View extends BaseView {
        void showRecord(List<BalanceRecordBean> records);
        void failed(String msg);
    }

    interface Presenter {
    }

}
