/*
 * Adds load-more to SwipeRefreshLayout. setManager stores the adapter wrapper and hooks a scroll
 * listener onto the first RecyclerView found among the children. A scroll toward the end that
 * shows the wrapper's last item posts loadMore, which adds a loading footer and calls the
 * listener. The footer doubles as the busy flag, and an ongoing refresh also blocks loading, so a
 * refresh and a load-more are never started together from here.
 */
package com.sytarix.baselib.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sytarix.baselib.adapter.ExRcvAdapterWrapper;

/**
 * Pull-to-refresh with load-more: when the list inside is scrolled up to its last row, a footer
 * is shown through the wrapper set by setManager and OnLoadMoreListener.onLoadMore() is called.
 * The caller removes the footer (ExRcvAdapterWrapper.removeFooterView) once the page has come
 * back; no new load starts while it is shown. Without a manager only pull-to-refresh works.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    /**
     * Supplies the layout manager, the item count and the footer. It is null until setManager
     * runs, and the scroll listener exists only after that.
     */
    private ExRcvAdapterWrapper mWrapper;
    private OnLoadMoreListener mOnLoadMoreListener;

    public MySwipeRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    /**
     * Called after the list is built and given the wrapper, so the list can be found among the
     * children.
     */
    public void setManager(ExRcvAdapterWrapper wrapper) {
        mWrapper = wrapper;
        // When no RecyclerView is found, no listener is added and load-more never fires.
        RecyclerView recyclerView = findRecyclerView(this);
        if (recyclerView != null) {
            // Each call adds another listener, so setManager should run once per list.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // dy > 0 means the list moved toward its end; scrolling back while at the last
                    // row doesn't trigger loading.
                    if (dy > 0 && isAtLastRow()) {
                        // Not inside the scroll callback: the adapter can't change during layout.
                        post(new Runnable() {
                            @Override
                            public void run() {
                                loadMore();
                            }
                        });
                    }
                }
            });
        }
    }

    private boolean isAtLastRow() {
        // Only LinearLayoutManager, including its subclass GridLayoutManager, can report the last
        // visible row; with any other manager, loading never starts.
        RecyclerView.LayoutManager manager = mWrapper.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return false;
        }
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        // With 20 items, last must be 19. The NO_POSITION check matters for an empty list: there
        // the count is 0, so 0 - 1 = -1 would otherwise equal NO_POSITION (-1) and match.
        return last != RecyclerView.NO_POSITION && last == mWrapper.getItemCount() - 1;
    }

    private void loadMore() {
        // One page at a time: the footer stays until the caller removes it.
        if (mOnLoadMoreListener == null || mWrapper.getFooterView() != null || isRefreshing()) {
            return;
        }
        TextView footer = new TextView(getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setGravity(Gravity.CENTER);
        // 12 dp in pixels, truncated: at density 3 the padding is 36 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
        footer.setText("正在加载...");
        mWrapper.setFooterView(footer);
        mOnLoadMoreListener.onLoadMore();
    }

    /**
     * Searches depth-first in child order, returning the view itself when it is a RecyclerView, or
     * null when the tree has none.
     */
    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
