/*
 * Collects a cancellation reason for one dispute and sends it through CancelJobPresenter; success
 * returns RESULT_OK to the calling fragment, while a failure keeps the screen open for another
 * try.
 */
package com.cymevex.lawyer.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cymevex.lawyer.R;
import com.cymevex.lawyer.mvp.CancelJobContact;
import com.cymevex.lawyer.presenter.CancelJobPresenter;
import com.cymevex.ui.MvpToolBarActivity;
import com.cymevex.utils.Utils;

/**
 * 取消任务：填写原因后提交，成功时返回 RESULT_OK
 */
public class ReasonActivity extends MvpToolBarActivity<CancelJobPresenter> implements CancelJobContact.View {

    private static final String EXTRA_ID = "id";

    private int mDisputeId;
    private EditText mEdtReason;
    private Button mBtnSubmit;

    /**
     * Started from the fragment, not from its activity, so the result arrives in that fragment's
     * onActivityResult with requestCode.
     */
    public static void request(Fragment fragment, int disputeId, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ReasonActivity.class);
        intent.putExtra(EXTRA_ID, disputeId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reason);
        // Without the extra the id is 0, and that value is sent as it is.
        mDisputeId = getIntent().getIntExtra(EXTRA_ID, 0);
        mEdtReason = (EditText) findViewById(R.id.edt_reason);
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
        mPresenter = new CancelJobPresenter();
    }

    private void submit() {
        // Trimming means a reason made only of spaces counts as empty.
        String reason = mEdtReason.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            Utils.showToast(getApplicationContext(), R.string.reason_hint);
            return;
        }
        // The button stays disabled until success or failed answers, so one tap sends one request.
        mBtnSubmit.setEnabled(false);
        mPresenter.cancelJob(mDisputeId, reason);
    }

    @Override
    public void success(String msg) {
        Utils.showToast(getApplicationContext(), msg);
        // The result is set before finish so the caller sees RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void failed(String msg) {
        mBtnSubmit.setEnabled(true);
        Utils.showToast(getApplicationContext(), msg);
    }
}
