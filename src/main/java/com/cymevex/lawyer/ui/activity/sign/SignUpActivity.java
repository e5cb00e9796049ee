/*
 * Registers a lawyer account: phone, SMS code, password and an optional invite code go to
 * SignUpPresenter, which also sends the SMS code request and answers with signUpSuccess or
 * signUpFailed.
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
import com.cymevex.lawyer.presenter.SignUpPresenter;
import com.cymevex.lawyer.ui.activity.MainActivity;
import com.cymevex.mvp.SignUpContact;
import com.cymevex.ui.MvpToolBarActivity;
import com.cymevex.utils.Utils;

/**
 * 注册
 */
public class SignUpActivity extends MvpToolBarActivity<SignUpPresenter> implements SignUpContact.View {

    private EditText mEdtPhone;
    private EditText mEdtCode;
    private EditText mEdtPasswd;
    private EditText mEdtInviteCode;
    private Button mBtnSubmit;

    public static void show(Activity activity) {
        Intent intent = new Intent(activity, SignUpActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        mEdtPhone = (EditText) findViewById(R.id.edt_phone);
        mEdtCode = (EditText) findViewById(R.id.edt_code);
        mEdtPasswd = (EditText) findViewById(R.id.edt_passwd);
        mEdtInviteCode = (EditText) findViewById(R.id.edt_invite_code);
        mBtnSubmit = (Button) findViewById(R.id.btn_submit);

        // Getting a code needs only the phone, so it can be done before the other fields are
        // filled.
        findViewById(R.id.btn_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();
            }
        });
        mBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signUp();
            }
        });
    }

    @Override
    public void initPresenter() {
        mPresenter = new SignUpPresenter();
    }

    private void requestCode() {
        String phone = mEdtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Utils.showToast(getApplicationContext(), R.string.sign_phone_hint);
            return;
        }
        mPresenter.requestSmsCode(phone);
        // The toast shows right after requestSmsCode is called, before any answer.
        Utils.showToast(getApplicationContext(), R.string.sign_code_sent);
    }

    private void signUp() {
        String phone = mEdtPhone.getText().toString().trim();
        String code = mEdtCode.getText().toString().trim();
        // The password is taken untrimmed and is not checked here; only phone and code must be
        // non-empty.
        String passwd = mEdtPasswd.getText().toString();
        // A blank or space-only invite code trims to empty and is then sent as null, so "  "
        // becomes null while " AB1 " becomes "AB1".
        String inviteCode = mEdtInviteCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Utils.showToast(getApplicationContext(), R.string.sign_phone_hint);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Utils.showToast(getApplicationContext(), R.string.sign_code_hint);
            return;
        }
        // Disabled until the presenter answers; only signUpFailed turns it back on.
        mBtnSubmit.setEnabled(false);
        // The argument order is phone, password, code, invite code, which differs from the order
        // the fields are read in.
        mPresenter.signUp(phone, passwd, code, TextUtils.isEmpty(inviteCode) ? null : inviteCode);
    }

    /**
     * Opens the main screen and closes this task's other screens (the login screen below this one).
     */
    @Override
    public void signUpSuccess() {
        MainActivity.show(this);
        finishAffinity();
    }

    @Override
    public void signUpFailed(String msg) {
        // The fields keep their text so the user can correct it and submit again.
        mBtnSubmit.setEnabled(true);
        Utils.showToast(getApplicationContext(), msg);
    }
}
