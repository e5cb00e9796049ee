/*
 * Loads the account balance for an AccountContact view. start() builds a one-off subscriber and
 * hands it to an AccountModelImp, which delivers a BalanceDataBean to showBalance or an error to
 * failed. Both callbacks first check isViewAttached(), so a result that arrives with no view
 * attached is dropped. onCompleted does nothing.
 */
package com.cymevex.lawyer.presenter;

import com.cymevex.api.ErrorUtil;
import com.cymevex.lawyer.bean.BalanceDataBean;
import com.cymevex.lawyer.model.AccountModel;
import com.cymevex.lawyer.model.imp.AccountModelImp;
import com.cymevex.lawyer.mvp.AccountContact;
import com.cymevex.mvp.base.MvpPresenter;

import rx.Subscriber;

public class AccountPresenter extends MvpPresenter<AccountContact.View> implements AccountContact.Presenter {

    private AccountModel mModel;

    public AccountPresenter() {
        mModel = new AccountModelImp();
    }

    @Override
    public void start() {
        Subscriber<BalanceDataBean> subscriber = new Subscriber<BalanceDataBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached())
                mView.failed(ErrorUtil.getErrorMessage(e));
            }

            @Override
            public void onNext(BalanceDataBean balanceDataBean) {
                if(isViewAttached())
                mView.showBalance(balanceDataBean);
            }
        };
        // Each start() call passes the model a new subscriber; the presenter keeps no balance of
        // its own, so the view only learns of results through showBalance or failed.
        mModel.getBalanceData(subscriber);
    }
}
