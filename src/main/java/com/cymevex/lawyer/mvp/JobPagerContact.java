/*
 * Contract in which getAllJob feeds the view through showJob; each call pairs a JobType with its
 * list of disputes, or failed reports an error.
 */
package com.cymevex.lawyer.mvp;

import com.cymevex.lawyer.bean.DisputeData;
import com.cymevex.lawyer.bean.JobType;
import com.cymevex.mvp.base.BaseView;

import java.util.List;

public interface JobPagerContact {

    interface Presenter {
        void getAllJob();
    }

    interface  View extends BaseView {
       void showJob(JobType type, List<DisputeData> disputeDatas);
       void failed(String msg);
    }
}
