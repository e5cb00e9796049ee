/*
 * Shows one tab of the lawyer's jobs in a list with swipeable rows, filtered by a JobType passed
 * in its arguments. It fetches nothing on its own: the parent pager pushes rows in through
 * showJobs and failed, and getData calls after the first one go to the host activity's
 * OnMsgListener. While its view exists, each tab keeps in sync with the others through local
 * broadcasts: a deletion removes the row from the matching tabs, and opening a job clears its
 * new-status flag in every other tab. The ALL tab also turns the host's new-message marker on or
 * off, depending on whether any of its rows is still flagged.
 */
package com.cymevex.lawyer.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.cymevex.lawyer.R;
import com.cymevex.lawyer.bean.DisputeData;
import com.cymevex.lawyer.bean.JobType;
import com.cymevex.lawyer.bean.LawyerState;
import com.cymevex.lawyer.helper.MsgManager;
import com.cymevex.lawyer.in.OnMsgListener;
import com.cymevex.lawyer.mvp.MyJobListContact;
import com.cymevex.lawyer.presenter.MyJobListPresenter;
import com.cymevex.lawyer.ui.activity.JobDetailActivity;
import com.cymevex.lawyer.utils.Constants;
import com.cymevex.ui.MvpListFragment;
import com.cymevex.utils.Utils;

import java.util.List;

public class MyJobListFragment extends MvpListFragment<MyJobListPresenter> implements MyJobListContact.View {
    /**
     * Bundle key under which newInstance stores the JobType ordinal, which onCreate reads back.
     */
    public static final String JOB_TYPE = "status";
    /**
     * Shared by all instances and reloaded from R.array.task_status in each onCreate; initView
     * indexes it by the tab's JobType ordinal, so the array needs an entry for every ordinal used.
     */
    private static String[] TYPE_NAMES;
    @Bind(R.id.easy_recycle_view)
    EasyRecyclerView mEasyRecyclerView;

    private JobType mType;
    //消息回调
    private OnMsgListener mMsgListener;

    /**
     * Turns the first getData call, made by initData, into a no-op, because the parent pager
     * already asks for all jobs when it is created; only later calls reach the host.
     */
    private boolean mIsFirstRefresh = true;

