/*
 * Entry screen: when a lawyer is already stored it jumps to MainActivity at once, otherwise it
 * checks phone and password and logs in through LoginPresenter, which answers with success, failed
 * or the last account to prefill. It also links to sign-up and password recovery.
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
import com.cymevex.lawyer.helper.SessionManager;
import com.cymevex.lawyer.presenter.LoginPresenter;
import com.cymevex.lawyer.ui.activity.MainActivity;
import com.cymevex.mvp.LoginContact;
import com.cymevex.ui.MvpActivity;
import com.cymevex.utils.Utils;

/**
 * 登录（启动页）
 */
public class LoginActivity extends MvpActivity<LoginPresenter> implements LoginContact.View {

    private EditText mEdtPhone;
    private EditText mEdtPasswd;
    private Button mBtnLogin;

    /**
     * Opens the login screen in a new task, so no screen of the old session stays behind it.
     */
    public static void reLogin(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        mEdtPhone = (EditText) findViewById(R.id.edt_phone);
        mEdtPasswd = (EditText) findViewById(R.id.edt_passwd);
        mBtnLogin = (Button) findViewById(R.id.btn_login);

        // A stored session goes straight to the main screen.
        if (SessionManager.getInstance(this).isLogin()) {
            MainActivity.show(this);
            // Finishing removes login from the back stack, and return skips wiring listeners for a
            // screen that is closing.
            finish();
            return;
        }

        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        findViewById(R.id.tv_sign_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-up opens on top of this screen; SignUpActivity closes both with
                // finishAffinity when sign-up succeeds.
                SignUpActivity.show(LoginActivity.this);
            }
        });
        findViewById(R.id.tv_forget_passwd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ForgetPasswdActivity.show(LoginActivity.this);
            }
        });
    }

    @Override
    public void initPresenter() {
        mPresenter = new LoginPresenter();
    }

    private void login() {
        String phone = mEdtPhone.getText().toString().trim();
        // The phone is trimmed but the password is taken exactly as typed.
        String passwd = mEdtPasswd.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            Utils.showToast(getApplicationContext(), R.string.sign_phone_hint);
            return;
        }
        if (TextUtils.isEmpty(passwd)) {
            Utils.showToast(getApplicationContext(), R.string.sign_passwd_hint);
            return;
        }
        // Disabled until success or failed, so repeated taps send one login.
        mBtnLogin.setEnabled(false);
        mPresenter.login(phone, passwd);
    }

    @Override
    public void displayLastAcc(String account) {
        mEdtPhone.setText(account);
        // Moves the cursor to the end of the prefilled account.
        mEdtPhone.setSelection(mEdtPhone.length());
    }

    @Override
    public void success() {
        MainActivity.show(this);
        // Finishing means back from the main screen leaves the app instead of returning here.
        finish();
    }

    @Override
    public void failed(String msg) {
        // Only the failed path turns the button back on; success leaves this screen.
        mBtnLogin.setEnabled(true);
        Utils.showToast(getApplicationContext(), msg);
    }
}
