/*
 * View contract for a balance screen: showBalance receives the balance data, and failed receives a
 * message. Presenter declares nothing.
 */
package com.cymevex.lawyer.mvp;

import com.cymevex.lawyer.bean.BalanceDataBean;
import com.cymevex.mvp.base.BaseView;

public interface AccountContact {

    interface  View extends BaseView {
        void showBalance(BalanceDataBean balanceBean);
        void failed(String msg);
    }

    interface Presenter {
    }
}