    /**
     * Stores only the ordinal, which onCreate turns back into a JobType with JobType.valueOf(int);
     * onCreate reads the arguments unconditionally, so tabs must be built through this factory.
     */
    public static MyJobListFragment newInstance(JobType type) {
        Bundle args = new Bundle();
        args.putInt(JOB_TYPE, type.ordinal());
        MyJobListFragment fragment = new MyJobListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host does not have to implement OnMsgListener. If the cast fails, mMsgListener stays
        // null and requestUpdate, showJobs and resetAllFlag skip it.
        try {
            mMsgListener = (OnMsgListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = JobType.valueOf(getArguments().getInt(JOB_TYPE));
        TYPE_NAMES = getResources().getStringArray(R.array.task_status);
    }

    @Override
    public void initPresenter() {
        mPresenter = new MyJobListPresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.ACTION_JOB_DELETED);
        intentFilter.addAction(Constants.ACTION_JOB_PROXY_UPDATED);
        intentFilter.addAction(Constants.ACTION_RESET_JOB_STATUS);
        intentFilter.addAction(Constants.ACTION_NEW_JOB_STATUS);
        // Registered for each view and unregistered in onDestroyView, so the receiver only touches
        // mAdapter while this tab has a view.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mReceiver, intentFilter);

    }

    @Override
    public void initAdapter() {
        mAdapter = new MyJobAdapter(mActivity);
    }

    @Override
    public void initData() {
        getData(true);
    }

    @Override
    public void initView() {
        // Ordinal 0 gets the plain empty text; any other tab names its status, e.g. ordinal 3
        // formats no_coor_job with TYPE_NAMES[3].
        if (mType.ordinal() == 0) {
            setEmptyString(getString(R.string.no_job));
        } else {
            setEmptyString(getString(R.string.no_coor_job, TYPE_NAMES[mType.ordinal()]));

        }
        enableRefresh();
    }

    /**
     * After the first call, every refresh is handed to the host through requestUpdate; nothing is
     * loaded here and isRefresh is ignored.
     */
    @Override
    public void getData(boolean isRefresh) {
        if (mIsFirstRefresh) {
            mIsFirstRefresh = false;
        } else {
            requestUpdate();
        }
    }

    private void requestUpdate() {
        if (mMsgListener != null) {
            mMsgListener.refreshJob();
        }
    }

    /**
     * Replaces the whole list rather than appending. For the ALL tab it ORs the new-status flag
     * over every row and, if any is set, asks the host to show marker 2; it never clears the
     * marker here, which is left to resetAllFlag.
     */
    @Override
    public void showJobs(List<DisputeData> disputeDatas) {
        mAdapter.clear();
        mAdapter.addAll(disputeDatas);
        if (mType == JobType.ALL) {
            boolean hasNew = false;
            for (int i = 0; i < mAdapter.getCount(); i++) {
                hasNew |= mAdapter.getItem(i).isHasNewStatus();
            }
            if (hasNew && mMsgListener != null) {
                mMsgListener.showNewMsg(2);
            }
        }
    }

    @Override
    public void failed(String reason) {
        // Stops the pull-to-refresh spinner; the error view replaces the list only when there are
        // no rows, so earlier data stays on screen while the reason shows as a toast.
        mEasyRecyclerView.getSwipeToRefresh().setRefreshing(false);
        if (mAdapter.getCount() == 0) {
            mEasyRecyclerView.showError();
        }
        Utils.showToast(mActivity, reason);
    }

    /**
     * Does not remove the row directly: the broadcast reaches this tab's own receiver as well as
     * the other tabs', and each removes the row there.
     */
    @Override
    public void deleteSuccess(int id, String msg) {
        //发送广播
        Intent intent = new Intent(Constants.ACTION_JOB_DELETED);
        // The extra key must match the key read in mReceiver.
        intent.putExtra(Constants.DELETED_ID, id);
        LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
        Utils.showToast(mActivity, msg);

    }

    @Override
    public void deleteFailed(String reason) {
        Utils.showToast(mActivity, reason);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves which rows are swiped open, keyed by job id through the adapter's
        // ViewBinderHelper; onViewStateRestored reads them back.
        if (mAdapter != null) {
            ((MyJobAdapter) mAdapter).saveStates(outState);
        }

    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (mAdapter != null) {
            ((MyJobAdapter) mAdapter).restoreStates(savedInstanceState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Used by the parent pager to route each type's job list to the matching tab.
     */
    public JobType getType() {
        return mType;
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Constants.ACTION_JOB_DELETED.equals(intent.getAction())) {
                // A missing extra yields id 0. Only the ALL, COMPLETED and CANCELED tabs look for
                // the row; the first row with that id is removed and the method returns.
                int id = intent.getIntExtra(Constants.DELETED_ID, 0);
                if (mType == JobType.ALL || mType == JobType.COMPLETED || mType == JobType.CANCELED) {
                    for (int i = 0; i < mAdapter.getCount(); i++) {
                        DisputeData disputeData = mAdapter.getItem(i);
                        if (disputeData.getId() == id) {
                            mAdapter.remove(disputeData);
                            return;
                        }
                    }
                }
            } else if (Constants.ACTION_JOB_PROXY_UPDATED.equals(intent.getAction())) {
                // Every list fragment with a live view receives this broadcast, so the host's
                // refreshJob can be called once per tab.
                requestUpdate();
            } else if (Constants.ACTION_RESET_JOB_STATUS.equals(intent.getAction())) {
                // The broadcast comes from resetStatus in the tab whose row was tapped, and that
                // tab has already cleared its own row, so it returns here. E.g. a tap in the
                // ACCEPTED tab makes the ACCEPTED receiver return, while the ALL tab clears its
                // copy and rechecks its marker.
                JobType type = JobType.valueOf(intent.getIntExtra(Constants.DISPUTE_TYPE, 0));
                if (type == mType) {
                    return;
                }

                // Only the first row with the id is cleared, and the list is redrawn so that its
                // dot disappears.
                int id = intent.getIntExtra(Constants.DISPUTE_ID, 0);
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    DisputeData disputeData = mAdapter.getItem(i);
                    if (disputeData.getId() == id) {
                        disputeData.setHasNewStatus(false);
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                }

                // Runs after the row is cleared, so the ALL tab's check sees the updated flag.
                if (mType == JobType.ALL) {
                    resetAllFlag();
                }

            }
        }
    };

    /**
     * Counterpart of showJobs: when no row in this tab is flagged any more, asks the host to reset
     * marker 2. It does not check the tab type itself; both callers call it only for ALL.
     */
    private void resetAllFlag() {
        boolean hasNew = false;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            hasNew |= mAdapter.getItem(i).isHasNewStatus();
        }
        if (!hasNew && mMsgListener != null) {
            mMsgListener.resetMsgStatus(2);
        }
    }

    /**
     * Adapter for the job rows; its ViewBinderHelper remembers each row's swipe state by job id,
     * so an open row stays open across holder recycling.
     */
    private class MyJobAdapter extends RecyclerArrayAdapter<DisputeData> {
        //控制Item展开
        private final ViewBinderHelper mViewBinderHelper = new ViewBinderHelper();


        public MyJobAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyJobHolder(parent);
        }

        @Override
        public void OnBindViewHolder(BaseViewHolder holder, int position) {
            super.OnBindViewHolder(holder, position);
            // Keyed by the job id as a string, so two rows with the same id would share one swipe
            // state.
            mViewBinderHelper.bind(((MyJobHolder) holder).mSwipeRevealLayout, String.valueOf(getItem(position).getId()));
        }

        public void saveStates(Bundle outState) {
            mViewBinderHelper.saveStates(outState);
        }

        public void restoreStates(Bundle inState) {
            mViewBinderHelper.restoreStates(inState);
        }
    }

