/*
 * Collects a withdrawal request for one payout channel and passes it to WithdrawPresenter. The
 * caller supplies the channel mode and the available balance through request; onCreate reads both,
 * shows the balance and prefills the account and name saved earlier for that mode. Edits go
 * through dialogs that store the trimmed value per mode, and the withdraw button checks account,
 * amount and balance before asking for a pay password. Once the password grid is full,
 * completePasswd sends password, amount and account details to cashOut, and success or failed
 * handle the outcome.
 */
package com.cymevex.lawyer.ui.activity.uc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.cymevex.bean.WithdrawBean;
import com.cymevex.lawyer.R;
import com.cymevex.lawyer.helper.PreferenceManager;
import com.cymevex.lawyer.mvp.WithdrawContact;
import com.cymevex.lawyer.presenter.WithdrawPresenter;
import com.cymevex.lawyer.ui.activity.WithdrawResultActivity;
import com.cymevex.ui.MvpToolBarActivity;
import com.cymevex.utils.Utils;
import com.cymevex.widget.EditView;
import com.cymevex.widget.LeftTextEdit;
import com.cymevex.widget.RoundedDialog;
import com.cymevex.widget.gridpasswordview.GridPasswordView;

public class WithdrawalActivity extends MvpToolBarActivity<WithdrawPresenter>
        implements WithdrawContact.View {
    public static final String WECHAT = "wechat";
    public static final String ALIPAY = "alipay";
    /**
     * The bound fields are package-visible because WithdrawalActivity$$ViewBinder assigns them
     * directly.
     */
    @Bind(R.id.lte_withdrawal_account)
    LeftTextEdit mLetAccount;
    @Bind(R.id.lte_withdrawal_name)
    LeftTextEdit mLetName;
    @Bind(R.id.lte_withdrawal_money)
    LeftTextEdit mLetMoney;
    @Bind(R.id.let_valid_money)
    LeftTextEdit mLetValidMoney;
    private static final String MODE = "mode";
    private static final String MAX = "max";
    /**
     * Upper limit for the amount; it is 0 when the extra is missing, and then any positive amount
     * is rejected as exceeding the balance.
     */
    private float mMaxMoney;
    /**
     * Channel key used both in the cash-out request and as the key for the saved account and name.
     */
    private String mMode;
    private PreferenceManager mPreferenceManager;

    /**
     * Starts the screen for a result; success later returns RESULT_OK to the caller under
     * requestCode.
     */
    public static void request(Activity activity, String mode, float max, int requestCode) {
        Intent intent = new Intent(activity, WithdrawalActivity.class);
        intent.putExtra(MODE, mode);
        intent.putExtra(MAX, max);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        mPreferenceManager = PreferenceManager.getInstance(this);
        mMode = getIntent().getStringExtra(MODE);
        mMaxMoney = getIntent().getFloatExtra(MAX, 0f);
        mLetValidMoney.setText("￥" + Utils.subZeroAndDot(mMaxMoney));
        mLetAccount.setText(mPreferenceManager.getLastWithdraw(mMode));
        mLetName.setText(mPreferenceManager.getLastWithdrawName(mMode));
    }

    @Override public void initPresenter() {
        this.mPresenter = new WithdrawPresenter();
    }

    /**
     * With no account yet the editor opens at once; otherwise the user must first confirm changing
     * the existing one.
     */
    @OnClick(R.id.lte_withdrawal_account) void showInput() {
        if (TextUtils.isEmpty(mLetAccount.getText().toString())) {
            showAccountEdit();
        } else {
            showChangeDialog();
        }
    }

    @OnClick(R.id.lte_withdrawal_name) void showNameInput() {
        showNameEdit();
    }

    /**
     * Checks run in order and stop at the first failure: a missing account reopens the account
     * editor, an empty amount or a lone decimal point marks the money field with its hint, and an
     * amount above mMaxMoney shows a toast. The comparison is strict, so with a balance of 100,
     * entering 100 passes and 100.5 is refused.
     */
    @OnClick(R.id.btn_withdrawal) void withdrawal() {
        if (TextUtils.isEmpty(mLetAccount.getText().toString().trim())) {
            showAccountEdit();
        } else if (TextUtils.isEmpty(mLetMoney.getText().toString().trim()) || ".".equals(mLetMoney.getValue())) {
            mLetMoney.setError(mLetMoney.getHint());
            Utils.showToast(getApplicationContext(), mLetMoney.getHint().toString());
        } else if (Float.valueOf(mLetMoney.getValue()) > mMaxMoney) {
            Utils.showToast(getApplicationContext(), R.string.balance_not_enough);
        } else {
            showPayPasswd();
        }
    }

    private void showChangeDialog() {
        final RoundedDialog dialog = new RoundedDialog(this);
        dialog.setTitle(R.string.change_withdraw_account_msg);
        dialog.setNegativeButton(R.string.cancel,null);
        dialog.setPositiveButton(R.string.yes, new View.OnClickListener() {
            @Override public void onClick(View v) {
                showAccountEdit();
            }
        });
        dialog.show();
    }

    /**
     * The account editor starts empty and allows 30 characters. Its confirm listener dismisses the
     * dialog only after non-blank input; blank input leaves the dialog open with an error. The
     * trimmed value is saved for this mode before it is shown, so the next visit with the same
     * mode prefills it.
     */
    private void showAccountEdit() {
        final RoundedDialog dialog = new RoundedDialog(this);
        dialog.setTitle(mLetAccount.getHint().toString());
        final EditView editView = new EditView(this);
        editView.setMaxLength(30);
        dialog.setMyContentView(editView);
        dialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (TextUtils.isEmpty(editView.getText().trim())) {
                    editView.setError(mLetAccount.getHint().toString());
                } else {
                    mPreferenceManager.setLastWithdraw(mMode,editView.getText().trim());
                    mLetAccount.setText(editView.getText().trim());
                    dialog.dismiss();
                }
            }
        }, false);
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.show();
    }

    /**
     * Same flow as the account editor, but limited to 10 characters and prefilled with the current
     * name.
     */
    private void showNameEdit() {
        final RoundedDialog dialog = new RoundedDialog(this);
        dialog.setTitle(mLetName.getHint().toString());
        final EditView editView = new EditView(this);
        editView.setMaxLength(10);
        editView.setText(mLetName.getText().toString());
        dialog.setMyContentView(editView);
        dialog.setPositiveButton(R.string.confirm, new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (TextUtils.isEmpty(editView.getText().trim())) {
                    editView.setError(mLetName.getHint().toString());
                } else {
                    mPreferenceManager.setLastWithdrawName(mMode, editView.getText().trim());
                    mLetName.setText(editView.getText().trim());
                    dialog.dismiss();
                }
            }
        }, false);
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.show();
    }

    /**
     * The dialog closes as soon as the password grid reports complete input, and that input is
     * sent straight on; onTextChanged does nothing.
     */
    private void showPayPasswd() {
        final RoundedDialog dialog = new RoundedDialog(this, 0.9f);
        dialog.setTitle(R.string.withdrawal_password);

        View view = View.inflate(this, R.layout.view_pay_password, null);
        GridPasswordView passwordView = (GridPasswordView) view.findViewById(R.id.pswView);
        passwordView.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override public void onTextChanged(String psw) {

            }

            @Override public void onInputFinish(String psw) {
                dialog.dismiss();
                completePasswd(psw);
            }
        });
        dialog.setMyContentView(view);

        dialog.show();
    }

    /**
     * Account, name and amount are read from the fields at send time, so they match what was on
     * screen when the password was finished.
     */
    private void completePasswd(String psw) {
        WithdrawBean withdrawBean = new WithdrawBean();
        withdrawBean.setAccount(mLetAccount.getText().toString().trim());
        withdrawBean.setChannel(mMode);
        withdrawBean.setName(mLetName.getText().toString().trim());
        mPresenter.cashOut(psw, Float.valueOf(mLetMoney.getValue()), withdrawBean);
    }

    /**
     * Opens the result screen, reports RESULT_OK to whoever started this one through request, and
     * closes this screen.
     */
    @Override public void success(String msg) {
        WithdrawResultActivity.show(this);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Failure only shows the reason; the form stays filled, so the user can submit again.
     */
    @Override public void failed(String reason) {
        Utils.showToast(getApplicationContext(), reason);
    }
}
