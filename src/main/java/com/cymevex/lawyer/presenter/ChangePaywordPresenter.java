/*
 * Changes the payword through UserModel.changePayword, with its own contract and model call. The
 * old and new values pass through unchecked. The view sees success() without the response's
 * message, or failed with an ErrorUtil message, and only while a view is attached.
 */
package com.cymevex.lawyer.presenter;

import com.cymevex.api.ErrorUtil;
import com.cymevex.api.HttpResult;
import com.cymevex.lawyer.model.UserModel;
import com.cymevex.lawyer.model.imp.UserModelImp;
import com.cymevex.mvp.ChangePaywordContact;
import com.cymevex.mvp.base.MvpPresenter;

import rx.Subscriber;

public class ChangePaywordPresenter extends MvpPresenter<ChangePaywordContact.View> implements ChangePaywordContact.Presenter {

    private UserModel mModel;

    public ChangePaywordPresenter() {
        this.mModel = new UserModelImp();
    }

    @Override
    public void changePayword(String oldPwd, String newPwd) {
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
                if(isViewAttached())
                mView.success();
            }
        };

        mModel.changePayword(oldPwd, newPwd, subscriber);
    }
}
