/*
 * Contract for a job detail screen. Each show method switches the view to one job state, and
 * fund(id, fee) reports back through fundSuccess or fundFailed.
 */
package com.cymevex.lawyer.mvp;

import com.cymevex.mvp.base.BaseView;

public interface JobDetailContact {
    interface View extends BaseView {
        void showTobePay();

        void showTobeCal();

        void showCompleted();

        void showAccepted();

        void showNotAccept();

        void showCanceled();

        void showAuditFailed();

        void fundSuccess(String msg);

        void fundFailed(String msg);
    }

    interface Presenter {
        void fund(int id, float fee);
    }
}
