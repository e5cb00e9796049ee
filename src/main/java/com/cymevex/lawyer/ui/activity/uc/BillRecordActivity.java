/*
 * Shows bill payment records using the same row layout as BillListActivity. BillRecordPresenter
 * pushes a list to showBillRecord, which replaces the adapter's contents. getData is empty, so
 * refresh calls from the base list load nothing in this class. failed switches to the error view
 * only while the list is empty.
 */
package com.cymevex.lawyer.ui.activity.uc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.cymevex.lawyer.R;
import com.cymevex.lawyer.bean.BillBean;
import com.cymevex.lawyer.mvp.BillRecordContact;
import com.cymevex.lawyer.presenter.BillRecordPresenter;
import com.cymevex.ui.MvpListActivity;
import com.cymevex.utils.Utils;

import java.util.List;

public class BillRecordActivity extends MvpListActivity<BillRecordPresenter>
        implements BillRecordContact.View
{
    public static void show(Activity activity)
    {
        Intent intent = new Intent(activity, BillRecordActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initAdapter()
    {
        mAdapter = new BillAdapter(this);
    }

    @Override
    public void initPresenter()
    {
        mPresenter = new BillRecordPresenter();
    }

    @Override
    public void initView()
    {
    }

    @Override
    public void getData(boolean isRefresh)
    {

    }

    @Override public void showBillRecord(List<BillBean> billBeans)
    {
        // The clear is unconditional, so each delivered list fully replaces the previous rows.
        mAdapter.clear();
        mAdapter.addAll(billBeans);
    }

    @Override public void failed(String reason)
    {
        // When rows are already shown, a failed reload leaves them visible and only shows the
        // toast.
        if (mAdapter.getCount() == 0)
        {
            mEasyRecyclerView.showError();
        }
        Utils.showToast(getApplicationContext(), reason);
    }

    /**
     * Binds three of item_my_bill's views. tv_merchant_name is never set here, so it keeps the
     * layout's own text.
     */
    private class BillHolder extends BaseViewHolder<BillBean>
    {
        private TextView mTvOrderNo, mTvTime, mTvMoney;

        public BillHolder(ViewGroup parent)
        {
            super(parent, R.layout.item_my_bill);
            mTvOrderNo = $(R.id.tv_order_num);
            mTvTime = $(R.id.tv_order_time);
            mTvMoney = $(R.id.tv_bill_money);
        }

        @Override
        public void setData(BillBean data)
        {
            super.setData(data);
            mTvOrderNo.setText(getString(R.string.order_no, data
                    .getDispute_id()));
            // This row shows the paid time with fund_paid_time, where BillListActivity shows the
            // taken time.
            mTvTime.setText(getString(R.string.fund_paid_time,
                    data.getPaidTime()));
            mTvMoney.setText(Utils.subZeroAndDot(data.getAmount()));
        }
    }

    private class BillAdapter extends RecyclerArrayAdapter<BillBean>
    {

        public BillAdapter(Context context)
        {
            super(context);
        }


        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int
                viewType)
        {
            // There is one view type, so every row gets this class's BillHolder.
            return new BillHolder(parent);
        }

    }
}
