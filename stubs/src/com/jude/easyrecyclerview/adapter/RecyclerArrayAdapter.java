// Stand-in for EasyRecyclerView's RecyclerArrayAdapter: a list-backed RecyclerView adapter with item clicks and load-more.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final List<T> mObjects = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnItemClickListener mItemClickListener;
    private OnLoadMoreListener mMoreListener;
    // True once onLoadMore was asked for or more was stopped; add, addAll and clear reset it.
    private boolean mMoreHeld;

    public RecyclerArrayAdapter(Context context) {
    }

    public void add(T object) {
        mObjects.add(object);
        mMoreHeld = false;
        notifyItemInserted(mObjects.size() - 1);
    }

    public void addAll(Collection<? extends T> collection) {
        int start = mObjects.size();
        mObjects.addAll(collection);
        mMoreHeld = false;
        notifyItemRangeInserted(start, collection.size());
    }

    public void remove(T object) {
        int position = mObjects.indexOf(object);
        if (position >= 0) {
            mObjects.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void clear() {
        mObjects.clear();
        mMoreHeld = false;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * The listener is called once when the last item is bound; the next call waits for add, addAll
     * or clear. No footer row is shown, so layoutRes is not inflated.
     */
    public void setMore(int layoutRes, OnLoadMoreListener listener) {
        mMoreListener = listener;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @SuppressWarnings("unchecked")
    public void OnBindViewHolder(BaseViewHolder holder, int position) {
        holder.setData(getItem(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder holder = OnCreateViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        OnBindViewHolder(holder, position);
        if (position == mObjects.size() - 1 && mMoreListener != null && !mMoreHeld) {
            mMoreHeld = true;
            // Binding happens during layout, so the listener is called afterwards.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mMoreListener.onLoadMore();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mObjects.size();
    }
}
