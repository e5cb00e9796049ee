/*
 * Starts a prepayment for a chosen gateway and amount through a PayModelImp owned by this
 * presenter. Failure reaches the view as ErrorUtil text, and success as the response data
 * serialized to JSON.
 */
package com.cymevex.lawyer.presenter;

import com.google.gson.Gson;
import com.cymevex.api.ErrorUtil;
import com.cymevex.api.HttpResult;
import com.cymevex.lawyer.model.PayModel;
import com.cymevex.lawyer.model.imp.PayModelImp;
import com.cymevex.lawyer.mvp.PrepayContact;
import com.cymevex.mvp.base.MvpPresenter;

import rx.Subscriber;

public class PrepayPresenter extends MvpPresenter<PrepayContact.View>
        implements PrepayContact.Presenter {
    private PayModel mModel;

    public PrepayPresenter(){
        mModel = new PayModelImp();
    }
    /**
     * The float amount is passed to prePay unchanged; no range or sign check happens here.
     */
    @Override
    public void prepay(String gateway, float amount) {
        Subscriber<HttpResult> subscriber = new Subscriber<HttpResult>() {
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
            public void onNext(HttpResult httpResult) {

                // A new Gson is built for each response, and the view receives the data as a JSON
                // string rather than as an object.
                if(isViewAttached()){
                    Gson gson = new Gson();
                    mView.success(gson.toJson(httpResult.getData()));
                }
            }
        };
        mModel.prePay(gateway,amount,subscriber);
    }
}
