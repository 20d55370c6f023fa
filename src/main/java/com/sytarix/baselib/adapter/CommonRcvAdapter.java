/*
 * Keeps one AdapterItem per view holder. onCreateViewHolder asks createItem for it and inflates
 * its layout without attaching it to the parent. The holder constructor then runs bindViews and
 * setViews once. Each later bind only calls handleData with the list element at that position, so
 * per-row setup stays out of the scrolling path.
 */
package com.sytarix.baselib.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * RecyclerView adapter over the caller's own list: the list is kept, not copied, so callers change
 * it and then call notifyDataSetChanged(). Each row is drawn by an AdapterItem from createItem.
 */
public abstract class CommonRcvAdapter<T> extends RecyclerView.Adapter<CommonRcvAdapter.RcvAdapterItem> {

    private List<T> mDataList;

    public CommonRcvAdapter(List<T> data) {
        mDataList = data;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * All rows share one view type, so type is always the same value.
     */
    @NonNull
    public abstract AdapterItem createItem(Object type);

    @NonNull
    @Override
    public RcvAdapterItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The int view type is boxed to an Integer when passed to createItem.
        AdapterItem item = createItem(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(item.getLayoutResId(), parent, false);
        return new RcvAdapterItem(view, item);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RcvAdapterItem holder, int position) {
        // The list is read at bind time, so changing it without notifying can bind a stale or
        // out-of-range position.
        holder.item.handleData(mDataList.get(position), position);
    }

    public static class RcvAdapterItem extends RecyclerView.ViewHolder {

        AdapterItem item;

        RcvAdapterItem(View itemView, AdapterItem item) {
            super(itemView);
            this.item = item;
            this.item.bindViews(itemView);
            this.item.setViews();
        }
    }
}
