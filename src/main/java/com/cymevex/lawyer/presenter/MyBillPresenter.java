/*
 * Shows the user's bills. start() requests them from AccountModel.getMyBill and passes the
 * returned BillBean list to showOrders, or an ErrorUtil message to failed. Each start() call sends
 * a new subscriber, and results are dropped when no view is attached.
 */
package com.cymevex.lawyer.presenter;

import com.cymevex.api.ErrorUtil;
import com.cymevex.lawyer.bean.BillBean;
import com.cymevex.lawyer.model.AccountModel;
import com.cymevex.lawyer.model.imp.AccountModelImp;
import com.cymevex.lawyer.mvp.MyBillContact;
import com.cymevex.mvp.base.MvpPresenter;

import java.util.List;

import rx.Subscriber;

public class MyBillPresenter extends MvpPresenter<MyBillContact.View> implements MyBillContact.Presenter {

    private AccountModel mModel;

    public MyBillPresenter() {
        mModel = new AccountModelImp();
    }

    @Override
    public void start() {
        Subscriber<List<BillBean>> subscriber = new Subscriber<List<BillBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached())
                mView.failed(ErrorUtil.getErrorMessage(e));
            }

            @Override
            public void onNext(List<BillBean> orderBeans) {
                if(isViewAttached())
                mView.showOrders(orderBeans);
            }
        };
        // getMyBill delivers a List<BillBean>, the same item type getBillRecord yields, and the
        // list reaches showOrders unchanged.
        mModel.getMyBill(subscriber);
    }
}
