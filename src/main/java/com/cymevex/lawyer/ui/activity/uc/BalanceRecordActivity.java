/*
 * Lists balance change records on top of MvpListActivity. initPresenter and initAdapter supply
 * BalanceRecordPresenter and RecordAdapter. The presenter delivers records through
 * addBalanceRecord, and failed switches the list to its error view and shows a toast. getData is
 * empty, so refresh and load-more calls from the base class start no fetch in this class.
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
import com.cymevex.lawyer.mvp.BalanceRecordContact;
import com.cymevex.lawyer.presenter.BalanceRecordPresenter;
import com.cymevex.ui.MvpListActivity;
import com.cymevex.utils.Utils;

import java.util.List;

public class BalanceRecordActivity extends MvpListActivity<BalanceRecordPresenter>
        implements BalanceRecordContact.View
{
    public static void show(Activity activity)
    {
        Intent intent = new Intent(activity, BalanceRecordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initPresenter()
    {
        mPresenter = new BalanceRecordPresenter();
    }

    @Override
    public void initAdapter()
    {
        mAdapter = new RecordAdapter(this);
    }

    @Override
    public void initData()
    {
        super.initData();
    }

    @Override
    public void initView()
    {
    }

    @Override
    public void getData(boolean isRefresh)
    {

    }

    @Override
    public void addBalanceRecord(List<BalanceRecordBean> balanceDataBeans)
    {
        // Appends without clearing, so each delivered list adds to the rows already shown.
        mAdapter.addAll(balanceDataBeans);
    }

    @Override
    public void failed(String reason)
    {
        // The error view is shown even when rows are already present.
        mEasyRecyclerView.showError();
        Utils.showToast(getApplicationContext(), reason);
    }

    /**
     * Binds one balance record row from the item_quota_record layout.
     */
    private class RecordHolder extends BaseViewHolder<BalanceRecordBean>
    {
        private TextView mTvAmount, mTvTitle, mTvOrder, mTvTime;

        public RecordHolder(ViewGroup parent)
        {
            super(parent, R.layout.item_quota_record);
            mTvAmount = $(R.id.tv_quota_money);
            mTvTime = $(R.id.tv_quota_time);
            mTvTitle = $(R.id.tv_quota_title);
            mTvOrder = $(R.id.tv_quota_orderId);
        }

        @Override
        public void setData(BalanceRecordBean data)
        {
            super.setData(data);
            mTvTitle.setText(data.getName());
            // Only the exact string "add" counts as income. For example, amount 50 with "add"
            // shows "+50" in colorPrimary, and any other type, including null, shows "-50" in dark
            // gray.
            if ("add".equals(data.getBal_type()))
            {
                mTvAmount.setTextColor(getResources().getColor(R.color
                        .colorPrimary));
                mTvAmount.setText("+" + data.getAmount());
            }
            else
            {
                mTvAmount.setTextColor(getResources().getColor(R.color
                        .dark_gray_text_color));
                mTvAmount.setText("-" + data.getAmount());
            }
            // Records with an order id of zero or less hide the order line, so recycled rows must
            // set visibility both ways.
            if (data.getOrder_id() <= 0)
            {
                mTvOrder.setVisibility(View.GONE);
            }
            else
            {
                mTvOrder.setVisibility(View.VISIBLE);
                mTvOrder.setText(getString(R.string.order_no, data.getOrder_id
                        ()));
            }

            // The time line combines the record's time title and its creation time in the
            // record_time format.
            mTvTime.setText(getString(R.string.record_time, data.getTime_title
                    (), data.getCreateTime()));
        }
    }

    private class RecordAdapter extends RecyclerArrayAdapter<BalanceRecordBean>
    {

        public RecordAdapter(Context context)
        {
            super(context);
        }


        /**
         * There is one view type, so every row gets a RecordHolder.
         */
        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int
                viewType)
        {
            return new RecordHolder(parent);
        }

    }
}
