/*
 * Shows a paged, pull-to-refresh list of tasks in one fixed sort order, which is chosen when the
 * fragment is created and kept as an int ordinal in its arguments. getData reads the current
 * coordinates from App and asks TaskListPresenter for the first or the next page. The presenter
 * answers through showJobs, addJobs or failed, which fill or keep the TaskAdapter. Each row is
 * drawn by TaskHolder, which reads mHasPosition as set by the last refresh to decide whether a
 * distance can be shown. Becoming visible and coming back from the detail screen with a taken job
 * both start a fresh load.
 */
package com.cymevex.lawyer.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.cymevex.lawyer.App;
import com.cymevex.lawyer.R;
import com.cymevex.lawyer.bean.DisputeData;
import com.cymevex.lawyer.in.OnMsgListener;
import com.cymevex.lawyer.mvp.TaskListContact;
import com.cymevex.lawyer.presenter.TaskListPresenter;
import com.cymevex.lawyer.ui.activity.TaskDetailActivity;
import com.cymevex.lawyer.utils.Constants;
import com.cymevex.ui.MvpListFragment;
import com.cymevex.utils.Utils;

import java.util.List;

public class TaskListFragment extends MvpListFragment<TaskListPresenter> implements TaskListContact.View {
    /**
     * Arguments key under which newInstance stores the SortBy ordinal and onCreate reads it back.
     */
    public static final String SORT = "sort";

    private SortBy mSortBy;
    private boolean mHasPosition;
    /**
     * The host activity as cast in onAttach; getData calls it on every refresh.
     */
    private OnMsgListener mTabRefreshListener;

    /**
     * The ordinal travels through the arguments bundle, so the constant order must stay in step
     * with valueOf (0, 1, 2).
     */
    public enum SortBy {
        TIME, DISTANCE, MONEY;

        @Override
        public String toString() {
            // These strings are what getData sends to the presenter as the sort key.
            return this == TIME ? "time" : this == DISTANCE ? "distance" : "amount";
        }

        /**
         * Any value other than 0 or 1 falls through to MONEY, so 7 gives MONEY; this overload sits
         * beside the enum's built-in valueOf(String).
         */
        public static SortBy valueOf(int i) {
            return i == 0 ? TIME : i == 1 ? DISTANCE : MONEY;
        }
    }

