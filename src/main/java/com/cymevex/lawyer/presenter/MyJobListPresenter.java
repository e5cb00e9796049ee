/*
 * Lists the lawyer's jobs of a given type and deletes single jobs. getJobList(type) passes the
 * type string to DisputeModel.getMyJobList and shows the resulting list with showJobs.
 * deleteJob(id) calls deleteJob on the model and reports deleteSuccess or deleteFailed. The two
 * operations use separate view methods for errors, so a failed delete never goes through failed.
 */
package com.cymevex.lawyer.presenter;

import com.cymevex.api.ErrorUtil;
import com.cymevex.api.HttpResult;
import com.cymevex.lawyer.bean.DisputeData;
import com.cymevex.lawyer.model.DisputeModel;
import com.cymevex.lawyer.model.imp.DisputeModelImp;
import com.cymevex.lawyer.mvp.MyJobListContact;
import com.cymevex.mvp.base.MvpPresenter;

import java.util.List;

import rx.Subscriber;

public class MyJobListPresenter extends MvpPresenter<MyJobListContact.View> implements MyJobListContact.Presenter {

    private DisputeModel mModel;

    public MyJobListPresenter() {
        this.mModel = new DisputeModelImp();
    }

    @Override
    public void getJobList(String type) {
        Subscriber<List<DisputeData>> subscriber = new Subscriber<List<DisputeData>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached())
                mView.failed(ErrorUtil.getErrorMessage(e));
            }

            @Override
            public void onNext(List<DisputeData> disputeDatas) {
                if(isViewAttached())
                    mView.showJobs(disputeDatas);
            }
        };

        // The type string is passed through untouched; this presenter does not check it.
        mModel.getMyJobList(type, subscriber);
    }

    @Override
    public void deleteJob(final int id) {
        Subscriber<HttpResult> subscriber = new Subscriber<HttpResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached())
                mView.deleteFailed(ErrorUtil.getErrorMessage(e));
            }

            @Override
            public void onNext(HttpResult response) {
                // No getJobList reload follows here; the list changes only through what the view
                // does in deleteSuccess.
                if(isViewAttached())
                mView.deleteSuccess(id, response.getMessage());
            }
        };
        mModel.deleteJob(id, subscriber);
    }
}
