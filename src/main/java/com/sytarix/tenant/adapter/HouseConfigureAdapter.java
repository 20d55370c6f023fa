/*
 * Binds one label and one icon into the item_img_text row, taking the text from the item and the
 * icon from imgs by position.
 */
package com.sytarix.tenant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.tenant.R;

public class HouseConfigureAdapter implements AdapterItem<String> {
    private ImageView mImageView;
    private TextView mTextView;
    /**
     * Nine icons matched to rows by position, so the list must hold at most nine items for
     * imgs[position] to stay in range.
     */
    private int[] imgs = {R.mipmap.house_detail_part_1, R.mipmap.house_detail_part_2, R.mipmap.house_detail_part_3,
            R.mipmap.house_detail_part_4, R.mipmap.house_detail_part_5, R.mipmap.house_detail_part_6,
            R.mipmap.house_detail_part_7, R.mipmap.house_detail_part_8, R.mipmap.house_detail_part_9};

    @Override
    public int getLayoutResId() {
        return R.layout.item_img_text;
    }

    @Override
    public void bindViews(View view) {
        mImageView = view.findViewById(R.id.imageView);
        mTextView = view.findViewById(R.id.textView);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(String content, int position) {
        mTextView.setText(content);
        // The icon is set as the view's background rather than its image source.
        mImageView.setBackgroundResource(imgs[position]);
    }
}