    /**
     * Stores the ordinal rather than the enum, e.g. DISTANCE as 1, which onCreate turns back into
     * the constant with valueOf(int).
     */
    public static TaskListFragment newInstance(SortBy sortBy) {
        Bundle args = new Bundle();
        args.putInt(SORT, sortBy.ordinal());
        TaskListFragment fragment = new TaskListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mPresenter stays null until initPresenter has run, so a visibility hint that arrives
        // before then does not start a load.
        if (isVisibleToUser && mPresenter != null) {
            onRefresh();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The cast only succeeds when the host implements OnMsgListener; a failed cast is
            // printed and leaves the field null.
            mTabRefreshListener = (OnMsgListener) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSortBy = SortBy.valueOf(getArguments().getInt(SORT));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        enableRefresh();
        enableLoadmore(mAdapter);
        setEmptyString(getString(R.string.no_task));
    }

    @Override
    public void initPresenter() {
        mPresenter = new TaskListPresenter();
    }

    @Override
    public void initAdapter() {
        mAdapter = new TaskAdapter(mActivity);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void showJobs(List<DisputeData> disputeDatas) {
        // A first page replaces the rows, and clearing first keeps rows from the previous load
        // from staying above the new ones.
        mAdapter.clear();
        mAdapter.addAll(disputeDatas);
    }

    @Override
    public void addJobs(List<DisputeData> disputeDatas) {
        // Load-more pages are appended after the rows already shown.
        mAdapter.addAll(disputeDatas);
    }

    @Override
    public void failed(String reason) {
        // Stops the pull-to-refresh spinner; the error view replaces the list only when it has no
        // rows, so a failed load-more keeps the loaded pages visible.
        mEasyRecyclerView.getSwipeToRefresh().setRefreshing(false);
        if (mAdapter.getCount() == 0)
            mEasyRecyclerView.showError();
        Utils.showToast(mActivity, reason);
    }

    @Override
    public void onItemClick(int position) {
        // The request code must match the check in onActivityResult.
        TaskDetailActivity.request(mActivity, mAdapter.getItem(position), Constants.TASK_DETAIL_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("task_list", "on activity result");
        // Only RESULT_TAKE_JOB from the detail screen triggers the broadcast and the reload.
        if (requestCode == Constants.TASK_DETAIL_REQUEST && resultCode == Constants.RESULT_TAKE_JOB) {
            Intent intent = new Intent(Constants.ACTION_TAKE_NEW_JOB);
            LocalBroadcastManager.getInstance(mActivity).sendBroadcast(intent);
            onRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void getData(boolean isRefresh) {
        // A refresh records whether a position is known before it asks for the first page, while
        // load-more reuses the flag from the last refresh.
        if (isRefresh) {
            mTabRefreshListener.resetMsgStatus(1);
            // Both coordinates must be above zero, so (31.2, 121.5) counts as a position, while a
            // zero or negative value, such as a latitude of -33.9, counts as none.
            if (App.getLAT() > 0 && App.getLNG() > 0)
                mHasPosition = true;
            else
                mHasPosition = false;
            mPresenter.getTaskList(mSortBy.toString(), App.getLAT(), App.getLNG());
        } else
            mPresenter.moreTaskList(mSortBy.toString(), App.getLAT(), App.getLNG());
    }

    private class TaskHolder extends BaseViewHolder<DisputeData> {
        private SimpleDraweeView mSdvAvatar;
        private TextView mTvConsumerName;
        private TextView mTvTaskType;
        private TextView mTvTime;
        private TextView mTvDistance;
        private TextView mTvMerchant;
        private TextView mTvMoney;

        /**
         * Inflates item_task and looks up each row view once, so setData only has to set content.
         */
        TaskHolder(ViewGroup parent) {
            super(parent, R.layout.item_task);
            mSdvAvatar = $(R.id.sdv_consumer_avatar);
            mTvConsumerName = $(R.id.tv_consumer_name);
            mTvTaskType = $(R.id.tv_task_type);
            mTvTime = $(R.id.tv_task_time);
            mTvDistance = $(R.id.tv_task_distance);
            mTvMoney = $(R.id.tv_task_money);
            mTvMerchant = $(R.id.tv_merchant);
        }

        @Override
        public void setData(DisputeData data) {
            super.setData(data);
            mSdvAvatar.setImageURI(Utils.toUri(data.getUser_object().getAvatar()));
            mTvConsumerName.setText(data.getUser_object().getNick_name());
            mTvTaskType.setText(data.getCategory_name());
            mTvMoney.setText(Utils.subZeroAndDot(data.getAmount()));
            mTvTime.setText(Utils.getShortTimeInterval(data.getCreated_at()));
            mTvMerchant.setText(data.getMerchant_name());
            // Distance text needs a known position and a positive distance; otherwise the row
            // shows the unknown string.
            if (mHasPosition && data.getDistance() > 0) {
                // Below 1000 the value goes to the meter string as is, e.g. 850; from 1000 up it
                // is divided by 1000f, so 2500 becomes 2.5 for the kilometer string.
                if (data.getDistance() < 1000) {
                    mTvDistance.setText(getString(R.string.meter, data.getDistance()));
                } else {
                    float dis = data.getDistance() / 1000f;
                    mTvDistance.setText(getString(R.string.kilometer, dis));
                }
            } else {
                mTvDistance.setText(R.string.unknown);
            }
        }
    }

    /**
     * Every row uses TaskHolder, whatever the viewType.
     */
    private class TaskAdapter extends RecyclerArrayAdapter<DisputeData> {
        TaskAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new TaskHolder(parent);
        }
    }
}
