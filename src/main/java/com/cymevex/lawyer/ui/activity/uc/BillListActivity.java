/*
 * Lists the user's bills. The base list calls getData, which starts MyBillPresenter, and the
 * presenter returns the full list to showOrders, which replaces the adapter's contents. Tapping a
 * row opens BillDetailActivity for a result, and a RESULT_OK result calls onRefresh to reload
 * through getData again. The menu's record action opens BillRecordActivity.
 */
package com.cymevex.lawyer.ui.activity.uc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.cymevex.lawyer.R;
import com.cymevex.lawyer.bean.BillBean;
import com.cymevex.lawyer.mvp.MyBillContact;
import com.cymevex.lawyer.presenter.MyBillPresenter;
import com.cymevex.lawyer.ui.activity.BillDetailActivity;
import com.cymevex.ui.MvpListActivity;
import com.cymevex.utils.Utils;

import java.util.List;

public class BillListActivity extends MvpListActivity<MyBillPresenter>
        implements MyBillContact.View
{
    /**
     * Request code used to match the detail screen's result in onActivityResult.
     */
    private static final int REQUEST_DETAIL = 0x19;

    public static void show(Activity activity)
    {
        Intent intent = new Intent(activity, BillListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void initAdapter()
    {
        mAdapter = new BillAdapter(this);
    }

    @Override
    public void initData()
    {
        super.initData();
        // The empty-list message is set after the base initialization.
        setEmptyString(getString(R.string.no_bill));
    }

    @Override
    public void initView()
    {
    }

    @Override
    public void getData(boolean isRefresh)
    {
        // When no presenter has been set, the load is skipped.
        if (mPresenter != null)
        {
            mPresenter.start();
        }
    }

    @Override public void onItemClick(int position)
    {
        // The item at the tapped position is cast to BillBean. Its id and dispute object are
        // passed to the detail screen.
        BillBean billBean = (BillBean) mAdapter.getItem(position);
        BillDetailActivity.request(this, billBean.getId(), billBean
                .getDispute_object(), REQUEST_DETAIL);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_record, menu);
        // Returns true so that the inflated menu is shown, rather than super's result.
        return true;
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result;
        // Handle item selection
        int i = item.getItemId();
        // action_record is consumed here; every other item goes to super.
        if (i == R.id.action_record)
        {
            BillRecordActivity.show(this);
            result = true;
        }
        else
        {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void initPresenter()
    {
        mPresenter = new MyBillPresenter();
    }

    @Override
    public void showOrders(List<BillBean> orderBeans)
    {
        // The list is cleared first, so a reload replaces the rows instead of appending. For
        // example, 3 shown rows and a reload with 4 bills give 4 rows, not 7.
        if (mAdapter.getCount() > 0)
        {
            mAdapter.clear();
        }
        mAdapter.addAll(orderBeans);
    }

    @Override
    public void failed(String reason)
    {
        // Shows the error view and the reason, whatever is already listed.
        mEasyRecyclerView.showError();
        Utils.showToast(getApplicationContext(), reason);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode,
            Intent data)
    {
        // Only a successful return from the detail screen triggers a refresh.
        if (requestCode == REQUEST_DETAIL && resultCode == RESULT_OK)
        {
            onRefresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Binds a bill row from item_my_bill: merchant name, dispute id as the order number, taken
     * time and amount.
     */
    private class BillHolder extends BaseViewHolder<BillBean>
    {
        private TextView mTvMerchantName, mTvOrderNo, mTvTime, mTvMoney;

        public BillHolder(ViewGroup parent)
        {
            super(parent, R.layout.item_my_bill);
            mTvMerchantName = $(R.id.tv_merchant_name);
            mTvOrderNo = $(R.id.tv_order_num);
            mTvTime = $(R.id.tv_order_time);
            mTvMoney = $(R.id.tv_bill_money);
        }

        @Override
        public void setData(BillBean data)
        {
            super.setData(data);
            mTvMerchantName.setText(data.getMerchant_name());
            mTvOrderNo.setText(getString(R.string.order_no, data
                    .getDispute_id()));
            mTvTime.setText(getString(R.string.token_time, data.getTakenTime
                    ()));
            // The amount is trimmed by Utils.subZeroAndDot before display.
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
            // There is one view type, so every row gets a BillHolder.
            return new BillHolder(parent);
        }

    }
}
