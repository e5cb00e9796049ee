package com.cymevex.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cymevex.lawyer.R;
import com.cymevex.lawyer.bean.DisputeData;
import com.cymevex.mvp.base.MvpPresenter;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * A list of disputes with its own layout. The adapter is made in onCreate, so results can fill it
 * before the view exists; the list is set up in onActivityCreated, then initView and initData run.
 */
public abstract class MvpListFragment<P extends MvpPresenter> extends MvpFragment<P>
        implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnItemClickListener {
    protected RecyclerArrayAdapter<DisputeData> mAdapter;
    protected EasyRecyclerView mEasyRecyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = setContentView(R.layout.fragment_mvp_list, inflater, container);
        mEasyRecyclerView = (EasyRecyclerView) view.findViewById(R.id.easy_recycle_view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mEasyRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mEasyRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        initView();
        initData();
        // A pager gives its current page the visible hint before the page is created, when there is
        // no presenter yet to load with. The hint is handed on again now, so a list that loads when
        // it becomes visible loads its first page; a list that ignores the hint is not touched.
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    public abstract void initAdapter();

    public abstract void initData();

    public abstract void initView();

    public abstract void getData(boolean isRefresh);

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onRefresh() {
        getData(true);
    }

    public void enableRefresh() {
        mEasyRecyclerView.setRefreshListener(this);
    }

    public void enableLoadmore(RecyclerArrayAdapter adapter) {
        adapter.setMore(0, () -> getData(false));
    }

    public void setEmptyString(String text) {
        mEasyRecyclerView.setEmptyText(text);
    }
}
