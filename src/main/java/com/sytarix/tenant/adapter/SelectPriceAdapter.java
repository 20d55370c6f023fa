/*
 * Shows one price option from a ScreenBean as text, underlined and coloured when the bean is
 * checked, and reports taps to the nested OnPriceItemClickListener. bindViews supplies the text
 * view that handleData styles, so it must run first.
 */
package com.sytarix.tenant.adapter;

import android.view.View;
import android.widget.TextView;

import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.entity.ScreenBean;
import com.sytarix.tenant.R;
import com.sytarix.tenant.utils.UIUtils;

public class SelectPriceAdapter implements AdapterItem<ScreenBean> {

    private TextView mTextView;

    private OnPriceItemClickListener mOnPriceItemClickListener;

    public SelectPriceAdapter(OnPriceItemClickListener onPriceItemClickListener) {
        this.mOnPriceItemClickListener = onPriceItemClickListener;
    }

    @Override
    public void bindViews(View root) {
        mTextView = root.findViewById(R.id.textView);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(ScreenBean bean, final int position) {
        mTextView.setText(bean.getName());

        // The look is driven by isChecked on each bind, and the else branch clears the background
        // so a reused row does not keep another option's underline.
        if (bean.isChecked()) {
            mTextView.setBackgroundResource(R.drawable.underline_green);
            mTextView.setTextColor(UIUtils.getColor(R.color.house_type_he_color));
        } else {
            mTextView.setBackground(null);
            mTextView.setTextColor(UIUtils.getColor(R.color.text_normal_color));
        }
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only recolours the text at once; the underline appears only when the row
                // is bound again with a checked bean.
                mTextView.setTextColor(UIUtils.getColor(R.color.house_type_he_color));
                mOnPriceItemClickListener.OnPriceItemClick(position);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.text_view;
    }

    public interface OnPriceItemClickListener {
        public void OnPriceItemClick(int position);
    }
}
