/*
 * Fills one room row of a shared house's room list from a HezuArrBean. For vacant rooms other than
 * the current one, a tap switches to that room's detail screen. handleData chooses among three
 * states, each with its own text colour, status text and icon: the room being viewed, another
 * occupied room, and another vacant room. The text views change meaning with the state: the
 * occupied state shows gender, profession and interest in the third to fifth views, while the
 * other two states show area, rent and a dash there. bindViews has to run first because handleData
 * only writes to the views it stored.
 */
package com.sytarix.tenant.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.HouseDetailBean;
import com.sytarix.tenant.R;
import com.sytarix.tenant.mvp.ui.details.HouseDetailActivity;
import com.sytarix.tenant.utils.UIUtils;

public class RoomInfoAdapter implements AdapterItem<HouseDetailBean.HezuArrBean> {


    private TextView mTextView1, mTextView2, mTextView3, mTextView4, mTextView5;
    private ImageView mImageView6;
    private Activity mActivity;
    private LinearLayout mRoot;

    public RoomInfoAdapter(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void bindViews(View root) {
        mRoot = root.findViewById(R.id.item_room_info_root);
        mTextView1 = root.findViewById(R.id.item_room_info_1);
        mTextView2 = root.findViewById(R.id.item_room_info_2);
        mTextView3 = root.findViewById(R.id.item_room_info_3);
        mTextView4 = root.findViewById(R.id.item_room_info_4);
        mTextView5 = root.findViewById(R.id.item_room_info_5);
        mImageView6 = root.findViewById(R.id.item_room_info_6);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(final HouseDetailBean.HezuArrBean bean, int position) {
        // A reused row may still carry the listener of a vacant room it showed before.
        mRoot.setOnClickListener(null);
        // Only the string "1" marks the current room; any other value, null included, falls to the
        // other-room branch.
        if ("1".equals(bean.getIsCurrentRoom())) {
            mTextView1.setTextColor(UIUtils.getColor(R.color.house_type_he_color));
            mTextView2.setTextColor(UIUtils.getColor(R.color.house_type_he_color));
            mTextView3.setTextColor(UIUtils.getColor(R.color.house_type_he_color));
            mTextView4.setTextColor(UIUtils.getColor(R.color.house_type_he_color));
            mTextView5.setTextColor(UIUtils.getColor(R.color.house_type_he_color));
            mTextView5.setText("-");
            mTextView2.setText("待入住");
            mImageView6.setImageResource(R.mipmap.room_checked);
            // Area is shown only when it is non-empty and parses above zero, otherwise a dash. The
            // value must parse as a number, since Double.parseDouble throws on other text.
            if (!TextUtils.isEmpty(bean.getMianji()) && Double.parseDouble(bean.getMianji()) > 0) {
                // A trailing ".0" is cut by dropping the last two characters, so "25.0" becomes
                // "25㎡", while "25.5" or "25.00" are shown unchanged.
                if (bean.getMianji().endsWith(".0")) {
                    mTextView3.setText(bean.getMianji().substring(0, bean.getMianji().length() - 2) + "㎡");
                } else {
                    mTextView3.setText(bean.getMianji() + "㎡");
                }
            } else {
                mTextView3.setText("-");
            }
            // Rent follows the same rules as area, but an empty or non-positive value shows "0元/月"
            // instead of a dash; "1500.0" becomes "1500元/月".
            if (!TextUtils.isEmpty(bean.getZujin()) && Double.parseDouble(bean.getZujin()) > 0) {
                if (bean.getZujin().endsWith(".0")) {
                    mTextView4.setText(bean.getZujin().substring(0, bean.getZujin().length() - 2) + "元/月");
                } else {
                    mTextView4.setText(bean.getZujin() + "元/月");
                }
            } else {
                mTextView4.setText("0元/月");
            }
        } else {
            mTextView5.setText("其他房间");
            // For occupied rooms no listener is set here, so after the reset above the row stays
            // inert.
            if ("1".equals(bean.getIsCheckIn())) {
                mTextView2.setText("已入住");
                mTextView3.setText(bean.getGender());
                mTextView4.setText(bean.getProfession());
                mTextView5.setText(bean.getInterest());

                mTextView1.setTextColor(UIUtils.getColor(R.color.text_hint_color));
                mTextView2.setTextColor(UIUtils.getColor(R.color.text_hint_color));
                mTextView3.setTextColor(UIUtils.getColor(R.color.text_hint_color));
                mTextView4.setTextColor(UIUtils.getColor(R.color.text_hint_color));
                mTextView5.setTextColor(UIUtils.getColor(R.color.text_hint_color));

                mImageView6.setImageResource(R.mipmap.room_normal);
            } else {
                mTextView2.setText("待入住");
                mTextView5.setText("-");

                mTextView1.setTextColor(UIUtils.getColor(R.color.text_price_color));
                mTextView2.setTextColor(UIUtils.getColor(R.color.text_price_color));
                mTextView3.setTextColor(UIUtils.getColor(R.color.text_price_color));
                mTextView4.setTextColor(UIUtils.getColor(R.color.text_price_color));
                mTextView5.setTextColor(UIUtils.getColor(R.color.text_price_color));

                // Tapping a vacant room opens HouseDetailActivity for that room's id and then
                // finishes the current activity, so the new room's detail screen replaces this one
                // instead of stacking on it.
                mRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString(Keys.HOUSE_ID, bean.getId());
                        UIUtils.openActivity(mActivity, HouseDetailActivity.class, bundle);
                        mActivity.finish();
                    }
                });

                mImageView6.setImageResource(R.mipmap.room_switch);
                if (!TextUtils.isEmpty(bean.getMianji()) && Double.parseDouble(bean.getMianji()) > 0) {
                    if (bean.getMianji().endsWith(".0")) {
                        mTextView3.setText(bean.getMianji().substring(0, bean.getMianji().length() - 2) + "㎡");
                    } else {
                        mTextView3.setText(bean.getMianji() + "㎡");
                    }
                } else {
                    mTextView3.setText("-");
                }
                if (!TextUtils.isEmpty(bean.getZujin()) && Double.parseDouble(bean.getZujin()) > 0) {
                    if (bean.getZujin().endsWith(".0")) {
                        mTextView4.setText(bean.getZujin().substring(0, bean.getZujin().length() - 2) + "元/月");
                    } else {
                        mTextView4.setText(bean.getZujin() + "元/月");
                    }
                } else {
                    mTextView4.setText("0元/月");
                }
            }
        }
        // The room name is set last and unconditionally, so every state shows it in the first
        // column.
        mTextView1.setText(bean.getFangjianName());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_room_info;
    }
}
