/*
 * Drives the home screen's current job. start() simply calls getCurrentJob(), which asks
 * DisputeModel for the current DisputeData and chooses between showCurrentJob and showNoJob.
 * requestPosition(dispute_id) is a separate request; the view gets its outcome as a short text
 * through msg, on success and on failure alike. All view calls are guarded by isViewAttached().
 */
package com.cymevex.lawyer.presenter;

import com.cymevex.api.ErrorUtil;
import com.cymevex.lawyer.bean.DisputeData;
import com.cymevex.lawyer.model.DisputeModel;
import com.cymevex.lawyer.model.imp.DisputeModelImp;
import com.cymevex.lawyer.mvp.HomeContact;
import com.cymevex.mvp.base.MvpPresenter;

import rx.Subscriber;

public class HomePresenter extends MvpPresenter<HomeContact.View> implements HomeContact.Presenter {

    private DisputeModel mModel;

    public HomePresenter() {
        this.mModel = new DisputeModelImp();
    }

    @Override
    public void start() {
        // start() has no other work, so a later refresh through getCurrentJob() behaves exactly
        // like the first load.
        getCurrentJob();
    }

    @Override
    public void getCurrentJob() {
        Subscriber<DisputeData> subscriber = new Subscriber<DisputeData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached())
                mView.failed(ErrorUtil.getErrorMessage(e));
            }

            @Override
            public void onNext(DisputeData disputeData) {
                if(isViewAttached()) {
                    // A null bean and a bean whose user object is null both mean there is no job.
                    // Only a bean with a user object reaches showCurrentJob, so the view can rely
                    // on getUser_object() being non-null there.
                    if(disputeData == null || disputeData.getUser_object() == null) {
                        mView.showNoJob();
                    }else{
                        mView.showCurrentJob(disputeData);
                    }
                }
            }
        };

        mModel.getCurrentJob(subscriber);
    }

    @Override
    public void requestPosition(int dispute_id) {
        // Raw Subscriber because the response body is unused; onNext confirms the request and
        // onError shows why it failed.
        Subscriber subscriber = new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors go to msg, the same channel as success, not to failed.
                if(isViewAttached())
                mView.msg(ErrorUtil.getErrorMessage(e));
            }

            @Override
            public void onNext(Object o) {
                // The confirmation is a fixed text; the response object o is not inspected.
                if(isViewAttached())
                mView.msg("已通知用户发送见面位置");
            }
        };
        mModel.requestPostion(dispute_id, subscriber);
    }
}
