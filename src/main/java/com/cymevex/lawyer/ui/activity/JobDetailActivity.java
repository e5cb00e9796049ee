/*
 * Shows one DisputeData record. It fills the user's avatar, name, phone, state and proxy amount,
 * then picks the status panel that matches getLawyerState. The record comes from the intent extra
 * written by request, or from the saved-state bundle after recreation. Most states inflate a panel
 * layout into the single ViewStub, and an inner holder class binds and fills that panel.
 * ToBeCalView previews a repayment as the user types and passes the entered compensation to the
 * presenter's fund. fundSuccess sets RESULT_FUND_SUCCESS and finishes, while fundFailed only shows
 * a toast.
 */
package com.cymevex.lawyer.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cymevex.lawyer.R;
import com.cymevex.lawyer.bean.DisputeData;
import com.cymevex.lawyer.mvp.JobDetailContact;
import com.cymevex.lawyer.presenter.JobDetailPresenter;
import com.cymevex.lawyer.utils.Constants;
import com.cymevex.ui.MvpToolBarActivity;
import com.cymevex.utils.Utils;
import com.cymevex.widget.LeftTextEdit;
import com.cymevex.widget.RoundedDialog;

/**
 * Acts as the JobDetailContact.View for a JobDetailPresenter that initPresenter creates.
 */
public class JobDetailActivity extends MvpToolBarActivity<JobDetailPresenter> implements JobDetailContact.View {

    @Bind(R.id.sdv_user_avatar)
    SimpleDraweeView mSdvUserAvatar;
    @Bind(R.id.tv_user_name)
    TextView mTvUserName;
    @Bind(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @Bind(R.id.let_status)
    TextView mTvStatus;
    @Bind(R.id.let_proxy_money)
    LeftTextEdit mLteMoney;
    @Bind(R.id.tv_proxy_image)
    TextView mTvProxyImages;
    /**
     * A ViewStub can be inflated only once, so each screen instance shows at most one status
     * panel.
     */
    @Bind(R.id.stub)
    ViewStub mStub;

    /**
     * Used as the key for both the intent extra and the saved-state bundle.
     */
    private static final String JOB_DETAIL = "detail";
    /**
     * Is read without null checks everywhere, so it must be set before initViews runs.
     */
    private DisputeData mDisputeData;


    /**
     * Callers receive the outcome in onActivityResult with the given requestCode. After a
     * successful fund the result code is Constants.RESULT_FUND_SUCCESS.
     */
    public static void request(Activity activity, DisputeData data, int requestCode) {
        Intent intent = new Intent(activity, JobDetailActivity.class);
        intent.putExtra(JOB_DETAIL, data);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_task_detail);
        // The saved bundle is preferred, so a recreated activity shows the record it saved rather
        // than re-reading the intent.
        if (savedInstanceState != null) {
            mDisputeData = savedInstanceState.getParcelable(JOB_DETAIL);
        } else {
            mDisputeData = getIntent().getParcelableExtra(JOB_DETAIL);
        }
        initViews();
    }

