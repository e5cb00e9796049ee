/*
 * Sends profile edits to a UserModelImp as parallel key and value arrays, then tells the view
 * whether the update succeeded; no response data is passed back.
 */
package com.cymevex.lawyer.presenter;

import com.cymevex.api.ErrorUtil;
import com.cymevex.lawyer.model.UserModel;
import com.cymevex.lawyer.model.imp.UserModelImp;
import com.cymevex.mvp.ProfileContact;
import com.cymevex.mvp.base.MvpPresenter;

import rx.Subscriber;

public class ProfilePresenter extends MvpPresenter<ProfileContact.View>
        implements ProfileContact.Presenter{

    private UserModel mModel;

    public ProfilePresenter(){
        mModel =new UserModelImp();
    }

    /**
     * For example, updateProfile("nickname", "abc") becomes keys {"nickname"} and values {"abc"}
     * and goes through the array version, so both forms share one callback path.
     */
    @Override
    public void updateProfile(String key, String value) {
        String[] keys = {key};
        String[] values = {value};
        updateProfile(keys,values);
    }

    @Override
    public void updateProfile(String[] keys, String[] values) {
        Subscriber subscriber;
        // This is a raw Subscriber: the emitted object is ignored, and only the fact of a
        // successful emission reaches success().
        subscriber = new Subscriber() {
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
            public void onNext(Object o) {

                if(isViewAttached()){
                    mView.success();
                }
            }
        };
        mModel.updateProfile(keys,values,subscriber);
    }
}
