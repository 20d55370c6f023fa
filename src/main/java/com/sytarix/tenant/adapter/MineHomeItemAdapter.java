/*
 * Shows one row of a fixed menu, pairing a caption string with a local icon picked by position,
 * and reports taps to an OnRcvItemClickListener. handleData fills the views stored by bindViews,
 * so bindViews must run first.
 */
package com.sytarix.tenant.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.tenant.R;
import com.sytarix.tenant.listener.OnRcvItemClickListener;

public class MineHomeItemAdapter implements AdapterItem<String> {

    private TextView mTextView;
    private ImageView mImageView;
    private LinearLayout mLayout;

    private Activity mActivity;
    private OnRcvItemClickListener mOnRcvItemClickListener;

    /**
     * Icons are matched to rows by index, so only positions 0 to 4 have an entry; a position of 5
     * or more makes the array access in handleData throw.
     */
    private int[] imgs = {R.mipmap.mine_part4_1,
            R.mipmap.mine_part4_2,
            R.mipmap.mine_part4_3,
            R.mipmap.mine_part4_4,
            R.mipmap.mine_part4_5
    };


    public MineHomeItemAdapter(Activity activity, OnRcvItemClickListener onRcvItemClickListener) {
        mActivity = activity;
        this.mOnRcvItemClickListener = onRcvItemClickListener;
    }


    @Override
    public void bindViews(View root) {
        mLayout = root.findViewById(R.id.item_img_text_layout);
        mImageView = root.findViewById(R.id.imageView);
        mTextView = root.findViewById(R.id.textView);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(String s, final int position) {
        mTextView.setText(s);
        mImageView.setBackgroundResource(imgs[position]);

        // Only the row's position goes to the listener, not the caption, so the caller must map it
        // back to its own list.
        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnRcvItemClickListener.onRcvItemClick(position);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_img_text;
    }
}
