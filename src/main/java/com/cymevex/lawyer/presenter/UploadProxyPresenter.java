/*
 * Uploads a proxy submission through DisputeModelImp, made of a dispute id, an integer amount and
 * a list of image strings. The view then shows the server message or an ErrorUtil error text.
 */
package com.cymevex.lawyer.presenter;

import com.cymevex.api.ErrorUtil;
import com.cymevex.api.HttpResult;
import com.cymevex.lawyer.model.DisputeModel;
import com.cymevex.lawyer.model.imp.DisputeModelImp;
import com.cymevex.lawyer.mvp.UploadProxyContact;
import com.cymevex.mvp.base.MvpPresenter;

import java.util.List;

import rx.Subscriber;

public class UploadProxyPresenter extends MvpPresenter<UploadProxyContact.View>
        implements UploadProxyContact.Presenter {
    private DisputeModel mModel;

    public UploadProxyPresenter(){
        mModel = new DisputeModelImp();
    }
    /**
     * The images list is handed straight to the model; this presenter neither copies it nor checks
     * it.
     */
    @Override
    public void uploadProxy(int id, int amount, List<String> images) {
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

                // The success text is HttpResult.getMessage(), so the view shows what the server
                // returned rather than a fixed string.
                if(isViewAttached()){
                    mView.success(httpResult.getMessage());
                }
            }
        };
        mModel.uploadProxy(id,amount,images,subscriber);
    }
}
