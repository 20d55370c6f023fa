/*
 * Shows the name of one SearchAreaBean.ListBean result and forwards taps to an
 * OnRcvItemClickListener with the row position. The view used in handleData comes from bindViews,
 * so that must be called first.
 */
package com.sytarix.tenant.adapter;

import android.view.View;
import android.widget.TextView;

import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.entity.SearchAreaBean;
import com.sytarix.tenant.R;
import com.sytarix.tenant.listener.OnRcvItemClickListener;

public class SearchResultAdapter implements AdapterItem<SearchAreaBean.ListBean> {

    private TextView mTextView;

    public OnRcvItemClickListener mOnRcvItemClickListener;

    public SearchResultAdapter(OnRcvItemClickListener onRcvItemClickListener) {
        this.mOnRcvItemClickListener = onRcvItemClickListener;
    }


    @Override
    public void bindViews(View root) {
        mTextView = root.findViewById(R.id.item_search_result_content);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(SearchAreaBean.ListBean bean, final int position) {
        mTextView.setText(bean.getName());

        // A new listener is set on each bind with that call's position, so a recycled view reports
        // the row it shows now, not an earlier one.
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnRcvItemClickListener.onRcvItemClick(position);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_search_result;
    }

}
