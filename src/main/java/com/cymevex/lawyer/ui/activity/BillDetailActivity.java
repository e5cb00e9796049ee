/*
 * Shows one bill tied to a dispute and lets the user pay it from balance or through one of two SDK
 * channels. The caller starts the screen with request, passing the bill id and the dispute, and
 * both values are kept across recreation through the saved-state bundle. The three channel views
 * act as a radio group that sets mChannel. submit then sends the bill id to PayPresenter either as
 * a balance payment or as an SDK charge request. A charge returned through getChargeSuccess is
 * handed to a payment activity, and its answer arrives in onActivityResult. Balance success and
 * SDK success both end in the same dialog, which returns RESULT_OK to the caller.
 */
package com.cymevex.lawyer.ui.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cymevex.lawyer.R;
import com.cymevex.lawyer.bean.DisputeData;
import com.cymevex.lawyer.mvp.BillDetailContact;
import com.cymevex.lawyer.presenter.PayPresenter;
import com.cymevex.ui.MvpToolBarActivity;
import com.cymevex.utils.Utils;
import com.cymevex.widget.LeftTextEdit;
import com.cymevex.widget.RoundedDialog;

public class BillDetailActivity extends MvpToolBarActivity<PayPresenter> implements BillDetailContact.View {
    /**
     * These keys are used by request, onCreate and onSaveInstanceState, so the intent extras and
     * the saved state share the same names.
     */
    private static final String DISPUTE = "dispute";
    private static final String BILL_ID = "id";
    /**
     * These are the values kept in mChannel. ALIPAY and WX are passed to the presenter as the SDK
     * channel name, and BALANCE selects the balance path.
     */
    public static final String ALIPAY = "alipay";
    public static final String BALANCE = "balance";
    public static final String WX = "wx";
    /**
     * onActivityResult matches this code to pick out the payment activity's result.
     */
    public static final int REQUEST_CODE_PAYMENT = 11;

    @Bind(R.id.tv_dispute_merchant)
    TextView mTvMerchant;
    @Bind(R.id.tv_order_no)
    TextView mTvOrderNo;

    @Bind(R.id.tv_bill_time)
    TextView mTvTime;

    @Bind(R.id.tv_prepay_balance)
    TextView mTvPrepayBalance;
    @Bind(R.id.tv_prepay_alipay)
    TextView mTvPrepayAli;
    @Bind(R.id.tv_prepay_wechat)
    TextView mTvPrepayWeChat;
    @Bind(R.id.let_merchant_pay)
    LeftTextEdit mLtePay;

    /**
     * Holds the current payment channel. It starts as BALANCE in onCreate and changes only through
     * the three channel click handlers.
     */
    private String mChannel;

    private DisputeData mDisputeData;
    /**
     * The bill id sent to the presenter on submit; it is 0 when the launching intent has no
     * BILL_ID extra.
     */
    private int mBillId;

    /**
     * The screen is started for a result so the caller learns through RESULT_OK that payment
     * finished.
     */
    public static void request(Activity activity, int billId, DisputeData disputeData, int requestCode) {
        Intent intent = new Intent(activity, BillDetailActivity.class);
        intent.putExtra(DISPUTE, disputeData);
        intent.putExtra(BILL_ID, billId);
        activity.startActivityForResult(intent, requestCode);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        // A saved bundle takes priority over the intent, so a recreated screen restores the values
        // written in onSaveInstanceState.
        if (savedInstanceState != null) {
            mDisputeData = savedInstanceState.getParcelable(DISPUTE);
            mBillId = savedInstanceState.getInt(BILL_ID);
        } else {
            mDisputeData = getIntent().getParcelableExtra(DISPUTE);
            mBillId = getIntent().getIntExtra(BILL_ID, 0);
        }

        // Balance is the default channel, and its view's selected state is set here to match
        // mChannel.
        mChannel = BALANCE;
        mTvPrepayBalance.setSelected(true);

        // mDisputeData is dereferenced without a null check, so the intent must carry the dispute
        // extra.
        mTvMerchant.setText(mDisputeData.getMerchant_name());
        mTvOrderNo.setText(getString(R.string.order_no, mDisputeData.getId()));
        mTvTime.setText(getString(R.string.token_time, Utils.getFullTimeInterval(mDisputeData.getTaken_at())));
        // The editable amount starts at the dispute's rebate amount, formatted through the
        // money_value string.
        mLtePay.setText(getString(R.string.money_value, Utils.subZeroAndDot(mDisputeData.getRebate_amount())));
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(DISPUTE, mDisputeData);
        outState.putInt(BILL_ID, mBillId);
    }

    @Override
    public void initPresenter() {
        mPresenter = new PayPresenter();
    }

