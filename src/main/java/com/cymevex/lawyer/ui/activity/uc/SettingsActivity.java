/*
 * Shows a settings menu whose entries each open another screen or run one action. About,
 * notification and password management open their activities. Contact dials a number taken from
 * resources, clear cache empties the app cache and confirms with a toast, and logout ends the
 * session and sends the user to login. The activity itself keeps no state.
 */
package com.cymevex.lawyer.ui.activity.uc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.OnClick;

import com.ixletro.base.ui.ToolBarActivity;
import com.cymevex.lawyer.R;
import com.cymevex.lawyer.helper.SessionManager;
import com.cymevex.lawyer.ui.activity.sign.LoginActivity;
import com.cymevex.utils.DataCleanManager;
import com.cymevex.utils.UiUtils;
import com.cymevex.utils.Utils;

/**
 * 设置界面
 */
public class SettingsActivity extends ToolBarActivity {

    /**
     * Started from a fragment's activity with no extras and not for result.
     */
    public static void show(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), SettingsActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
    }

    @OnClick(R.id.tv_about)
    void about() {
        AboutActivity.show(this);
    }

    @OnClick(R.id.tv_contact)
    void contact() {
        // Both the number and its label come from string resources.
        Utils.dial(this, getString(R.string.dial_num), getString(R.string.contact));
    }

    @OnClick(R.id.tv_message_notification)
    void notification() {
        NotificationManagerActivity.show(this);
    }

    @OnClick(R.id.tv_clear_cache)
    void clearCache() {
        // The cache is cleared synchronously before the toast, so the confirmation appears only
        // after cleanApplicationCache returns.
        DataCleanManager.cleanApplicationCache(this);

        UiUtils.showToast(this, R.mipmap.ic_done, R.string.clear_cache_done);
    }

    @OnClick(R.id.tv_manager_passwd)
    void managerPasswd() {
        ManagerPasswdActivity.show(this);
    }

    @OnClick(R.id.btn_logout)
    void logout() {
        // Clears the session first, then hands this activity to LoginActivity.reLogin to move on
        // to login.
        SessionManager sessionManager = SessionManager.getInstance(this);
        sessionManager.logout();
        LoginActivity.reLogin(this);
    }
}
