package com.cymevex.lawyer.mvp;

import com.cymevex.lawyer.bean.DisputeData;
import com.cymevex.mvp.base.BaseView;

import java.util.List;

/**
 * Both the initial and the "more" requests take the same order type and coordinates; results
 * arrive through showJobs or addJobs.
 */
public interface TaskListContact {
    interface
    View extends BaseView {
        void showJobs(List<DisputeData> datas);
        void addJobs(List<DisputeData> datas);
        void failed(String msg);
    }

    interface Presenter {
        void getTaskList(String orderType,double lat,double lng);
        void moreTaskList(String orderType,double lat,double lng);
    }
}
