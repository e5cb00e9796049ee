/*
 * Contract for taking a dispute by id; the view answers with takeDisputeSuccess or
 * takeDisputeFailed and a message.
 */
package com.cymevex.lawyer.mvp;

import com.cymevex.mvp.base.BaseView;

public interface TaskDetailContact {
    interface View extends BaseView {
        void takeDisputeSuccess(String msg);

        void takeDisputeFailed(String msg);
    }

    interface Presenter {
        void takeDispute(int disputeId);
    }
}
