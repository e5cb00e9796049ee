/*
 * Fetches bill records via AccountModel.getBillRecord and shows them with showBillRecord; an error
 * becomes a message for failed. The presenter holds only its model, builds a new subscriber per
 * start() call and guards every view call with isViewAttached().
 */
package com.cymevex.lawyer.presenter;

import com.cymevex.api.ErrorUtil;
import com.cymevex.lawyer.bean.BillBean;
import com.cymevex.lawyer.model.AccountModel;
import com.cymevex.lawyer.model.imp.AccountModelImp;
import com.cymevex.lawyer.mvp.BillRecordContact;
import com.cymevex.mvp.base.MvpPresenter;

import java.util.List;

import rx.Subscriber;

public class BillRecordPresenter extends MvpPresenter<BillRecordContact.View> implements BillRecordContact.Presenter {

    private AccountModel mModel;

    public BillRecordPresenter() {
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
            public void onNext(List<BillBean> beans) {
                // The list is forwarded unchanged, and an empty list gets no special handling
                // here.
                if(isViewAttached())
                mView.showBillRecord(beans);
            }
        };
        mModel.getBillRecord(subscriber);
    }
}
