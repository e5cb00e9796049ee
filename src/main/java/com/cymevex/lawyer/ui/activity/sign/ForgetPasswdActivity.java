/*
 * Resets a forgotten password in two steps on one screen. The verify panel sends phone and SMS
 * code through VerifyCodePresenter, whose success hands back a token that is kept while the reset
 * panel replaces the verify panel. The reset panel then sends that token with the new password
 * through a second presenter, RestPasswdPresenter, which this class attaches and detaches itself.
 * Both steps report errors to the same failed method.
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
import com.cymevex.lawyer.model.imp.UserModelImp;
import com.cymevex.lawyer.presenter.RestPasswdPresenter;
import com.cymevex.lawyer.presenter.VerifyCodePresenter;
import com.cymevex.mvp.ResetPasswdContact;
import com.cymevex.mvp.VerifyCodeContact;
import com.cymevex.ui.MvpToolBarActivity;
import com.cymevex.utils.Utils;

/**
 * 忘记密码：先校验短信验证码，再用换来的 token 设置新密码
 */
public class ForgetPasswdActivity extends MvpToolBarActivity<VerifyCodePresenter>
        implements VerifyCodeContact.View, ResetPasswdContact.View {

    /**
     * Serves the second step; attached in onCreate and detached in onDestroy.
     */
    private RestPasswdPresenter mResetPresenter;
    /**
     * Null until success(String) stores the token from the verify step; reset sends whatever is
     * held here.
     */
    private String mToken;

    private View mLlVerify;
    private View mLlReset;
    private EditText mEdtPhone;
    private EditText mEdtCode;
    private EditText mEdtPasswd;
    private EditText mEdtAgainPasswd;
    private Button mBtnNext;
    private Button mBtnReset;

    public static void show(Activity activity) {
        Intent intent = new Intent(activity, ForgetPasswdActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_passwd);
        mLlVerify = findViewById(R.id.ll_verify);
        mLlReset = findViewById(R.id.ll_reset);
        mEdtPhone = (EditText) findViewById(R.id.edt_phone);
        mEdtCode = (EditText) findViewById(R.id.edt_code);
        mEdtPasswd = (EditText) findViewById(R.id.edt_passwd);
        mEdtAgainPasswd = (EditText) findViewById(R.id.edt_again_passwd);
        mBtnNext = (Button) findViewById(R.id.btn_next);
        mBtnReset = (Button) findViewById(R.id.btn_reset);

        // mPresenter comes from initPresenter; this second one is made and attached here, before
        // the listeners below can reach reset().
        mResetPresenter = new RestPasswdPresenter();
        mResetPresenter.attachView(this);

        findViewById(R.id.btn_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCode();
            }
        });
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verify();
            }
        });
        mBtnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
    }

    @Override
    public void initPresenter() {
        mPresenter = new VerifyCodePresenter();
    }

    private void requestCode() {
        String phone = mEdtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Utils.showToast(getApplicationContext(), R.string.sign_phone_hint);
            return;
        }
        // The code request goes straight to UserModelImp without a presenter, and the toast shows
        // right after the call, before any answer.
        new UserModelImp().requestSmsCode(phone);
        Utils.showToast(getApplicationContext(), R.string.sign_code_sent);
    }

    private void verify() {
        String phone = mEdtPhone.getText().toString().trim();
        String code = mEdtCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            Utils.showToast(getApplicationContext(), R.string.sign_phone_hint);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Utils.showToast(getApplicationContext(), R.string.sign_code_hint);
            return;
        }
        // Disabled until endVerify or failed answers, so one tap sends one verification.
        mBtnNext.setEnabled(false);
        mPresenter.verifyCode(phone, code);
    }

    private void reset() {
        // The new password is neither trimmed nor checked for emptiness; only the two entries must
        // match.
        String passwd = mEdtPasswd.getText().toString();
        if (!passwd.equals(mEdtAgainPasswd.getText().toString())) {
            Utils.showToast(getApplicationContext(), R.string.passwd_not_same);
            return;
        }
        mBtnReset.setEnabled(false);
        // mToken here is the value success(String) stored; the reset panel is shown only after
        // that call.
        mResetPresenter.resetPassword(mToken, passwd);
    }

    /**
     * The code is right: keep the token and show the new-password step.
     */
    @Override
    public void success(String token) {
        mToken = token;
        // With the verify panel gone, its phone, code and next button can no longer be used.
        mLlVerify.setVisibility(View.GONE);
        mLlReset.setVisibility(View.VISIBLE);
    }

    @Override
    public void endVerify() {
        mBtnNext.setEnabled(true);
    }

    @Override
    public void complete() {
        // complete turns the reset button back on; failed does not touch it.
        mBtnReset.setEnabled(true);
    }

    @Override
    public void success() {
        Utils.showToast(getApplicationContext(), R.string.sign_passwd_reset);
        // The reset step ends by closing the screen, back to the login screen when that started
        // it.
        finish();
    }

    /**
     * Both steps report failures here; the verify step gets no endVerify on an error, so its
     * button is re-enabled here too.
     */
    @Override
    public void failed(String msg) {
        mBtnNext.setEnabled(true);
        Utils.showToast(getApplicationContext(), msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in onCreate.
        mResetPresenter.detachView();
    }
}
