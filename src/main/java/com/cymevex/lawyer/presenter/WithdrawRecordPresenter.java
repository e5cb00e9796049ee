/*
 * Fetches the withdrawal record list when start() is called. Each emitted list goes straight to
 * showRecord, or an ErrorUtil message goes to failed, while the view is attached.
 */
package com.cymevex.lawyer.presenter;

import com.cymevex.api.ErrorUtil;
import com.cymevex.lawyer.bean.BalanceRecordBean;
import com.cymevex.lawyer.model.AccountModel;
import com.cymevex.lawyer.model.imp.AccountModelImp;
import com.cymevex.lawyer.mvp.WithdrawRecordContact;
import com.cymevex.mvp.base.MvpPresenter;

import java.util.List;

import rx.Subscriber;

public class WithdrawRecordPresenter extends MvpPresenter<WithdrawRecordContact.View>
        implements WithdrawRecordContact.Presenter {
    private AccountModel mModel;

    public WithdrawRecordPresenter(){
        mModel = new AccountModelImp();

    }
    /**
     * Every call to start() issues a fresh model request; nothing is cached, so repeated calls
     * repeat the fetch.
     */
    @Override
    public void start() {
        Subscriber<List<BalanceRecordBean>> subscriber = new Subscriber<List<BalanceRecordBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached()){
                    mView.failed(ErrorUtil.getErrorMessage(e));
                }
            }

            @Override
            public void onNext(List<BalanceRecordBean> balanceRecordBeans) {
                // The list is passed on as it was received, with no filtering or sorting.
                if(isViewAttached()){
                    mView.showRecord(balanceRecordBeans);
                }
            }
        };
        mModel.getWithdrawRecord(subscriber);
    }
}
