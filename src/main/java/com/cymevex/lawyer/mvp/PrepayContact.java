/*
 * Contract for prepaying an amount of a given type. The view toggles progress and receives the
 * charge string on success or a message on failure.
 */
package com.cymevex.lawyer.mvp;

import com.cymevex.mvp.base.BaseView;

public interface PrepayContact {
    interface View extends BaseView {

        void success(String charge);

        void failed(String msg);

        void showProgress();

        void hideProgress();
    }

    interface Presenter {
        void prepay(String type, float amount);
    }
}
