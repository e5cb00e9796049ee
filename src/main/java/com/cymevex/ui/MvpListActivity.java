package com.cymevex.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;

import com.cymevex.lawyer.R;
import com.cymevex.mvp.base.MvpPresenter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * A list screen with a title bar and its own layout. The first page comes from the presenter's
 * start(), which MvpToolBarActivity calls once in onPostCreate; pull-to-refresh calls
 * getData(true).
 */
public abstract class MvpListActivity<P extends MvpPresenter> extends MvpToolBarActivity<P>
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener {
    protected RecyclerArrayAdapter mAdapter;
    protected EasyRecyclerView mEasyRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAdapter();
        setContentView(R.layout.activity_mvp_list);
        mEasyRecyclerView = (EasyRecyclerView) findViewById(R.id.easy_recycle_view);
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mEasyRecyclerView.setAdapter(mAdapter);
        mEasyRecyclerView.setRefreshListener(this);
        mAdapter.setOnItemClickListener(this);
        initView();
        initData();
    }

    public abstract void initAdapter();

    public abstract void initView();

    public abstract void getData(boolean isRefresh);

    /**
     * Loads nothing by itself: start() already fetches the first page, so a load here would fetch
     * it twice.
     */
    public void initData() {
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onRefresh() {
        getData(true);
    }

    public void setEmptyString(String text) {
        mEasyRecyclerView.setEmptyText(text);
    }
}
