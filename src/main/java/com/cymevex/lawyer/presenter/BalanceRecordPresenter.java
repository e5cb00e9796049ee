/*
 * Loads the list of balance records through AccountModel.getBalanceRecord and passes it to the
 * view's addBalanceRecord, or an ErrorUtil message to failed. start() creates a new subscriber
 * each time. The presenter keeps no copy of the records, so whatever happens with repeated lists
 * is up to addBalanceRecord.
 */
package com.cymevex.lawyer.presenter;

import com.cymevex.api.ErrorUtil;
import com.cymevex.lawyer.bean.BalanceRecordBean;
import com.cymevex.lawyer.model.AccountModel;
import com.cymevex.lawyer.model.imp.AccountModelImp;
import com.cymevex.lawyer.mvp.BalanceRecordContact;
import com.cymevex.mvp.base.MvpPresenter;

import java.util.List;

import rx.Subscriber;

public class BalanceRecordPresenter extends MvpPresenter<BalanceRecordContact.View> implements BalanceRecordContact.Presenter{

    private AccountModel mModel;

    public BalanceRecordPresenter() {
        this.mModel = new AccountModelImp();
    }

    @Override
    public void start() {
        Subscriber<List<BalanceRecordBean>> subscriber = new Subscriber<List<BalanceRecordBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached())
                mView.failed(ErrorUtil.getErrorMessage(e));
            }

            @Override
            public void onNext(List<BalanceRecordBean> balanceRecordBeans) {
                // The list is passed as received, including an empty list; no filtering or sorting
                // happens here.
                if(isViewAttached())
                    mView.addBalanceRecord(balanceRecordBeans);
            }
        };
        mModel.getBalanceRecord(subscriber);
    }
}
