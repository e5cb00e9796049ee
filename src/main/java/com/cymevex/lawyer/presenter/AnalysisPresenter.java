/*
 * Fetches the lawyer profile through AccountModel.getAnalysis and shows its analysis figures. On
 * success the view receives the profile's records and amount as two separate arguments; on failure
 * it receives a readable message built by ErrorUtil. Each callback reaches mView only while
 * isViewAttached() holds.
 */
package com.cymevex.lawyer.presenter;

import com.cymevex.api.ErrorUtil;
import com.cymevex.lawyer.bean.ProfileBean;
import com.cymevex.lawyer.model.AccountModel;
import com.cymevex.lawyer.model.imp.AccountModelImp;
import com.cymevex.lawyer.mvp.AnalysisContact;
import com.cymevex.mvp.base.MvpPresenter;

import rx.Subscriber;

public class AnalysisPresenter extends MvpPresenter<AnalysisContact.View> implements AnalysisContact.Presenter {

    private AccountModel mModel;

    public AnalysisPresenter() {
        this.mModel = new AccountModelImp();
    }

    @Override
    public void start() {
        Subscriber<ProfileBean> subscriber = new Subscriber<ProfileBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached())
                mView.failed(ErrorUtil.getErrorMessage(e));
            }

            @Override
            public void onNext(ProfileBean profileBean) {
                // Both values are read from the same lawyer profile object, and the view never
                // receives the bean itself.
                if(isViewAttached())
                mView.showAnalysis(profileBean.getLawyer_profile().getRecords(), profileBean.getLawyer_profile().getAmount());
            }
        };
        mModel.getAnalysis(subscriber);
    }
}
