/*
 * Confirms a submitted withdrawal and offers two ways on: the withdrawal record or closing this
 * screen.
 */
package com.cymevex.lawyer.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cymevex.lawyer.R;
import com.cymevex.lawyer.ui.activity.uc.WithdrawRecordActivity;
import com.ixletro.base.ui.ToolBarActivity;

/**
 * 提现申请已提交
 */
public class WithdrawResultActivity extends ToolBarActivity {

    /**
     * Starts it without flags, on top of the current task of the given Activity.
     */
    public static void show(Activity activity) {
        Intent intent = new Intent(activity, WithdrawResultActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_result);
        findViewById(R.id.btn_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen is not finished here, so pressing back from the record list returns
                // to it.
                WithdrawRecordActivity.show(WithdrawResultActivity.this);
            }
        });
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Done only closes this screen, returning to whatever started it.
                finish();
            }
        });
    }
}
