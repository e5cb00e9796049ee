/*
 * Drives registration. requestSmsCode forwards the phone number to the model without a subscriber.
 * signUp submits the phone, password, SMS code and invite code, then reports success or an
 * ErrorUtil message to the view. start() does nothing.
 */
package com.cymevex.lawyer.presenter;

import com.cymevex.api.ErrorUtil;
import com.cymevex.lawyer.model.UserModel;
import com.cymevex.lawyer.model.imp.UserModelImp;
import com.cymevex.mvp.SignUpContact;
import com.cymevex.mvp.base.MvpPresenter;

import rx.Subscriber;

public class SignUpPresenter extends MvpPresenter<SignUpContact.View>
        implements SignUpContact.Presenter{
    private UserModel mModel;

    public SignUpPresenter(){
        mModel = new UserModelImp();
    }
    @Override
    public void start() {

    }

    /**
     * No subscriber is passed, so this presenter gives the view no result or error for the SMS
     * request.
     */
    @Override
    public void requestSmsCode(String phone) {
        mModel.requestSmsCode(phone);
    }

    @Override
    public void signUp(String phone,String password, String smsCode, String inviteCode) {
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached()){
                    mView.signUpFailed(ErrorUtil.getErrorMessage(e));
                }
            }

            // The emitted value is ignored; any emission counts as a successful sign-up.
            @Override
            public void onNext(Object profileBean) {
                if(isViewAttached()){
                    mView.signUpSuccess();
                }
            }
        };
        mModel.register(phone,password,smsCode, inviteCode,subscriber);
    }
}
