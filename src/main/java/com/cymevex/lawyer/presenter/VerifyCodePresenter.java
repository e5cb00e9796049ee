/*
 * Checks an SMS code for a phone number through UserModelImp and gives the view the token from the
 * returned TokenBean. It also signals the end of verification when the stream completes normally.
 */
package com.cymevex.lawyer.presenter;

import com.cymevex.api.ErrorUtil;
import com.cymevex.bean.TokenBean;
import com.cymevex.lawyer.model.UserModel;
import com.cymevex.lawyer.model.imp.UserModelImp;
import com.cymevex.mvp.VerifyCodeContact;
import com.cymevex.mvp.base.MvpPresenter;

import rx.Subscriber;

public class VerifyCodePresenter extends MvpPresenter<VerifyCodeContact.View>
        implements VerifyCodeContact.Presenter {
    private UserModel mModel;

    public VerifyCodePresenter(){
        mModel = new UserModelImp();
    }

    @Override
    public void verifyCode(String phone, String code) {
        Subscriber<TokenBean> subscriber = new Subscriber<TokenBean>() {
            // endVerify() runs only on completion; on error the view receives failed() and no
            // endVerify().
            @Override
            public void onCompleted() {
                if(isViewAttached()){
                    mView.endVerify();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached()){
                    mView.failed(ErrorUtil.getErrorMessage(e));
                }
            }

            @Override
            public void onNext(TokenBean tokenBean) {
                if(isViewAttached()){
                    // Only the token string reaches the view; the rest of the TokenBean is not
                    // used here.
                    mView.success(tokenBean.getToken());
                }
            }
        };

        mModel.verifySmsCode(phone,code,subscriber);
    }
}
