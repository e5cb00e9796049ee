/*
 * Submits a new payment password through a UserModelImp and reports success, or an ErrorUtil
 * message, to the attached view; the response body itself is not used.
 */
package com.cymevex.lawyer.presenter;

import com.cymevex.api.ErrorUtil;
import com.cymevex.api.HttpResult;
import com.cymevex.lawyer.model.UserModel;
import com.cymevex.lawyer.model.imp.UserModelImp;
import com.cymevex.mvp.SetPaywordContact;
import com.cymevex.mvp.base.MvpPresenter;

import rx.Subscriber;

public class SetPaywordPresenter extends MvpPresenter<SetPaywordContact.View>
        implements SetPaywordContact.Presenter{
    private UserModel mModel;

    public SetPaywordPresenter(){
        mModel = new UserModelImp();
    }

    @Override
    public void setPayword(String password) {
        // Only onNext and onError reach the view. Completion triggers nothing, so a stream that
        // completes without emitting leaves the view without any callback.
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

                if(isViewAttached()){
                    mView.success();
                }
            }
        };

        mModel.setPayword(password,subscriber);
    }
}
