/*
 * Requests a cash-out. The password, amount and withdrawal details go to AccountModelImp, with the
 * details object first serialized to a JSON string. The server message or an ErrorUtil text comes
 * back to the view.
 */
package com.cymevex.lawyer.presenter;

import com.google.gson.Gson;
import com.cymevex.api.ErrorUtil;
import com.cymevex.api.HttpResult;
import com.cymevex.bean.WithdrawBean;
import com.cymevex.lawyer.model.AccountModel;
import com.cymevex.lawyer.model.imp.AccountModelImp;
import com.cymevex.lawyer.mvp.WithdrawContact;
import com.cymevex.mvp.base.MvpPresenter;

import rx.Subscriber;

public class WithdrawPresenter extends MvpPresenter<WithdrawContact.View>
        implements WithdrawContact.Presenter {
    private AccountModel mModel;

    public WithdrawPresenter(){
        mModel = new AccountModelImp();
    }
    @Override
    public void cashOut(String password, float amount, WithdrawBean withdrawBean) {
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

               // The callback is dropped if the view has already detached.
               if(isViewAttached()){
                   mView.success(httpResult.getMessage());
               }
            }
        };

        // Serialization happens before the request is made, and a null withdrawBean becomes the
        // string "null" rather than failing here.
        Gson gson = new Gson();
        mModel.cashOut(password,amount,gson.toJson(withdrawBean),subscriber);
    }
}
