/*
 * Binds one contract row that shows a community name and building info, with both texts coloured
 * blue when the bean is checked and grey otherwise. A tap on the row passes the row position to
 * the OnContractClickLister given to the constructor, which decides what selection means. This
 * class never changes the checked flag.
 */
package com.sytarix.tenant.adapter.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.entity.owner.CustomHomeItemBean;
import com.sytarix.tenant.R;
import com.sytarix.tenant.utils.UIUtils;

public class MyContractAdapter implements AdapterItem<CustomHomeItemBean> {
    private LinearLayout mLayout;
    private TextView mTextView1, mTextView2;
    /**
     * Must be non-null, since every row tap calls it directly.
     */
    private OnContractClickLister mOnContractClickLister;

    public MyContractAdapter(OnContractClickLister listener) {
        this.mOnContractClickLister = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_my_contract;
    }

    @Override
    public void bindViews(View root) {
        mLayout = root.findViewById(R.id.item_my_contract_layout);
        mTextView1 = root.findViewById(R.id.item_text_1);
        mTextView2 = root.findViewById(R.id.item_text_2);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(CustomHomeItemBean bean, final int position) {
        if (bean.isChecked()) {
            mTextView1.setTextColor(UIUtils.getColor(R.color.blue_appoint));
            mTextView2.setTextColor(UIUtils.getColor(R.color.blue_appoint));
        } else {
            mTextView1.setTextColor(UIUtils.getColor(R.color.text_color_f666));
            mTextView2.setTextColor(UIUtils.getColor(R.color.text_color_f666));
        }
        mTextView1.setText("小区名称：" + bean.getDistrictName());
        mTextView2.setText("楼栋信息：" + bean.getBuildingInfo());
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the index is sent. The listener must look up the bean in its own list.
                mOnContractClickLister.onContractClick(position);
            }
        });
    }

    /**
     * Callback that receives the bound index of the tapped contract row.
     */
    public interface OnContractClickLister {
        void onContractClick(int position);
    }
}