    private void initViews() {
        // Assumes getUser_object is non-null, because call, showUser and the name and phone lines
        // all dereference it.
        mSdvUserAvatar.setImageURI(Utils.toUri(mDisputeData.getUser_object().getAvatar()));
        mTvUserName.setText(mDisputeData.getUser_object().getNick_name());
        mTvUserPhone.setText(mDisputeData.getUser_object().getMobile_no());
        mTvStatus.setText(mDisputeData.getLawyerState().toString());
        mLteMoney.setText(getString
                (R.string.money_value, Utils.subZeroAndDot(mDisputeData.getProxy_amount())));

        // Picks exactly one panel. Any state not listed, such as a job not yet accepted, falls to
        // showNotAccept.
        switch (mDisputeData.getLawyerState()) {
            case AUDIT_FAILED:
                showAuditFailed();
                break;
            case CANCELED:
                showCanceled();
                break;
            case COMPLETED:
                showCompleted();
                break;
            case ACCEPTED:
                showAccepted();
                break;
            case PENDING_COMPUTATE:
                showTobeCal();
                break;
            case PENDING_PAY:
                showTobePay();
                break;
            default:
                showNotAccept();
                break;
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(JOB_DETAIL, mDisputeData);
    }


    @Override
    public void initPresenter() {
        // Nothing else here configures the presenter. submit uses it through mPresenter.fund.
        mPresenter = new JobDetailPresenter();

    }

    @Override
    public void showNotAccept() {
        // No panel is inflated, and the proxy money and image label are hidden.
        mLteMoney.setVisibility(View.GONE);
        mTvProxyImages.setVisibility(View.GONE);
    }

    /**
     * Leaves the common fields visible and the stub uninflated.
     */
    @Override
    public void showAccepted() {
    }

    @Override
    public void showAuditFailed() {
    }

    @Override
    public void showTobeCal() {
        // The layout resource must be set before inflate, or the stub has nothing to inflate.
        mStub.setLayoutResource(R.layout.view_status_to_be_cal);
        View inflate = mStub.inflate();
        // No reference is kept, because the holder stays reachable through the watcher and click
        // listener it attaches to the panel's views.
        new ToBeCalView(inflate);
    }

    @Override
    public void showTobePay() {
        mStub.setLayoutResource(R.layout.view_status_to_be_pay);
        View inflate = mStub.inflate();
        ToBePayView toBePayView = new ToBePayView(inflate);
        toBePayView.bindData();
    }

    @Override
    public void showCompleted() {
        mStub.setLayoutResource(R.layout.view_status_completed);
        View inflate = mStub.inflate();
        CompletedView completedView = new CompletedView(inflate);
        completedView.bindData();
    }

    @Override
    public void showCanceled() {
        // Like showNotAccept, this hides the money and image label, then adds the cancel-reason
        // panel.
        mLteMoney.setVisibility(View.GONE);
        mTvProxyImages.setVisibility(View.GONE);
        mStub.setLayoutResource(R.layout.view_status_canceled);
        View inflate = mStub.inflate();
        CanceledView canceledView = new CanceledView(inflate);
        canceledView.bindData();

    }

    @Override
    public void fundSuccess(String msg) {
        RoundedDialog dialog = new RoundedDialog(this);

        dialog.setTitle(msg);
        dialog.setPositiveButton(R.string.i_know, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same result is set whether the lawyer taps the button or dismisses the
                // dialog, so the caller sees it either way.
                setResult(Constants.RESULT_FUND_SUCCESS);
                finish();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                setResult(Constants.RESULT_FUND_SUCCESS);
                finish();
            }
        });
        // Once the dialog is shown, the button and the dismiss listener both lead to the same
        // result and finish.
        dialog.show();
    }

    @Override
    public void fundFailed(String reason) {
        // The screen stays open, so the user can change the amount and submit again.
        Utils.showToast(getApplicationContext(), reason);
    }

    @OnClick(R.id.iv_call_user)
    void call() {
        Utils.dial(this, mDisputeData.getUser_object().getMobile_no());
    }

    @OnClick(R.id.tv_job_detail)
    void detail() {
        JobContentActivity.show(this, mDisputeData);
    }


    @OnClick(R.id.tv_proxy_image)
    void proxyImages() {
        // A null or empty image list shows a toast instead of opening the image screen.
        if (mDisputeData.getProxImages() == null || mDisputeData.getProxImages().size() == 0) {
            Utils.showToast(getApplicationContext(), R.string.no_uploaded_proxy_image);
            return;
        }
        ProxyImagesActivity.show(this, mDisputeData);
    }

    @OnClick(R.id.sdv_user_avatar)
    void showUser() {
        ConsumerInfoActivity.show(this, mDisputeData.getUser_object());
    }


    /**
     * Holds the pending-computation panel and keeps its repayment label in step with the
     * compensation the user types.
     */
    public class ToBeCalView {

        @Bind(R.id.et_compensation)
        EditText mEtCompensation;
        @Bind(R.id.tv_re_payment)
        TextView mTvRePayment;

        /**
         * Both are reused by every setRePay call. The builder is cleared each time and the same
         * span is applied again.
         */
        SpannableStringBuilder mSpannableBuilder;
        ForegroundColorSpan mColorSpan;

        private TextWatcher mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input shows a repayment of 0.
                if (TextUtils.isEmpty(s.toString())) {
                    setRePay(0);
                } else {
                    int merchantCompensation = Integer.valueOf(s.toString());
                    // A compensation below the proxy amount previews 0, and submit refuses it as
                    // well.
                    if (merchantCompensation < mDisputeData.getProxy_amount()) {
                        setRePay(0);
                    } else {
                        // proxy amount plus 10% of the compensation above it
                        float salary = merchantCompensation - mDisputeData.getProxy_amount();
                        // For example, with a proxy amount of 500 and an input of 1500, salary is
                        // 1000 and repay is 100 + 500 = 600.
                        float repay = salary * 0.1f + mDisputeData.getProxy_amount();
                        setRePay(repay);
                    }

                }
            }
        };

        /**
         * Binding must come first, and the span and builder must exist before setRePay(0) draws
         * the initial label. The watcher is added last, so it only reacts to the user's edits.
         */
        public ToBeCalView(View view) {
            ButterKnife.bind(this, view);
            mColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
            mSpannableBuilder = new SpannableStringBuilder();
            setRePay(0);
            mEtCompensation.addTextChangedListener(mTextWatcher);
        }


        @OnClick(R.id.tv_submit)
        void submit() {
            // Blank input only shows a toast.
            if (TextUtils.isEmpty(mEtCompensation.getText().toString())) {
                Utils.showToast(getApplicationContext(), R.string.please_input_merchant_pay);
            } else {
                int merchantPay = Integer.parseInt(mEtCompensation.getText().toString());
                // Below the proxy amount, nothing is sent, and a dialog offers to dial the number
                // in dial_num.
                if (merchantPay < mDisputeData.getProxy_amount()) {
                    RoundedDialog dialog = new RoundedDialog(JobDetailActivity.this);
                    dialog.setTitle(R.string.submit_repay_failed);
                    dialog.setNegativeButton(R.string.cancel, null);
                    dialog.setPositiveButton(R.string.contact, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.dial(JobDetailActivity.this, getString(R.string.dial_num));
                        }
                    });
                    dialog.show();
                } else {
                    // Sends the record id and the entered whole-number amount.
                    mPresenter.fund(mDisputeData.getId(), merchantPay);
                }
            }
        }

        /**
         * Rebuilds the label as the order_payment text followed by the formatted amount. Only the
         * amount, from start to the end, gets the primary color. With repay 600, start is the
         * length of the order_payment text. EXCLUSIVE_EXCLUSIVE keeps text added at either edge
         * uncolored.
         */
        private void setRePay(float repay) {
            mSpannableBuilder.clear();
            mSpannableBuilder.append(getString(R.string.order_payment));
            int start = mSpannableBuilder.length();
            mSpannableBuilder.append(getString(R.string.money_value, Utils.subZeroAndDot(repay)));
            mSpannableBuilder.setSpan(mColorSpan, start,
                    mSpannableBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvRePayment.setText(mSpannableBuilder);
        }

    }

    /**
     * Shows the stored compensation and the stored rebate amount, with the rebate in the primary
     * color, as read-only data.
     */
    public class ToBePayView {

        @Bind(R.id.let_merchant_pay)
        LeftTextEdit mLteMerchantPay;
        @Bind(R.id.tv_message)
        TextView mTvMessage;

        public ToBePayView(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindData() {
            mLteMerchantPay.setText(getString
                    (R.string.money_value, Utils.subZeroAndDot(mDisputeData.getCompensate_amount())));

            SpannableStringBuilder builder = new SpannableStringBuilder();
            // A fresh builder and span are made per call, since bindData is called once per panel.
            ForegroundColorSpan mColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
            builder.append(getString(R.string.order_payment));
            int start = builder.length();
            builder.append(getString(R.string.money_value, Utils.subZeroAndDot(mDisputeData.getRebate_amount())));
            builder.setSpan(mColorSpan, start,
                    builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvMessage.setText(builder);
        }
    }

    /**
     * Shows only the stored compensation amount for a completed job.
     */
    public class CompletedView {

        @Bind(R.id.let_merchant_pay)
        LeftTextEdit mLteMerchantPay;

        public CompletedView(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindData() {
            mLteMerchantPay.setText(getString
                    (R.string.money_value, Utils.subZeroAndDot(mDisputeData.getCompensate_amount())));
        }
    }

    /**
     * Shows the cancel reason stored on the record.
     */
    public class CanceledView {

        @Bind(R.id.tv_cancel_reason)
        TextView mTvCancelReason;

        public CanceledView(View view) {
            ButterKnife.bind(this, view);

        }

        public void bindData() {
            mTvCancelReason.setText(mDisputeData.getLawyer_cancel_reason());
        }

    }


}
