/*
 * Lets the view claim a dispute by id. The request goes to DisputeModelImp.takeJob, and the server
 * message or an ErrorUtil error text is passed back to the view.
 */
package com.cymevex.lawyer.presenter;

import com.cymevex.api.ErrorUtil;
import com.cymevex.api.HttpResult;
import com.cymevex.lawyer.model.DisputeModel;
import com.cymevex.lawyer.model.imp.DisputeModelImp;
import com.cymevex.lawyer.mvp.TaskDetailContact;
import com.cymevex.mvp.base.MvpPresenter;

import rx.Subscriber;

public class TaskDetailPresenter extends MvpPresenter<TaskDetailContact.View>
        implements TaskDetailContact.Presenter {
    private DisputeModel mModel;

    public TaskDetailPresenter(){
        mModel = new DisputeModelImp();
    }

    /**
     * The disputeId is forwarded unchanged. onCompleted is empty, so only a value or an error
     * produces a view callback.
     */
    @Override
    public void takeDispute(int disputeId) {
        Subscriber<HttpResult> subscriber = new Subscriber<HttpResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                if(isViewAttached()){
                    mView.takeDisputeFailed(ErrorUtil.getErrorMessage(e));
                }
            }

            @Override
            public void onNext(HttpResult httpResult) {

                // The isViewAttached() check drops a response that arrives after the view has
                // left.
                if(isViewAttached()){
                    mView.takeDisputeSuccess(httpResult.getMessage());
                }
            }
        };

        mModel.takeJob(disputeId,subscriber);
    }
}
