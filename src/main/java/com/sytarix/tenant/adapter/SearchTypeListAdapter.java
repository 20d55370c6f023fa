/*
 * Shows one search-type label whose highlight lives only in the row's own views: binding resets it
 * and a tap turns it on. A tap changes no state outside the row.
 */
package com.sytarix.tenant.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.tenant.R;
import com.sytarix.tenant.utils.UIUtils;

public class SearchTypeListAdapter implements AdapterItem<String> {

    private TextView mTextView;
    private View mLine;
    private Activity mActivity;
    private int mCurrentPosition = 0;

    public SearchTypeListAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void bindViews(View root) {
        mTextView = root.findViewById(R.id.textView);
        mLine = root.findViewById(R.id.line);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(String s, int position) {
        // Every bind starts from the normal colour with the line hidden, so a tap's highlight
        // disappears once the row is bound again. Tapping one row does not clear the others.
        mTextView.setTextColor(UIUtils.getColor(R.color.text_normal_color));
        mLine.setVisibility(View.GONE);

        mTextView.setText(s);

        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTextView.setTextColor(UIUtils.getColor(R.color.house_type_he_color));
                mLine.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_search_type;
    }

}
