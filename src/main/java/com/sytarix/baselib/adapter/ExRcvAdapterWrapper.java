/*
 * Shows the wrapped adapter's rows at positions 0 to n-1 and, while a footer view is set, one more
 * row at position n. The constructor registers an observer on the wrapped adapter that forwards
 * each notification with the same positions. That stays correct because the footer always sits
 * after the last wrapped row. The layout manager is only held for callers to fetch.
 */
package com.sytarix.baselib.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps a list adapter and adds an optional footer row after its last row (the load-more footer of
 * MySwipeRefreshLayout). Changes notified on the wrapped adapter are passed on, so callers only
 * ever notify their own adapter.
 */
public class ExRcvAdapterWrapper<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the footer row; list adapters here use small types, so this one can't clash.
     */
    private static final int TYPE_FOOTER = 99930;

    private T mWrapped;
    private RecyclerView.LayoutManager mLayoutManager;
    private View mFooterView;

    @SuppressWarnings("unchecked")
    public ExRcvAdapterWrapper(T adapter, RecyclerView.LayoutManager layoutManager) {
        mWrapped = adapter;
        mLayoutManager = layoutManager;
        mWrapped.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Moves are passed on as a full change, so those rows are rebound without a move
                // animation.
                notifyDataSetChanged();
            }
        });
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mLayoutManager;
    }

    public View getFooterView() {
        return mFooterView;
    }

    /**
     * Shows the view as the last row, until removeFooterView.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        // A full refresh, since the row count grows by one, or stays the same when a footer
        // replaces another.
        notifyDataSetChanged();
    }

    /**
     * Safe to call when no footer is shown.
     */
    public void removeFooterView() {
        if (mFooterView != null) {
            mFooterView = null;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // With 5 wrapped rows and a footer set this returns 6; without a footer it returns 5.
        return mWrapped.getItemCount() + (mFooterView == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer check runs first, so the wrapped adapter is never asked for the type of
        // position n, which it doesn't have.
        if (mFooterView != null && position == mWrapped.getItemCount()) {
            return TYPE_FOOTER;
        }
        return mWrapped.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The holder wraps the single shared footer view instead of inflating one; the view
            // type alone picks this branch.
            return new RecyclerView.ViewHolder(mFooterView) {
            };
        }
        return mWrapped.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer row is never bound; it shows whatever the caller put in the view.
        if (getItemViewType(position) != TYPE_FOOTER) {
            mWrapped.onBindViewHolder(holder, position);
        }
    }
}
