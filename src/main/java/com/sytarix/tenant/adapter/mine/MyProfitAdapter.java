/*
 * Fills one profit row with the sheet name, the amount followed by the yuan unit, the predicted
 * time, and the begin-to-end period. Values go straight to the views with no formatting.
 */
package com.sytarix.tenant.adapter.mine;

import android.view.View;
import android.widget.TextView;

import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.entity.mine.MyProfitBean;
import com.sytarix.tenant.R;

public class MyProfitAdapter implements AdapterItem<MyProfitBean.ListBean> {
    private TextView mTextViewTitle, mTextView1, mTextView2, mTextView3;

    @Override
    public int getLayoutResId() {
        return R.layout.item_my_profit;
    }

    @Override
    public void bindViews(View root) {
        mTextViewTitle = root.findViewById(R.id.item_my_profit_title);
        mTextView1 = root.findViewById(R.id.item_my_profit_tv1);
        mTextView2 = root.findViewById(R.id.item_my_profit_tv2);
        mTextView3 = root.findViewById(R.id.item_my_profit_tv3);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(MyProfitBean.ListBean listBean, int i) {
        mTextViewTitle.setText(listBean.getSheetName());
        // String concatenation turns a null money value into the text "null" followed by the unit,
        // not into an empty field.
        mTextView1.setText(listBean.getMoney() + "元");
        mTextView2.setText(listBean.getPredictTime());
        // The period is begin time and end time joined with the Chinese word for "to", surrounded
        // by spaces.
        mTextView3.setText(listBean.getBeginTime()+" 至 "+listBean.getEndTime());
    }
}
