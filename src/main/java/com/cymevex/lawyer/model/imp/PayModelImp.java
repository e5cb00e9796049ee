/*
 * Sends the three payment requests through PayApi and passes each raw response to the caller's
 * Subscriber via ApiManager.toSubscribe.
 */
package com.cymevex.lawyer.model.imp;

import com.cymevex.lawyer.api.ApiManager;
import com.cymevex.lawyer.api.PayApi;
import com.cymevex.lawyer.model.PayModel;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

public class PayModelImp implements PayModel {
    /**
     * Every call debounces by 800 ms, so only the last of several emissions arriving within that
     * window reaches the subscriber.
     */
    public void prePay(String channel,float amount,Subscriber subscriber){
        Observable ob=ApiManager.getInstance().createService(PayApi.class).prePay(channel,amount).debounce(800, TimeUnit.MILLISECONDS);
        ApiManager.getInstance().toSubscribe(ob,subscriber);

    }

    public void payWithBalance(int orderNo, Subscriber subscriber){
        Observable ob=ApiManager.getInstance().createService(PayApi.class).payWithBalance(orderNo).debounce(800, TimeUnit.MILLISECONDS);
        ApiManager.getInstance().toSubscribe(ob, subscriber);
    }

    /**
     * The channel is sent along with the order number.
     */
    public void payWithSdk(String channel,int orderNo, Subscriber subscriber){
        Observable ob=ApiManager.getInstance().createService(PayApi.class).payWithSdk(channel,orderNo).debounce(800, TimeUnit.MILLISECONDS);
        ApiManager.getInstance().toSubscribe(ob,subscriber);
    }
}
