/*
 * Loads every job at once and splits the result across the job pager. The model delivers a map
 * from JobType to job lists, and onNext calls showJob once per type in mDisputeTypes. The
 * constructor fixes that list, so it decides both which types are shown and in what order. Errors
 * go to failed as a single message.
 */
package com.cymevex.lawyer.presenter;

import com.cymevex.api.ErrorUtil;
import com.cymevex.lawyer.bean.DisputeData;
import com.cymevex.lawyer.bean.JobType;
import com.cymevex.lawyer.model.DisputeModel;
import com.cymevex.lawyer.model.imp.DisputeModelImp;
import com.cymevex.lawyer.mvp.JobPagerContact;
import com.cymevex.mvp.base.MvpPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class JobPagerPresenter extends MvpPresenter<JobPagerContact.View> implements JobPagerContact.Presenter {

    private DisputeModel mModel;
    /**
     * Holds the six JobType values the view is told about, in the order showJob is called. A type
     * left out of this list is never shown, even if the map holds it.
     */
    private List<JobType> mDisputeTypes;

    public JobPagerPresenter() {
        mModel = new DisputeModelImp();
        mDisputeTypes = new ArrayList<>();
        mDisputeTypes.add(JobType.ALL);
        mDisputeTypes.add(JobType.ACCEPTED);
        mDisputeTypes.add(JobType.TO_BE_CAL);
        mDisputeTypes.add(JobType.TO_BE_PAY);
        mDisputeTypes.add(JobType.COMPLETED);
        mDisputeTypes.add(JobType.CANCELED);
    }

    @Override
    public void getAllJob() {
        Subscriber<Map<JobType,List<DisputeData>>> subscriber = new Subscriber<Map<JobType,List<DisputeData>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(isViewAttached())
                    mView.failed(ErrorUtil.getErrorMessage(e));
            }
            @Override
            public void onNext(Map<JobType,List<DisputeData>> listMap) {
                if(isViewAttached()) {
                    for(JobType type : mDisputeTypes) {
                        // Map.get returns null for a type the map lacks, and that null is passed
                        // to showJob as is, so the view must accept a null list.
                        mView.showJob(type, listMap.get(type));
                    }
                }
            }
        };

        mModel.getAllJob(subscriber);
    }
}
