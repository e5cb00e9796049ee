/*
 * Changes the login password. Both the old and the new password go straight to
 * UserModel.changePassword, and the view learns only success() or failed(message). No comparison
 * or format check of the two values happens here.
 */
package com.cymevex.lawyer.presenter;

import com.cymevex.api.ErrorUtil;
import com.cymevex.api.HttpResult;
import com.cymevex.lawyer.model.UserModel;
import com.cymevex.lawyer.model.imp.UserModelImp;
import com.cymevex.mvp.ChangePasswdContact;
import com.cymevex.mvp.base.MvpPresenter;

import rx.Subscriber;

public class ChangePasswdPresenter extends MvpPresenter<ChangePasswdContact.View> implements ChangePasswdContact.Presenter {

    private UserModel mModel;

    public ChangePasswdPresenter() {
        this.mModel = new UserModelImp();
    }

    @Override
    public void changePassword(String oldPasswd, String newPasswd) {
        Subscriber<HttpResult> subscriber = new Subscriber<HttpResult>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached())
                mView.failed(ErrorUtil.getErrorMessage(e));
            }

            @Override
            public void onNext(HttpResult httpResult) {
                // The HttpResult is ignored; any message it holds is not shown, and success()
                // carries no data.
                if(isViewAttached())
                mView.success();
            }
        };

        mModel.changePassword(oldPasswd, newPasswd, subscriber);
    }
}