    @Override
    public void payBalanceSuccess(String s) {
        // The message argument is ignored; every balance success shows the same dialog.
        showSuccess();
    }

    @Override
    public void payBalanceFailed(String s) {
        Utils.showToast(getApplicationContext(), s);
    }

    @Override
    public void getChargeSuccess(String charge) {
        // The charge string from the presenter goes straight to the payment activity.
        goPay(charge);
    }

    @Override
    public void getChargeFailed(String s) {
        Utils.showToast(getApplicationContext(), s);
    }

    /**
     * Both the button and any dismissal set RESULT_OK and finish, so closing the dialog in any way
     * ends the screen with success.
     */
    private void showSuccess() {
        RoundedDialog dialog = new RoundedDialog(this);
        dialog.setTitle(R.string.bill_pay_success);
        dialog.setPositiveButton(R.string.i_know, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
        dialog.show();
    }

    /**
     * Each channel handler selects its own view and clears the other two, which keeps exactly one
     * view selected and in step with mChannel.
     */
    @OnClick(R.id.tv_prepay_alipay)
    void payByAli() {
        mTvPrepayAli.setSelected(true);
        mTvPrepayWeChat.setSelected(false);
        mTvPrepayBalance.setSelected(false);
        mChannel = ALIPAY;
    }

    @OnClick(R.id.tv_prepay_wechat)
    void payByWechat() {
        mTvPrepayAli.setSelected(false);
        mTvPrepayBalance.setSelected(false);
        mTvPrepayWeChat.setSelected(true);
        mChannel = WX;
    }

    @OnClick(R.id.tv_prepay_balance)
    void payByBalance() {
        mTvPrepayAli.setSelected(false);
        mTvPrepayBalance.setSelected(true);
        mTvPrepayWeChat.setSelected(false);
        mChannel = BALANCE;
    }

    @OnClick(R.id.rl_dispute)
    void detail() {
        JobContentActivity.show(this, mDisputeData);
    }

    @OnClick(R.id.tv_submit)
    void submit() {
        // WX and ALIPAY take the SDK charge path; any other value, including BALANCE, pays from
        // balance.
        if (WX.equals(mChannel) || ALIPAY.equals(mChannel)) {
            mPresenter.payWithSdk(mChannel, mBillId);
        } else {
            mPresenter.payWithBalance(mBillId);
        }
    }

    /**
     * Launches the activity named by this app's package plus .wxapi.WXPayEntryActivity, passing
     * the charge under a fixed extra key. Its answer comes back to onActivityResult under
     * REQUEST_CODE_PAYMENT.
     */
    private void goPay(String charge) {
        Log.d("pay", "charge:" + charge);
        Intent intent = new Intent();
        String packageName = getPackageName();
        ComponentName componentName = new ComponentName(packageName, packageName + ".wxapi.WXPayEntryActivity");
        intent.setComponent(componentName);
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
        startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK carries a pay_result. RESULT_CANCELED is treated as a user cancel, and
        // any other result code does nothing.
        if (requestCode == REQUEST_CODE_PAYMENT) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getExtras().getString("pay_result");
                /* 处理返回值
                 * "success" - payment succeed
                 * "fail"    - payment failed
                 * "cancel"  - user canceld
                 * "invalid" - payment plugin not installed
                 */
                switch (result) {
                    case "success":
                        // A successful SDK payment reuses the same dialog as a balance payment.
                        showSuccess();
                        break;
                    case "fail":
                        // The text in error_msg is shown to the user as it arrives.
                        String errorMsg = data.getExtras().getString("error_msg"); // 错误信息
                        Utils.showToast(getApplicationContext(), errorMsg);
                        break;
                    case "cancel":
                        Utils.showToast(getApplicationContext(), R.string.prepaid_canceled);
                        break;
                    // The invalid case is handled by channel. For WX the user is also offered a
                    // store page for the package tied to that channel; ALIPAY gets only the toast.
                    case "invalid":
                        Utils.showToast(getApplicationContext(), R.string.prepaid_not_support);
                        String packagName = null;
                        if (WX.equals(mChannel)) {
                            packagName = "com.tencent.mm";
                        }
                        if (packagName != null) {
                            // Any exception from starting the chooser is printed and swallowed, so
                            // the screen stays open.
                            try {
                                String mAddress = "market://details?id=" + packagName;
                                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                                marketIntent.setData(Uri.parse(mAddress));
                                Intent chooseIntent = Intent.createChooser(marketIntent, getString(R.string.prepaid_choose_title));
                                startActivity(chooseIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Utils.showToast(getApplicationContext(), R.string.prepaid_canceled);
            }
        }
    }
}
