/*
 * View contract that shows a list of bill orders or a failure message; Presenter is empty.
 */
package com.cymevex.lawyer.mvp;

import com.cymevex.lawyer.bean.BillBean;
import com.cymevex.mvp.base.BaseView;

import java.util.List;

public interface MyBillContact {

    interface  View extends BaseView {
        void showOrders(List<BillBean> orders);
        void failed(String msg);
    }

    interface Presenter {
    }
}
