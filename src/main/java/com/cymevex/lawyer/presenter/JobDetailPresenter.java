/*
 * Submits a lawyer's fund request for a job. fund(id, amount) passes both values to
 * DisputeModel.lawyerFund and routes the outcome to fundSuccess with the response message, or to
 * fundFailed with an ErrorUtil message. The amount is a float sent as given, with no range or sign
 * check here.
 */
package com.cymevex.lawyer.presenter;

import com.cymevex.api.ErrorUtil;
import com.cymevex.api.HttpResult;
import com.cymevex.lawyer.model.DisputeModel;
import com.cymevex.lawyer.model.imp.DisputeModelImp;
import com.cymevex.lawyer.mvp.JobDetailContact;
import com.cymevex.mvp.base.MvpPresenter;

import rx.Subscriber;

public class JobDetailPresenter extends MvpPresenter<JobDetailContact.View> implements JobDetailContact.Presenter {

    private DisputeModel mModel;

    public JobDetailPresenter() {
        this.mModel = new DisputeModelImp();
    }

    @Override
    public void fund(int id, float amount) {
        Subscriber<HttpResult> subscriber = new Subscriber<HttpResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached())
                    mView.fundFailed(ErrorUtil.getErrorMessage(e));
            }

            @Override
            public void onNext(HttpResult httpResult) {
                if (isViewAttached())
                    mView.fundSuccess(httpResult.getMessage());
            }
        };
        mModel.lawyerFund(id, amount, subscriber);
    }
}
