/*
 * Resets a password using a token and a new password through a UserModelImp. The RxJava result is
 * mapped onto the view's success, failed and complete callbacks.
 */
package com.cymevex.lawyer.presenter;

import com.cymevex.api.ErrorUtil;
import com.cymevex.api.HttpResult;
import com.cymevex.lawyer.model.UserModel;
import com.cymevex.lawyer.model.imp.UserModelImp;
import com.cymevex.mvp.ResetPasswdContact;
import com.cymevex.mvp.base.MvpPresenter;

import rx.Subscriber;

public class RestPasswdPresenter extends MvpPresenter<ResetPasswdContact.View>
        implements ResetPasswdContact.Presenter{
    private UserModel mModel;

    public RestPasswdPresenter(){
        mModel = new UserModelImp();
    }

    @Override
    public void resetPassword(String token, String password) {
        Subscriber<HttpResult> subscriber = new Subscriber<HttpResult>() {
            // In RxJava a stream ends with either onCompleted or onError, never both, so
            // complete() runs once on either path and the view can rely on it to close out the
            // request.
            @Override
            public void onCompleted() {

                if(isViewAttached()){
                    mView.complete();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached()){
                    // complete() is called before failed(), so the request is marked finished
                    // before the error message is shown.
                    mView.complete();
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
        mModel.resetPassword(token,password,subscriber);
    }
}
