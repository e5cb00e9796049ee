/*
 * Contract for a job list fetched by a status string. Deleting a job by id reports success with a
 * list position and a message, or failure with a message.
 */
package com.cymevex.lawyer.mvp;

import com.cymevex.lawyer.bean.DisputeData;
import com.cymevex.mvp.base.BaseView;

import java.util.List;

public interface MyJobListContact {
    interface View extends BaseView {
        void showJobs(List<DisputeData> jobList);

        void deleteSuccess(int position, String msg);

        void deleteFailed(String msg);

        void failed(String msg);
    }

    interface Presenter {
        void deleteJob(int id);
        void getJobList(String status);
    }
}
