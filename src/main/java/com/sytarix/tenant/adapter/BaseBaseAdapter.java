/*
 * Generic list adapter base that holds a list of items, answers count, item and id queries from
 * it, and hands each row build to the subclass's initConvertView. When built with a list view, it
 * also listens for scroll state and keeps loadData true only while that list is idle, so
 * subclasses can hold back work during scrolling.
 */
package com.sytarix.tenant.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseBaseAdapter<T> extends BaseAdapter implements AbsListView.OnScrollListener {
    protected Context context;
    /**
     * Starts true, so an adapter never registered as a scroll listener always sees true; only
     * onScrollStateChanged changes it.
     */
    protected boolean loadData = true;
    protected List<T> datas;
    protected String type;

    public BaseBaseAdapter(List<T> datas) {
        this.datas = datas;
    }

    public BaseBaseAdapter(Context context, List<T> datas) {
        this(datas);
        this.context = context;
    }

    public BaseBaseAdapter(Context context, AbsListView lv, List<T> datas) {
        this(context, datas);
        // Only this constructor registers the adapter as the list's scroll listener, and that
        // replaces any listener the list had before.
        lv.setOnScrollListener(this);
    }

    public BaseBaseAdapter(Context context, List<T> datas, String type) {
        this(datas);
        this.context = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return datas != null ? datas.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return initConvertView(position, convertView, parent);
    }

    public abstract View initConvertView(int position, View convertView, ViewGroup parent);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 如果停止滚动，加载数据
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            loadData = true;

        } else {
            loadData = false;
        }
    }
}
