/*
 * Loads paged task lists filtered by order type and location. getTaskList clears the stored page,
 * requests again and replaces the view's list. moreTaskList sends the page value from the latest
 * response and appends the results. Both methods share mPage, so paging continues from whichever
 * response last updated it.
 */
package com.cymevex.lawyer.presenter;

import com.cymevex.api.ErrorUtil;
import com.cymevex.api.PageHttpResult;
import com.cymevex.lawyer.bean.DisputeData;
import com.cymevex.lawyer.model.DisputeModel;
import com.cymevex.lawyer.model.imp.DisputeModelImp;
import com.cymevex.lawyer.mvp.TaskListContact;
import com.cymevex.mvp.base.MvpPresenter;

import java.util.List;

import rx.Subscriber;

public class TaskListPresenter extends MvpPresenter<TaskListContact.View>
        implements TaskListContact.Presenter {
    private DisputeModel mModel;
    /**
     * Page value from the pagination of the last handled response, sent back unchanged. It is null
     * before any response and right after a refresh starts.
     */
    private String mPage;

    public TaskListPresenter(){
        mModel = new DisputeModelImp();
    }

    @Override
    public void getTaskList(String orderType,double lat,double lng) {
        Subscriber<PageHttpResult<List<DisputeData>>> subscriber = new Subscriber<PageHttpResult<List<DisputeData>>>() {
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
            public void onNext(PageHttpResult<List<DisputeData>> result) {

                if(isViewAttached()){
                    // mPage only advances while the view is attached; a response delivered after
                    // detach leaves the old page in place.
                    mPage = result.getPagination().getPage();
                    mView.showJobs(result.getData());
                }
            }
        };

        // Cleared before the request so that a refresh never sends a page left over from earlier
        // paging.
        mPage = null;
        mModel.getTaskList(orderType,lat,lng,mPage,subscriber);
    }

    @Override
    public void moreTaskList(String orderType,double lat,double lng) {
        Subscriber<PageHttpResult<List<DisputeData>>> subscriber = new Subscriber<PageHttpResult<List<DisputeData>>>() {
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
            public void onNext(PageHttpResult<List<DisputeData>> result) {

                if(isViewAttached()){
                    mPage = result.getPagination().getPage();
                    mView.addJobs(result.getData());
                }
            }
        };
        // Sends the stored page as it is, so two calls made before a response arrives both send
        // the same value.
        mModel.getTaskList(orderType,lat,lng,mPage,subscriber);
    }
}
