/*
 * Cancels a job by id with a reason through DisputeModel.cancelJob and reports the result to the
 * view. On success it passes the message text from the HttpResult; on failure it passes a message
 * from ErrorUtil. The presenter keeps no state besides the model, and each cancelJob call gets its
 * own subscriber.
 */
package com.cymevex.lawyer.presenter;

import com.cymevex.api.ErrorUtil;
import com.cymevex.api.HttpResult;
import com.cymevex.lawyer.model.DisputeModel;
import com.cymevex.lawyer.model.imp.DisputeModelImp;
import com.cymevex.lawyer.mvp.CancelJobContact;
import com.cymevex.mvp.base.MvpPresenter;

import rx.Subscriber;

public class CancelJobPresenter extends MvpPresenter<CancelJobContact.View> implements CancelJobContact.Presenter {
    private DisputeModel mModel;
    public CancelJobPresenter() {
        this.mModel = new DisputeModelImp();
    }

    @Override
    public void cancelJob(int id, String reason) {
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
                // The HttpResult's own message is shown rather than a fixed text, so the wording
                // comes from the response.
                if(isViewAttached())
                mView.success(httpResult.getMessage());
            }
        };
        mModel.cancelJob(id, reason, subscriber);
    }
}
