/*
 * View contract that appends a list of balance records through addBalanceRecord or reports a
 * failure message; Presenter declares no methods.
 */
package com.cymevex.lawyer.mvp;

import com.cymevex.lawyer.bean.BalanceRecordBean;
import com.cymevex.mvp.base.BaseView;

import java.util.List;

public interface BalanceRecordContact {

    interface View extends BaseView {
        void addBalanceRecord(List<BalanceRecordBean> records);
        void failed(String msg);
    }

    interface Presenter {
    }



}
