/*
 * Lets the user set a six-digit payment password. Both fields are limited to numeric password
 * input of at most six characters. submit checks the first entry, compares it with the repeat and
 * then asks the presenter to store it. The presenter answers through success, which marks the
 * session as having a payment password and closes the screen, or through failed, which shows the
 * error. The submit button is disabled between the request and the answer, so only one request is
 * in flight.
 */
package com.cymevex.lawyer.ui.activity.uc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cymevex.lawyer.R;
import com.cymevex.lawyer.helper.SessionManager;
import com.cymevex.lawyer.presenter.SetPaywordPresenter;
import com.cymevex.mvp.SetPaywordContact;
import com.cymevex.ui.MvpActivity;
import com.cymevex.utils.UiUtils;
import com.cymevex.utils.Utils;

/**
 * 设置交易密码
 */
public class SetPayWordActivity extends MvpActivity<SetPaywordPresenter> implements SetPaywordContact.View {

    @Bind(R.id.tv_title)
    TextView mTvTitle;

    @Bind(R.id.edt_passwd)
    EditText mEdtPasswd;

    @Bind(R.id.edt_again_passwd)
    EditText mEdtAgainPasswd;

    @Bind(R.id.btn_submit)
    TextView mBtnSubmit;

    public static void show(Activity activity) {
        Intent intent = new Intent(activity, SetPayWordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_passwd);

        mTvTitle.setText(R.string.set_pay_word);
        mEdtPasswd.setHint(R.string.set_pay_word_hint);
        mEdtPasswd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // LengthFilter(6) stops input past six characters, so the length check in submit only ever
        // catches shorter entries.
        mEdtPasswd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});

        mEdtAgainPasswd.setHint(R.string.set_pay_word_hint_again);
        mEdtAgainPasswd.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        mEdtAgainPasswd.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
    }

    @Override
    public void initPresenter() {
        mPresenter = new SetPaywordPresenter();
    }

    @OnClick(R.id.btn_submit)
    void submit() {
        // Example: 12345 is rejected with a length message; 123456 with a repeat of 123465 shakes
        // the second field; 123456 entered twice goes to the presenter.
        String passwd = mEdtPasswd.getText().toString().trim();
        if(TextUtils.isEmpty(passwd)) {
            UiUtils.playShakeAnim(getApplicationContext(), mEdtPasswd);
            Utils.showToast(getApplicationContext(), R.string.login_passwd_hint);
            return;
        } else if(passwd.length() != 6) {
            UiUtils.playShakeAnim(getApplicationContext(), mEdtPasswd);
            Utils.showToast(getApplicationContext(), R.string.pay_word_length_error);
            return;
        }
        String againPasswd = mEdtAgainPasswd.getText().toString().trim();
        if(passwd.equals(againPasswd)) {
            mPresenter.setPayword(passwd);

            // Stays disabled until failed turns it back on; on success the screen finishes, so it
            // is not re-enabled there.
            mBtnSubmit.setEnabled(false);
        } else {
            UiUtils.playShakeAnim(getApplicationContext(), mEdtAgainPasswd);
            Utils.showToast(getApplicationContext(), R.string.passwd_not_same);
        }
    }

    @OnClick(R.id.tv_cancel)
    void cancel() {
        finish();
    }

    @Override
    public void failed(String error) {
        // Re-enabling lets the user retry with the same or corrected entries after the error
        // toast.
        mBtnSubmit.setEnabled(true);

        Utils.showToast(getApplicationContext(), error);
    }

    @Override
    public void success() {
        SessionManager sessionManager = SessionManager.getInstance(this);
        // Records in the session that a payment password now exists before confirming and closing
        // the screen.
        sessionManager.setHasPayword();

        UiUtils.showToast(this, R.mipmap.ic_done, R.string.passwd_set_success);
        finish();
    }
}
