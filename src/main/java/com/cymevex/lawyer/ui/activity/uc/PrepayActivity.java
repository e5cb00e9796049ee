/*
 * Lets the user top up a balance: the user picks a payment channel, enters an amount and taps
 * submit, and the presenter is asked for a charge. The presenter answers through success or
 * failed. success hands the charge string to a payment screen started for result, and
 * onActivityResult turns its pay_result into a toast. mChannel is shared by the channel toggles,
 * prePay and the result handling, and a progress dialog stays up from prePay until the presenter
 * answers. Only a successful payment sets RESULT_OK and closes the screen, which is what callers
 * of request see.
 */
package com.cymevex.lawyer.ui.activity.uc;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cymevex.lawyer.R;
import com.cymevex.lawyer.mvp.PrepayContact;
import com.cymevex.lawyer.presenter.PrepayPresenter;
import com.cymevex.ui.MvpToolBarActivity;
import com.cymevex.utils.UiUtils;
import com.cymevex.utils.Utils;
import com.cymevex.widget.LeftTextEdit;

/**
 * 充值界面
 */
public class PrepayActivity extends MvpToolBarActivity<PrepayPresenter> implements PrepayContact.View {

    /**
     * REQUEST_CODE for payment
     */
    public static final int REQUEST_CODE_PAYMENT = 11;

    /**
     * 支付宝支付渠道
     */
    public static final String ALIPAY = "alipay";

    /**
     * 微信支付渠道
     */
    public static final String WX = "wx";

    /**
     * The two channel labels act as a radio pair through their selected state; payByAli and
     * payByWechat keep exactly one selected and mChannel matching it.
     */
    @Bind(R.id.tv_prepay_alipay)
    TextView mTvPrepayAli;

    @Bind(R.id.tv_prepay_wechat)
    TextView mTvPrepayWechat;

    @Bind(R.id.let_prepay_money)
    LeftTextEdit mLetMoney;

    /**
     * 支付渠道
     */
    private String mChannel;

    /**
     * Created in showProgress and dismissed by hideProgress once the presenter calls success or
     * failed.
     */
    private ProgressDialog mProgressDialog;

    /**
     * @param activity current
     * @param requestCode request code
     */
    public static void request(Activity activity, int requestCode) {
        // The caller's requestCode comes back to it in onActivityResult, and it carries RESULT_OK
        // only after a successful payment.
        Intent intent = new Intent(activity, PrepayActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepay);

        // Alipay starts selected, so mChannel already holds a channel before any submit tap.
        mTvPrepayAli.setSelected(true);
        mTvPrepayWechat.setSelected(false);
        mChannel = PrepayActivity.ALIPAY;

        mLetMoney.requestFocus();
    }

    @Override
    public void initPresenter() {
        mPresenter = new PrepayPresenter();
    }

    @OnClick(R.id.tv_prepay_alipay)
    void payByAli() {
        mTvPrepayAli.setSelected(true);
        mTvPrepayWechat.setSelected(false);
        mChannel = PrepayActivity.ALIPAY;
    }

    @OnClick(R.id.tv_prepay_wechat)
    void payByWechat() {
        mTvPrepayAli.setSelected(false);
        mTvPrepayWechat.setSelected(true);
        mChannel = PrepayActivity.WX;
    }

    /**
     * 预支付
     */
    @OnClick(R.id.tv_prepay)
    void prePay() {
        // An empty amount, or a lone decimal point, only shows a toast. No dialog is shown and the
        // presenter is not called.
        String amount = mLetMoney.getValue();
        if (TextUtils.isEmpty(amount) || ".".equals(amount)) {
            Utils.showToast(getApplicationContext(), R.string.prepay_amount_null);
        } else {
            // Example: entering 12.5 sends the current channel and 12.5f; the dialog shown first
            // stays up until success or failed hides it.
            showProgress();
            mPresenter.prepay(mChannel, Float.parseFloat(amount));
        }
    }

    @Override
    public void showProgress() {
        mProgressDialog = new ProgressDialog(this);
        // Both cancel flags are off, so neither a back press nor a touch outside closes the
        // dialog; only hideProgress does.
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setCancelable(false);
        if(!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        // The null check covers a call that arrives before any dialog was created.
        if(mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void success(String charge) {
        hideProgress();
        goPay(charge);
    }

    @Override
    public void failed(String reason) {
        // A failed request only shows the presenter's reason; the amount and channel stay as
        // entered, so the user can submit again.
        hideProgress();
        Utils.showToast(getApplicationContext(), reason);
    }

    /**
     * 拉起付款页面
     * @param charge
     */
    private void goPay(String charge) {
        Log.d("pay", "charge received");
        Intent intent = new Intent();
        String packageName = getPackageName();
        // The target screen is addressed by class name inside this app's own package; with package
        // name p the class is p.wxapi.WXPayEntryActivity.
        ComponentName componentName = new ComponentName(packageName,packageName + ".wxapi.WXPayEntryActivity");
        intent.setComponent(componentName);
        // The charge string is passed unchanged under this fixed extra key.
        intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE", charge);
        // Using REQUEST_CODE_PAYMENT routes the answer to the check at the top of
        // onActivityResult.
        startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //支付页面返回处理
        if (requestCode == REQUEST_CODE_PAYMENT) {
            // A RESULT_OK answer carries a pay_result string in its extras, and that string picks
            // the case of the switch below.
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
                        UiUtils.showToast(getApplicationContext(), R.mipmap.ic_done, R.string.prepaid_success);
                        // Only this branch sets RESULT_OK and finishes, so the caller of request
                        // learns of a top-up only on success; every other outcome leaves the
                        // screen open for another try.
                        setResult(Activity.RESULT_OK);
                        finish();
                        break;
                    case "fail":
                        // On failure the payment screen's own error_msg extra is shown as it is.
                        String errorMsg = data.getExtras().getString("error_msg");
                        Utils.showToast(getApplicationContext(), errorMsg);
                        break;
                    case "cancel":
                        Utils.showToast(getApplicationContext(), R.string.prepaid_canceled);
                        break;
                    case "invalid":
                        Utils.showToast(getApplicationContext(), R.string.prepaid_not_support);
                        String packagName = null;
                        // Only the WX channel maps to a package to look up in the store; for
                        // Alipay packagName stays null and the user sees just the toast.
                        if(WX.equals(mChannel)) {
                            packagName = "com.tencent.mm";
                        }

                        if(packagName != null) {
                            try {
                                // The market URI opens the store page for that package, wrapped in
                                // a chooser so the user picks which store app handles it.
                                String mAddress = "market://details?id=" + packagName;
                                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                                marketIntent.setData(Uri.parse(mAddress));
                                Intent chooseIntent = Intent.createChooser(marketIntent, getString(R.string.prepaid_choose_title));
                                startActivity(chooseIntent);
                            } catch (Exception e) {
                                // Any exception from starting the chooser is printed and otherwise
                                // ignored, leaving the screen as it was.
                                e.printStackTrace();
                            }
                        }
                        break;
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A canceled result shows the same message as a pay_result of cancel.
                Utils.showToast(getApplicationContext(), R.string.prepaid_canceled);
            }
        }
    }
}