    /**
     * One job row: the content area opens the detail, the bottom area deletes, and v_new_status is
     * the new-status dot.
     */
    private class MyJobHolder extends BaseViewHolder<DisputeData> implements View.OnClickListener {
        private TextView mTvConsumerName;
        private TextView mTvTime;
        private TextView mTvMerchant;
        private TextView mTvOrderNo;
        private TextView mTvStatus;
        private SimpleDraweeView mDraweeView;
        private SwipeRevealLayout mSwipeRevealLayout;
        private View mLlContent, mLlBottom, mVNewStatus;

        public MyJobHolder(ViewGroup parent) {
            super(parent, R.layout.item_my_task);
            mTvConsumerName = $(R.id.tv_consumer_name);
            mTvMerchant = $(R.id.tv_merchant);
            mTvOrderNo = $(R.id.tv_order_no);
            mTvTime = $(R.id.tv_task_time);
            mTvStatus = $(R.id.tv_task_status);
            mDraweeView = $(R.id.sdv_consumer_avatar);
            mSwipeRevealLayout = $(R.id.swipe);
            mLlContent = $(R.id.ll_content);
            mLlBottom = $(R.id.rl_bottom);
            mVNewStatus = $(R.id.v_new_status);

            // Both clickable areas share this holder as their listener; onClick tells them apart
            // by view id and finds the job through the view's tag.
            mLlContent.setOnClickListener(this);
            mLlBottom.setOnClickListener(this);
        }

        @Override
        public void setData(DisputeData data) {
            super.setData(data);
            mDraweeView.setImageURI(Utils.toUri(data.getUser_object().getAvatar()));
            mTvConsumerName.setText(data.getUser_object().getNick_name());
            mTvMerchant.setText(data.getMerchant_name());
            mTvOrderNo.setText(getString(R.string.order_no, data.getId()));
            mTvStatus.setText(data.getLawyerState().toString());
            mTvTime.setText(getString(R.string.token_time, data.getTakenTime()));
            // Swiping is locked for every state except CANCELED and COMPLETED, so only those rows
            // can be swiped open.
            if (data.getLawyerState() != LawyerState.CANCELED && data.getLawyerState() != LawyerState.COMPLETED) {
                mSwipeRevealLayout.setLockDrag(true);
            } else {
                mSwipeRevealLayout.setLockDrag(false);
            }
            // The tags are reset on each bind, so a recycled holder's clicks act on its current
            // job, not an earlier one.
            mLlContent.setTag(data);
            mLlBottom.setTag(data);

            if (data.isHasNewStatus()) {
                mVNewStatus.setVisibility(View.VISIBLE);
            } else {
                mVNewStatus.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            DisputeData disputeData = (DisputeData) v.getTag();
            switch (v.getId()) {
                case R.id.rl_bottom:
                    // Nothing is removed here; rows only leave the list through the receiver on
                    // ACTION_JOB_DELETED, which deleteSuccess sends.
                    mPresenter.deleteJob(disputeData.getId());
                    break;
                case R.id.ll_content:
                    // Clears the new-status flag before leaving for the detail screen.
                    resetStatus(v, disputeData);
                    // MyJobPagerFragment.onActivityResult checks this request code, together with
                    // RESULT_FUND_SUCCESS, before it reloads all jobs.
                    JobDetailActivity.request(mActivity, disputeData, Constants.JOB_DETAIL_REQUEST);
                    break;
            }

        }

        /**
         * Clears the flag in the model, in MsgManager and on screen, then broadcasts the job id
         * and this tab's ordinal so the other tabs clear their copy. v is the tapped ll_content,
         * so v_new_status must sit inside it for findViewById to find it.
         */
        private void resetStatus(View v, DisputeData disputeData) {
            disputeData.setHasNewStatus(false);
            MsgManager.getInstance(mActivity).resetJobStatus(disputeData.getId());
            v.findViewById(R.id.v_new_status).setVisibility(View.GONE);


            Intent intent = new Intent(Constants.ACTION_RESET_JOB_STATUS);
            intent.putExtra(Constants.DISPUTE_ID, disputeData.getId());
            intent.putExtra(Constants.DISPUTE_TYPE, mType.ordinal());
            LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
            // The receiver skips broadcasts from its own tab type, so the ALL tab rechecks its
            // marker directly here.
            if (mType == JobType.ALL) {
                resetAllFlag();
            }
        }
    }
}
