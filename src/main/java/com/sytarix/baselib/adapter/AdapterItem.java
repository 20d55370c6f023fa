package com.sytarix.baselib.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;

/**
 * One row of a CommonRcvAdapter. An item is made per view holder, so it may keep the row's
 * views in fields.
 */
public interface AdapterItem<T> {

    /**
     * 行布局
     */
    @LayoutRes
    int getLayoutResId();

    /**
     * Called once, right after the row view is inflated.
     */
    void bindViews(View root);

    /**
     * Called once, after bindViews.
     */
    void setViews();

    /**
     * Called on every bind. position is the index in the adapter's list.
     */
    void handleData(T t, int position);
}
