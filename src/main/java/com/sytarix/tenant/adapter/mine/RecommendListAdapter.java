/*
 * Shows one recommended person with a masked name and a masked phone number. Only the first
 * character of the name, and the first three and last four digits of an 11-digit phone, stay
 * readable.
 */
package com.sytarix.tenant.adapter.mine;

import android.view.View;
import android.widget.TextView;

import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.entity.mine.RecommendListBean;
import com.sytarix.tenant.R;

public class RecommendListAdapter implements AdapterItem<RecommendListBean.ListBean> {
    private TextView mTextView1, mTextView2;

    @Override
    public int getLayoutResId() {
        return R.layout.item_recommend_list;
    }

    @Override
    public void bindViews(View root) {
        mTextView1 = root.findViewById(R.id.item_recommend_list_name);
        mTextView2 = root.findViewById(R.id.item_recommend_list_phone);
    }

    @Override
    public void setViews() {
    }

    @Override
    public void handleData(RecommendListBean.ListBean listBean, int i) {
        StringBuilder builder = new StringBuilder();
        // A name needs at least one character, because substring(0,1) throws on an empty string.
        builder.append(listBean.getName().substring(0,1));
        int length = listBean.getName().substring(1).length();
        // Each character after the first becomes one asterisk. For example, a three-character name
        // "ABC" shows as "A**".
        for (int j=0;j<length;j++){
            builder.append("*");
        }
        mTextView1.setText(builder.toString());
        // Keeps characters 0 to 2 and 7 to 10 and puts four asterisks over 3 to 6. A phone shorter
        // than 11 characters throws, and anything past the eleventh character is dropped.
        mTextView2.setText(listBean.getPhone().substring(0, 3) + "****" + listBean.getPhone().substring(7, 11));
    }
}
