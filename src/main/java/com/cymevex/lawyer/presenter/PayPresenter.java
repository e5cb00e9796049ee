/*
 * Connects the bill-detail screen to payment requests. Each call builds an RxJava subscriber and
 * hands it, with the order number, to the PayModelImp created in the constructor. The outcome is
 * then forwarded to the attached view: balance payments report the server message, and gateway
 * payments report the response data as a JSON string.
 */
package com.cymevex.lawyer.presenter;

import com.google.gson.Gson;
import com.cymevex.api.ErrorUtil;
import com.cymevex.api.HttpResult;
import com.cymevex.lawyer.model.PayModel;
import com.cymevex.lawyer.model.imp.PayModelImp;
import com.cymevex.lawyer.mvp.BillDetailContact;
import com.cymevex.mvp.base.MvpPresenter;

import rx.Subscriber;

public class PayPresenter extends MvpPresenter<BillDetailContact.View>
        implements BillDetailContact.Presenter{
    private PayModel mModel;

    public PayPresenter() {
        mModel = new PayModelImp();
    }

    /**
     * On success the view gets HttpResult.getMessage(); any error is turned into display text by
     * ErrorUtil before it reaches payBalanceFailed.
     */
    @Override
    public void payWithBalance(int orderNo) {
        Subscriber<HttpResult> subscriber = new Subscriber<HttpResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A response can arrive after the screen has detached, so each callback checks
                // isViewAttached() before touching mView.
                if(isViewAttached()){
                    mView.payBalanceFailed(ErrorUtil.getErrorMessage(e));
                }
            }

            @Override
            public void onNext(HttpResult httpResult) {
                if(isViewAttached()){
                    mView.payBalanceSuccess(httpResult.getMessage());
                }
            }
        };
        mModel.payWithBalance(orderNo,subscriber);
    }

    @Override
    public void payWithSdk(String gateWay,int orderNo) {
        Subscriber<HttpResult> subscriber = new Subscriber<HttpResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                if(isViewAttached()){
                    mView.getChargeFailed(ErrorUtil.getErrorMessage(e));
                }
            }

            @Override
            public void onNext(HttpResult result) {

                // The data object is serialized again with Gson so the view receives a plain
                // string; a null data field becomes the text "null".
                if(isViewAttached()){
                    Gson gson = new Gson();
                    mView.getChargeSuccess(gson.toJson(result.getData()));
                }
            }
        };
        mModel.payWithSdk(gateWay,orderNo,subscriber);
    }
}
