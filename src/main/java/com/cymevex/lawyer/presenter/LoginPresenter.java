/*
 * Handles the login screen. start() asks UserModel for the last used account and shows it via
 * displayLastAcc. login(phone, password) submits the credentials and reports success() or
 * failed(message). The two calls are independent, and login does not wait for start()'s lookup.
 */
package com.cymevex.lawyer.presenter;

import com.cymevex.api.ErrorUtil;
import com.cymevex.lawyer.bean.ProfileBean;
import com.cymevex.lawyer.model.UserModel;
import com.cymevex.lawyer.model.imp.UserModelImp;
import com.cymevex.mvp.LoginContact;
import com.cymevex.mvp.base.MvpPresenter;

import rx.Subscriber;

public class LoginPresenter extends MvpPresenter<LoginContact.View> implements LoginContact.Presenter {

    private UserModel mModel;

    public LoginPresenter() {
        mModel = new UserModelImp();
    }

    @Override
    public void start() {
        Subscriber<String> subscriber = new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            // An error while reading the last account makes no view call, so the view simply never
            // receives displayLastAcc.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(String s) {
                if(isViewAttached())
                mView.displayLastAcc(s);
            }
        };
        mModel.getLastAcc(subscriber);
    }

    @Override
    public void login(String phone, String password) {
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
            public void onNext(ProfileBean response) {
                // The ProfileBean from a successful login is not handed to the view; success()
                // carries no data.
                if(isViewAttached())
                mView.success();
            }
        };
        mModel.login(phone, password, subscriber);
    }
}
