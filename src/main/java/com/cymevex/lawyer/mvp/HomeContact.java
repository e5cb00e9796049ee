/*
 * Contract for the home screen. The view shows the current job, a no-job state or a message, and
 * the presenter fetches the current job or requests a position for a task id.
 */
package com.cymevex.lawyer.mvp;

import com.cymevex.lawyer.bean.DisputeData;
import com.cymevex.mvp.base.BaseView;

public interface HomeContact {
    interface View extends BaseView {
        void showCurrentJob(DisputeData dispute);

        void showNoJob();

        void failed(String msg);
        void msg(String msg);
    }

    interface Presenter {
        void requestPosition(final int taskId);

        void getCurrentJob();
    }
}
