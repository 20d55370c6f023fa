/*
 * Shows one saved search string as tappable text and reports the tap's list position through the
 * nested OnSearchHistoryClickListener. bindViews must run before handleData, which writes into the
 * stored view.
 */
package com.sytarix.tenant.adapter;

import android.view.View;
import android.widget.TextView;

import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.tenant.R;

public class SearchHistoryAdapter implements AdapterItem<String> {

    private TextView mTextView;
    private OnSearchHistoryClickListener mOnSearchHistoryClickListener;

    public SearchHistoryAdapter(OnSearchHistoryClickListener onSearchHistoryClickListener) {
        this.mOnSearchHistoryClickListener = onSearchHistoryClickListener;
    }

    @Override
    public void bindViews(View root) {
        mTextView = root.findViewById(R.id.item_search_history_content);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(String s, final int position) {
        mTextView.setText(s);

        // The listener gets the position, not the text, so the caller looks the entry up in its
        // own list.
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnSearchHistoryClickListener.onSearchHistoryClick(position);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_search_history;
    }

    public interface OnSearchHistoryClickListener {
        public void onSearchHistoryClick(int position);
    }
}
