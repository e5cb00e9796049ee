/*
 * Uploads a new avatar from a local path via UserModel.updateAvatar and reports only the outcome.
 * The ProfileBean the model returns is not passed on, so the view gets success() or
 * failed(message) and nothing else. Callbacks are skipped when no view is attached.
 */
package com.cymevex.lawyer.presenter;

import com.cymevex.api.ErrorUtil;
import com.cymevex.lawyer.bean.ProfileBean;
import com.cymevex.lawyer.model.UserModel;
import com.cymevex.lawyer.model.imp.UserModelImp;
import com.cymevex.mvp.AvatarContact;
import com.cymevex.mvp.base.MvpPresenter;

import rx.Subscriber;

public class AvatarPresenter extends MvpPresenter<AvatarContact.View> implements AvatarContact.Presenter {
    private UserModel mModel;

    public AvatarPresenter() {
        this.mModel = new UserModelImp();
    }

    @Override
    public void updateAvatar(final String path) {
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
            public void onNext(ProfileBean profileBean) {
                if(isViewAttached())
                mView.success();
            }
        };

        // The path goes to the model unchanged, and this presenter does no checking of it.
        mModel.updateAvatar(path, subscriber);
    }
}
