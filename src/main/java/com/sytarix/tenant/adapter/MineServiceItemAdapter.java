/*
 * Shows one service entry from ServiceForMineBean.ListBean as a caption with an icon and passes
 * taps on the row to the nested OnMineServiceItemClickListener. handleData uses the views stored
 * by bindViews, so that call must come first.
 */
package com.sytarix.tenant.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.entity.mine.ServiceForMineBean;
import com.sytarix.tenant.R;

public class MineServiceItemAdapter implements AdapterItem<ServiceForMineBean.ListBean> {

    private TextView mTextView;
    private ImageView mImageView;
    private LinearLayout mLayout;

    private OnMineServiceItemClickListener mOnMineServiceItemClickListener;


    /**
     * There are eight icons, used in a cycle by position rather than tied to a particular service.
     */
    private int[] imgs = {R.mipmap.mine_part5_1,
            R.mipmap.mine_part5_2,
            R.mipmap.mine_part5_3,
            R.mipmap.mine_part5_4,
            R.mipmap.mine_part5_5,
            R.mipmap.mine_part5_6,
            R.mipmap.mine_part5_7,
            R.mipmap.mine_part5_8
    };


    public MineServiceItemAdapter(OnMineServiceItemClickListener onMineServiceItemClickListener) {
        this.mOnMineServiceItemClickListener = onMineServiceItemClickListener;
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
    public void handleData(ServiceForMineBean.ListBean bean, final int position) {
        mTextView.setText(bean.getWorkName());
        // position % 8 keeps the index inside the array for lists of any length; for example,
        // position 9 uses imgs[1], the same icon as position 1.
        mImageView.setBackgroundResource(imgs[position % 8]);

        mLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnMineServiceItemClickListener.onMineServiceItemClick(position);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_img_text;
    }

    /**
     * Callback for a tapped service row; it receives only the row position.
     */
    public interface OnMineServiceItemClickListener {
        public void onMineServiceItemClick(int position);
    }
}
