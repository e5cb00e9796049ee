/*
 * View contract that shows a list of bills or a failure message; Presenter declares no methods.
 */
package com.cymevex.lawyer.mvp;

import com.cymevex.lawyer.bean.BillBean;
import com.cymevex.mvp.base.BaseView;

import java.util.List;

public interface BillRecordContact {

    interface  View extends BaseView {
        void showBillRecord(List<BillBean> billBeans);
        void failed(String msg);
    }

    interface Presenter {
    }
}
