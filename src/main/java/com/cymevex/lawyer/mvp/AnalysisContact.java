/*
 * View contract that shows a count and a fee, or a failure message; Presenter is empty.
 */
package com.cymevex.lawyer.mvp;

import com.cymevex.mvp.base.BaseView;

public interface AnalysisContact {

    interface Presenter {
    }

    interface View  extends BaseView {
        void showAnalysis(int count, float fee);
        void failed(String msg);
    }
}
