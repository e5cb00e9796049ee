/*
 * Changes the six-character pay password: the form checks the old password, the new one and its
 * repeat in that order, shaking the first bad field with a toast, then ChangePaywordPresenter
 * sends the change and answers with success or failed.
 */
package com.cymevex.lawyer.ui.activity.uc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cymevex.lawyer.R;
import com.cymevex.lawyer.presenter.ChangePaywordPresenter;
import com.cymevex.mvp.ChangePaywordContact;
import com.cymevex.ui.MvpToolBarActivity;
import com.cymevex.utils.UiUtils;
import com.cymevex.utils.Utils;

/**
 * 修改交易密码
 */
public class ChangePayWordActivity extends MvpToolBarActivity<ChangePaywordPresenter> implements ChangePaywordContact.View {

    private EditText mEdtOldPasswd;
    private EditText mEdtPasswd;
    private EditText mEdtAgainPasswd;
    private Button mBtnSubmit;

    public static void show(Activity activity) {
        Intent intent = new Intent(activity, ChangePayWordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pay_word);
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
        mPresenter = new ChangePaywordPresenter();
    }

    private void submit() {
        // All three entries are trimmed, so surrounding spaces neither count toward the length nor
        // break the match.
        String oldPasswd = mEdtOldPasswd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPasswd)) {
            UiUtils.playShakeAnim(getApplicationContext(), mEdtOldPasswd);
            Utils.showToast(getApplicationContext(), R.string.old_pay_word_hint);
            return;
        } else if (oldPasswd.length() != 6) {
            UiUtils.playShakeAnim(getApplicationContext(), mEdtOldPasswd);
            Utils.showToast(getApplicationContext(), R.string.pay_word_length_error);
            return;
        }
        // The new password is read only after the old one passes, so only one field shakes per
        // tap.
        String passwd = mEdtPasswd.getText().toString().trim();
        if (TextUtils.isEmpty(passwd)) {
            UiUtils.playShakeAnim(getApplicationContext(), mEdtPasswd);
            Utils.showToast(getApplicationContext(), R.string.login_passwd_hint);
            return;
        } else if (passwd.length() != 6) {
            UiUtils.playShakeAnim(getApplicationContext(), mEdtPasswd);
            Utils.showToast(getApplicationContext(), R.string.pay_word_length_error);
            return;
        }
        // Only when the repeat matches is the button disabled and the request sent; a mismatch
        // shakes the repeat field and leaves the button on.
        if (passwd.equals(mEdtAgainPasswd.getText().toString().trim())) {
            mBtnSubmit.setEnabled(false);
            mPresenter.changePayword(oldPasswd, passwd);
        } else {
            UiUtils.playShakeAnim(getApplicationContext(), mEdtAgainPasswd);
            Utils.showToast(getApplicationContext(), R.string.passwd_not_same);
        }
    }

    @Override
    public void success() {
        // This toast takes the activity and an icon, unlike the other toasts here, and finish
        // follows right after.
        UiUtils.showToast(this, R.mipmap.ic_done, R.string.pay_word_changed);
        finish();
    }

    @Override
    public void failed(String msg) {
        // The button comes back only through failed; success closes the screen.
        mBtnSubmit.setEnabled(true);
        Utils.showToast(getApplicationContext(), msg);
    }
}
