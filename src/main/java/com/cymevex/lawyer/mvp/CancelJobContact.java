/*
 * Contract for cancelling a job by id with a reason; the view answers with success or failed and a
 * message.
 */
package com.cymevex.lawyer.mvp;

import com.cymevex.mvp.base.BaseView;

public interface CancelJobContact {
    interface View extends BaseView {
        void success(String msg);

        void failed(String msg);
    }

    interface Presenter {
        void cancelJob(int id, String reason);
    }
}
