/*
 * Shows the user's withdrawal records on a list screen with pull-to-refresh. The base list
 * activity creates the presenter, the adapter and the list. The presenter's start() loads the
 * first page, and a refresh calls start() again through getData. Results arrive in showRecord,
 * which replaces the adapter's rows. failed swaps the list for its error view and shows a toast.
 * Each row is filled by RecordHolder, which colours the amount by its direction and shows a status
 * line only for pending withdrawals.
 */
package com.cymevex.lawyer.ui.activity.uc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.cymevex.lawyer.R;
import com.cymevex.lawyer.bean.BalanceRecordBean;
import com.cymevex.lawyer.mvp.WithdrawRecordContact;
import com.cymevex.lawyer.presenter.WithdrawRecordPresenter;
import com.cymevex.ui.MvpListActivity;
import com.cymevex.utils.Utils;

import java.util.List;

/**
 * 提现记录，行的样式同余额明细
 */
public class WithdrawRecordActivity extends MvpListActivity<WithdrawRecordPresenter>
        implements WithdrawRecordContact.View {

    public static void show(Activity activity) {
        Intent intent = new Intent(activity, WithdrawRecordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        mPresenter = new WithdrawRecordPresenter();
    }

    @Override
    public void initAdapter() {
        // MvpListActivity.onCreate calls this before setting the layout, because it hands mAdapter
        // to the list straight after.
        mAdapter = new RecordAdapter(this);
    }

    @Override
    public void initData() {
        super.initData();
        // super.initData loads nothing, so this only sets the text that EasyRecyclerView shows
        // when the adapter has no rows.
        setEmptyString(getString(R.string.no_withdraw_record));
    }

    @Override
    public void initView() {
    }

    @Override
    public void getData(boolean isRefresh) {
        // isRefresh is ignored, so a refresh and the first load both fetch the whole list through
        // start().
        mPresenter.start();
    }

    @Override
    public void showRecord(List<BalanceRecordBean> records) {
        // Each result replaces the rows shown.
        mAdapter.clear();
        mAdapter.addAll(records);
    }

    @Override
    public void failed(String msg) {
        // The error view takes the list's place, and the toast carries the failure message.
        mEasyRecyclerView.showError();
        Utils.showToast(getApplicationContext(), msg);
    }

    private class RecordHolder extends BaseViewHolder<BalanceRecordBean> {
        private TextView mTvAmount, mTvTitle, mTvStatus, mTvTime;

        public RecordHolder(ViewGroup parent) {
            super(parent, R.layout.item_quota_record);
            mTvAmount = $(R.id.tv_quota_money);
            mTvTime = $(R.id.tv_quota_time);
            mTvTitle = $(R.id.tv_quota_title);
            // The layout's order-id view is reused here as the status line.
            mTvStatus = $(R.id.tv_quota_orderId);
        }

        @Override
        public void setData(BalanceRecordBean data) {
            super.setData(data);
            mTvTitle.setText(data.getName());
            // Only the type "add" counts as money in and gets the primary colour and a plus; any
            // other value, null included, takes the gray minus branch. An amount of 50 with type
            // "sub" shows "-50".
            if ("add".equals(data.getBal_type())) {
                mTvAmount.setTextColor(getResources().getColor(R.color.colorPrimary));
                mTvAmount.setText("+" + data.getAmount());
            } else {
                mTvAmount.setTextColor(getResources().getColor(R.color.dark_gray_text_color));
                mTvAmount.setText("-" + data.getAmount());
            }
            // The line under the title tells a withdrawal still being processed.
            if ("pending".equals(data.getStatus())) {
                mTvStatus.setVisibility(View.VISIBLE);
                mTvStatus.setText(R.string.withdraw_pending);
            } else {
                mTvStatus.setVisibility(View.GONE);
            }
            // record_time takes two arguments, the time title first and then the creation time.
            mTvTime.setText(getString(R.string.record_time, data.getTime_title(), data.getCreateTime()));
        }
    }

    private class RecordAdapter extends RecyclerArrayAdapter<BalanceRecordBean> {

        public RecordAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecordHolder(parent);
        }
    }
}
