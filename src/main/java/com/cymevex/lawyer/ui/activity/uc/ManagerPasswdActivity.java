/*
 * Menu screen for the two passwords. The pay password row leads either to changing or to setting a
 * pay password, depending on whether the session reports one. The other row opens the login
 * password change screen.
 */
package com.cymevex.lawyer.ui.activity.uc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixletro.base.ui.ToolBarActivity;
import com.cymevex.lawyer.R;
import com.cymevex.lawyer.helper.SessionManager;
import com.cymevex.lawyer.ui.activity.sign.ChangePasswdActivity;

public class ManagerPasswdActivity extends ToolBarActivity {

    @Bind(R.id.tv_pay_passwd) TextView mTvPayPasswd;
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, ManagerPasswdActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_passwd);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the label switches to the change text after returning from
        // setting a pay password. Only the has-password case sets text; otherwise the layout's
        // label stays.
        SessionManager manager = SessionManager.getInstance(this);
        if(manager.hasPayWord()){
            mTvPayPasswd.setText(R.string.change_pay_word);
        }
    }

    @OnClick(R.id.tv_pay_passwd)
    void setPayWord() {
        SessionManager manager = SessionManager.getInstance(this);
        // The session is read again at tap time instead of relying on the label.
        if (manager.hasPayWord()){
            ChangePayWordActivity.show(this);
        } else {
            SetPayWordActivity.show(this);
        }
    }

    @OnClick(R.id.tv_change_passwd)
    void changeLoginPasswd() {
        ChangePasswdActivity.show(this);
    }
}
