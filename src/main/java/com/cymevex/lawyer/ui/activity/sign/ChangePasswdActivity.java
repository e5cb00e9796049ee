/*
 * Changes the login password: the form checks that the old password is filled and that the two new
 * entries match, then ChangePasswdPresenter sends the change and calls success or failed.
 */
package com.cymevex.lawyer.ui.activity.sign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cymevex.lawyer.R;
import com.cymevex.lawyer.presenter.ChangePasswdPresenter;
import com.cymevex.mvp.ChangePasswdContact;
import com.cymevex.ui.MvpToolBarActivity;
import com.cymevex.utils.Utils;

/**
 * 修改登录密码
 */
public class ChangePasswdActivity extends MvpToolBarActivity<ChangePasswdPresenter> implements ChangePasswdContact.View {

    private EditText mEdtOldPasswd;
    private EditText mEdtPasswd;
    private EditText mEdtAgainPasswd;
    private Button mBtnSubmit;

    public static void show(Activity activity) {
        Intent intent = new Intent(activity, ChangePasswdActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_passwd);
        mEdtOldPasswd = (EditText) findViewById(R.id.edt_old_passwd);
        mEdtPasswd = (EditText) findViewById(R.id.edt_passwd);
        mEdtAgainPasswd = (EditText) findViewById(R.id.edt_again_passwd);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void initPresenter() {
        mPresenter = new ChangePasswdPresenter();
    }

    private void submit() {
        // Neither password is trimmed, so leading or trailing spaces are part of the value sent.
        String oldPasswd = mEdtOldPasswd.getText().toString();
        String passwd = mEdtPasswd.getText().toString();
        if (TextUtils.isEmpty(oldPasswd)) {
            Utils.showToast(getApplicationContext(), R.string.sign_old_passwd_hint);
            return;
        }
        // Only equality is checked here: two empty new fields are equal and go on to
        // changePassword.
        if (!passwd.equals(mEdtAgainPasswd.getText().toString())) {
            Utils.showToast(getApplicationContext(), R.string.passwd_not_same);
            return;
        }
        // Disabled until the presenter answers, so repeated taps send one request; failed turns it
        // back on.
        mBtnSubmit.setEnabled(false);
        mPresenter.changePassword(oldPasswd, passwd);
    }

    @Override
    public void success() {
        // Success shows a toast and closes the screen; the stored session is not touched here.
        Utils.showToast(getApplicationContext(), R.string.sign_passwd_changed);
        finish();
    }

    @Override
    public void failed(String msg) {
        // The old and new entries stay filled so the user can correct them.
        mBtnSubmit.setEnabled(true);
        Utils.showToast(getApplicationContext(), msg);
    }
}
