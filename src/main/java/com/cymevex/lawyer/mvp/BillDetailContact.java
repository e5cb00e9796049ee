/*
 * Contract for paying a bill by id, either from the balance or through an SDK channel. The view
 * has separate success and failure callbacks for the charge and for the balance payment.
 */
package com.cymevex.lawyer.mvp;

import com.cymevex.mvp.base.BaseView;

public interface BillDetailContact {

    interface View extends BaseView {
        void getChargeFailed(String msg);
        void getChargeSuccess(String charge);
        void payBalanceSuccess(String msg);
        void payBalanceFailed(String msg);
    }

    interface Presenter {
        void payWithBalance(int billId);
        void payWithSdk(String channel, int billId);
    }
}
