// Stand-in for EasyRecyclerView: a RecyclerView inside a SwipeRefreshLayout, with an empty view and an error view.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * The empty and error views lie over the SwipeRefreshLayout and take no touches, so a pull on
 * them still reaches the refresh.
 */
public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout mSwipeToRefresh;
    private final RecyclerView mRecyclerView;
    private final TextView mEmptyView;
    private final TextView mErrorView;

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mSwipeToRefresh = new SwipeRefreshLayout(context);
        // Pulling does nothing until a refresh listener is set.
        mSwipeToRefresh.setEnabled(false);
        mSwipeToRefresh.addView(mRecyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mSwipeToRefresh, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mEmptyView = addTextView("暂无数据");
        mErrorView = addTextView("加载失败，下拉重试");
        showRecycler();
    }

    private TextView addTextView(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        return view;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
        if (!(adapter instanceof RecyclerArrayAdapter)) {
            showRecycler();
            return;
        }
        final RecyclerArrayAdapter arrayAdapter = (RecyclerArrayAdapter) adapter;
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mSwipeToRefresh.setRefreshing(false);
                if (arrayAdapter.getCount() == 0) {
                    showEmpty();
                } else {
                    showRecycler();
                }
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        };
        arrayAdapter.registerAdapterDataObserver(observer);
        observer.onChanged();
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        mSwipeToRefresh.setEnabled(true);
        mSwipeToRefresh.setOnRefreshListener(listener);
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return mSwipeToRefresh;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setEmptyText(String text) {
        mEmptyView.setText(text);
    }

    private void showRecycler() {
        show(true, false, false);
    }

    private void showEmpty() {
        show(false, true, false);
    }

    public void showError() {
        show(false, false, true);
    }

    private void show(boolean recycler, boolean empty, boolean error) {
        mRecyclerView.setVisibility(recycler ? VISIBLE : INVISIBLE);
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        mErrorView.setVisibility(error ? VISIBLE : GONE);
    }
}
