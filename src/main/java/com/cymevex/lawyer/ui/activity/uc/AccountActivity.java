/*
 * Shows the account's withdrawable balance, with entries for prepay and for withdrawal to WeChat
 * or Alipay. AccountPresenter pushes results into showBalance, which updates both the label and
 * mBalance. The withdraw handlers read mBalance to decide whether to open WithdrawalActivity. When
 * prepay or withdrawal returns RESULT_OK, the presenter is started again to reload the balance;
 * after a prepay the reload waits 500 ms.
 */
package com.cymevex.lawyer.ui.activity.uc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cymevex.lawyer.R;
import com.cymevex.lawyer.bean.BalanceDataBean;
import com.cymevex.lawyer.mvp.AccountContact;
import com.cymevex.lawyer.presenter.AccountPresenter;
import com.cymevex.ui.MvpToolBarActivity;
import com.cymevex.utils.Utils;

public class AccountActivity extends MvpToolBarActivity<AccountPresenter>
        implements AccountContact.View
{
    @Bind(R.id.tv_valid_money)
    TextView mTvValidMoney;

    @Bind(R.id.tv_prepay)
    TextView mTvPrepay;

    /**
     * The two request codes let onActivityResult tell a prepay result from a withdrawal result.
     */
    private static final int PREPQY_REQUEST = 561;

    private static final int WITHDRAW_REQUEST = 621;

    /**
     * Last balance delivered to showBalance. It stays 0 until a load succeeds, so until then both
     * withdraw buttons only show balance_not_enough.
     */
    private float mBalance;

    /**
     * Starts this screen and passes uid as an int extra.
     */
    public static void show(Activity context, int uid)
    {
        Intent intent = new Intent(context, AccountActivity.class);
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        mTvPrepay.setVisibility(View.VISIBLE);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_account, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        // Opening the record screen does not consume the event; the return value still comes from
        // super.
        if (id == R.id.account_info)
        {
            BalanceRecordActivity.show(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initPresenter()
    {
        mPresenter = new AccountPresenter();
    }

    @OnClick(R.id.tv_to_wechat)
    void toWechat()
    {
        // The check covers both a real zero balance and a balance not yet loaded. Any positive
        // value, such as 12.5, is passed in full as the amount to withdraw.
        if (mBalance <= 0)
        {
            Utils.showToast(getApplicationContext(), R.string
                    .balance_not_enough);
        }
        else
        {
            WithdrawalActivity.request(this, WithdrawalActivity.WECHAT, mBalance,
                    WITHDRAW_REQUEST);
        }
    }

    @OnClick(R.id.tv_to_alipay)
    void toAlipay()
    {
        // Same rule as toWechat, but with the ALIPAY channel and the same WITHDRAW_REQUEST code.
        if (mBalance <= 0)
        {
            Utils.showToast(getApplicationContext(), R.string
                    .balance_not_enough);
        }
        else
        {
            WithdrawalActivity.request(this, WithdrawalActivity.ALIPAY, mBalance,
                    WITHDRAW_REQUEST);
        }
    }

    @OnClick(R.id.tv_prepay)
    void showPrepay()
    {
        PrepayActivity.request(this, PREPQY_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results that are not RESULT_OK, or that carry another request code, trigger no reload.
        if (requestCode == PREPQY_REQUEST && resultCode == Activity.RESULT_OK)
        {
            // After a successful prepay the presenter restart is posted with a 500 ms delay, not
            // run at once.
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    mPresenter.start();
                }
            }, 500);
        }
        else if (requestCode == WITHDRAW_REQUEST && resultCode == Activity
                .RESULT_OK)
        {
            mPresenter.start();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void showBalance(BalanceDataBean balanceDataBean)
    {
        // If the bean or its lawyer profile is null, both the label and mBalance keep their
        // previous values.
        if (balanceDataBean != null && balanceDataBean.getLawyer_profile()
                != null)
        {
            // The label shows the balance formatted by Utils.subTwoZero, while mBalance keeps the
            // raw float for the withdraw checks.
            mTvValidMoney.setText(Utils.subTwoZero(balanceDataBean
                    .getLawyer_profile().getBalance()));
            mBalance = balanceDataBean.getLawyer_profile().getBalance();
        }

    }

    @Override public void failed(String reason)
    {
        // The reason is ignored; a fixed string is shown.
        Utils.showToast(getApplicationContext(), R.string.get_balance_failed);
    }
}
