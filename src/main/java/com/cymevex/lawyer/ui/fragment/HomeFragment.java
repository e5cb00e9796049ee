/*
 * Shows the current task as one of three panels: a task card, a no-task panel or an error panel,
 * switched by the HomeContact.View callbacks. showCurrentJob fills the card through the inner
 * JobView, whose taps open user info, dialing, task detail, proxy upload, the map or
 * ReasonActivity. Screens started for a result report back to onActivityResult, which clears the
 * task, reloads it, or broadcasts a proxy update and then reloads.
 */
package com.cymevex.lawyer.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cymevex.lawyer.R;
import com.cymevex.lawyer.bean.DisputeData;
import com.cymevex.lawyer.mvp.HomeContact;
import com.cymevex.lawyer.presenter.HomePresenter;
import com.cymevex.lawyer.ui.activity.ConsumerInfoActivity;
import com.cymevex.lawyer.ui.activity.JobContentActivity;
import com.cymevex.lawyer.ui.activity.ReasonActivity;
import com.cymevex.lawyer.ui.activity.UploadProxyActivity;
import com.cymevex.lawyer.utils.Constants;
import com.cymevex.ui.MvpFragment;
import com.cymevex.ui.activity.MapActivity;
import com.cymevex.utils.Utils;

public class HomeFragment extends MvpFragment<HomePresenter> implements HomeContact.View {
    @Bind(R.id.ll_no_task) View mLlNoTask;
    @Bind(R.id.ll_with_task) View mLlWithTask;
    @Bind(R.id.view_error) View mErrorView;
    /**
     * Request codes must stay distinct from each other and from TASK_DETAIL_REQUEST below, or
     * results would be routed to the wrong branch.
     */
    private static final int REQUEST_CANCEL = 432;
    private static final int REQUEST_UPLOAD = 433;

    public static HomeFragment newInstance() {

        Bundle args = new Bundle();

        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return setContentView(R.layout.fragment_home, inflater, container);
    }

    @Override public void initPresenter() {
        mPresenter = new HomePresenter();
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Each branch needs both the matching request code and the expected result code; any other
     * pair, including a cancelled screen, changes nothing here before it is passed to super.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CANCEL && resultCode == Activity.RESULT_OK) {
            showNoJob();
        } else if (requestCode == Constants.TASK_DETAIL_REQUEST && resultCode == Constants.RESULT_TAKE_JOB) {
            mPresenter.getCurrentJob();
        } else if (requestCode == REQUEST_UPLOAD && resultCode == Activity.RESULT_OK) {
            // The local broadcast lets receivers for ACTION_JOB_PROXY_UPDATED in this process
            // refresh after an upload; this panel then reloads the job.
            Intent intent = new Intent(Constants.ACTION_JOB_PROXY_UPDATED);
            LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
            mPresenter.getCurrentJob();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each of showCurrentJob, showNoJob and failed leaves exactly one of the three panels visible.
     */
    @Override public void showCurrentJob(DisputeData disputeData) {
        //是否显示任务
        mLlWithTask.setVisibility(View.VISIBLE);
        mLlNoTask.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        // A new JobView is bound on every call; binding replaces the card's click listeners, so
        // taps use the DisputeData shown last.
        JobView jobView = new JobView(mLlWithTask);
        jobView.bindData(disputeData);
    }

    @Override public void showNoJob() {
        //是否显示任务
        mLlWithTask.setVisibility(View.GONE);
        mLlNoTask.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
    }

    @Override public void failed(String reason) {
        mLlWithTask.setVisibility(View.GONE);
        mLlNoTask.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        Utils.showToast(mActivity, reason);
    }

    @Override public void msg(String msg) {
        Utils.showToast(mActivity, msg);
    }

    /**
     * Hides the error panel and reloads; no panel is visible until a callback arrives.
     */
    @OnClick(R.id.view_error) void retry() {
        mErrorView.setVisibility(View.GONE);
        mPresenter.getCurrentJob();
    }

    /**
     * Inner non-static class, so its handlers can use the fragment's mActivity, mPresenter,
     * resources and request codes, and can start screens with the fragment as the result target.
     */
    public class JobView {
        @Bind(R.id.sdv_user_avatar) SimpleDraweeView mSdvUserAvatar;
        @Bind(R.id.tv_user_name) TextView mTvUserName;
        @Bind(R.id.tv_user_phone) TextView mTvUserPhone;
        @Bind(R.id.tv_remind_message) TextView mTvMessage;
        private DisputeData mDisputeData;

        public JobView(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * The reminder text is taken from the TextView as it already is, not from disputeData. If
         * it is Spannable, each URLSpan is replaced by a MyURLSpan over the same range, so a tap
         * opens ReasonActivity instead of a link. clearSpans removes all other spans, so only the
         * link ranges keep a span. LinkMovementMethod is what lets the spans receive taps.
         */
        public void bindData(DisputeData disputeData) {
            mDisputeData = disputeData;
            mTvMessage.setMovementMethod(LinkMovementMethod.getInstance());
            CharSequence text = mTvMessage.getText();
            if (text instanceof Spannable) {
                int end = text.length();
                Spannable sp = (Spannable) mTvMessage.getText();
                URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                style.clearSpans();
                for (final URLSpan url : urls) {
                    MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
                    // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the end of a link range join
                    // that span.
                    style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                mTvMessage.setText(style);
            }

            mSdvUserAvatar.setImageURI(Utils.toUri(disputeData.getUser_object().getAvatar()));
            mTvUserName.setText(mDisputeData.getUser_object().getNick_name());
            mTvUserPhone.setText(mDisputeData.getUser_object().getMobile_no());
        }

        @OnClick(R.id.iv_call_user) void call() {
            Utils.dial(mActivity, mDisputeData.getUser_object().getMobile_no());
        }

        @OnClick(R.id.tv_upload_entrustment) void showUploadTrust() {
            // Started with the fragment as the result target, so REQUEST_UPLOAD comes back to
            // onActivityResult.
            UploadProxyActivity.request(HomeFragment.this, mDisputeData, REQUEST_UPLOAD);
        }

        @OnClick(R.id.sdv_user_avatar) void showUserInfo() {
            ConsumerInfoActivity.show(mActivity, mDisputeData.getUser_object());
        }

        @OnClick(R.id.tv_task_detail) void showDetail() {
            JobContentActivity.show(mActivity, mDisputeData);
        }

        /**
         * Coordinates count as known only when both are above zero. A zero or negative value sends
         * a position request for the job id instead of opening the map, and the current job is
         * reloaded in both cases.
         */
        @OnClick(R.id.tv_see_location) void showLocation() {
            if (mDisputeData.getMeeting_lat() > 0 && mDisputeData.getMeeting_lng() > 0) {
                MapActivity.showMap(mActivity, mDisputeData.getMeeting_lat(),
                        mDisputeData.getMeeting_lng(), "");
            } else {
                mPresenter.requestPosition(mDisputeData.getId());
            }
            mPresenter.getCurrentJob();
        }

        private class MyURLSpan extends URLSpan {
            public MyURLSpan(String url) {
                super(url);
            }

            /**
             * Ignores the span's URL and opens ReasonActivity for this job; RESULT_OK under
             * REQUEST_CANCEL then switches to the no-task panel.
             */
            @Override
            public void onClick(View widget) {
                ReasonActivity.request(HomeFragment.this, mDisputeData.getId(), REQUEST_CANCEL);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Keeps the base link styling, then overrides the colour with colorPrimary.
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(false); //去掉下划线
            }
        }
    }
}
