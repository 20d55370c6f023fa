/*
 * Binds one reservation row from a ReserveDetailBean.ListBean, reusing the item_appointment layout
 * from the appointment list. bindViews caches the views, and handleData fills the badge, name,
 * price, floor plan, tag line, expected move-in time, address and picture from the bean's house.
 * It then wires one listener to call, cancel and the whole row. There is no status greying or time
 * colouring, so every row stays clickable, and the layout's status view is never looked up.
 */
package com.sytarix.tenant.adapter.list;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.list.ReserveDetailBean;
import com.sytarix.tenant.R;
import com.sytarix.tenant.mvp.ui.details.HouseDetailActivity;
import com.sytarix.tenant.utils.GlideRoundTransform;
import com.sytarix.tenant.utils.UIUtils;

public class ReserveListAdapter implements AdapterItem<ReserveDetailBean.ListBean> {
    private Activity mActivity;
    private TextView mHouseTime;
    private TextView mHouseAddress;
    private ImageView mImageView;
    private TextView mHouseType;
    private TextView mHouseName;
    private TextView mHouseHuXing;
    private TextView mHousePrice;
    /**
     * Receives the bind-time position on a cancel tap; it is called without a check, so it must be
     * non-null.
     */
    private OnCancelClickListener mOnCancelClickListener;
    private TextView mHouseTag;
    private TextView mHouseCall;
    private TextView mHouseCancel;
    private LinearLayout mItemAppointmentLayout;

    public ReserveListAdapter(Activity activity, OnCancelClickListener onCancelClickListener) {
        this.mActivity = activity;
        this.mOnCancelClickListener = onCancelClickListener;
    }

    @Override
    public int getLayoutResId() {
        // Same layout and view ids as the appointment list, which is why the click switch below
        // matches item_appointment ids.
        return R.layout.item_appointment;
    }

    @Override
    public void bindViews(View root) {
        // Must run on the inflated root before handleData; item_appointment_status is deliberately
        // not fetched, since nothing here toggles it.
        mItemAppointmentLayout = root.findViewById(R.id.item_appointment_layout);
        mHouseTime = root.findViewById(R.id.item_appointment_time);
        mHouseAddress = root.findViewById(R.id.item_appointment_address);
        mImageView = root.findViewById(R.id.item_appointment_img);
        mHouseType = root.findViewById(R.id.item_appointment_type);
        mHouseName = root.findViewById(R.id.item_appointment_name);
        mHouseHuXing = root.findViewById(R.id.item_appointment_huxing);
        mHousePrice = root.findViewById(R.id.item_appointment_price);
        mHouseTag = root.findViewById(R.id.item_appointment_tag);
        mHouseCall = root.findViewById(R.id.item_appointment_call);
        mHouseCancel = root.findViewById(R.id.item_appointment_cancel);
    }

    @Override
    public void setViews() {

    }

    /**
     * @param bean     当前列表数据
     * @param position 当前的位置
     */
    @Override
    public void handleData(final ReserveDetailBean.ListBean bean, final int position) {

        // For a shared house whose IsSharedFlag is not "1", the badge is "合" and huxing becomes
        // fangxing plus the room name, for example "A - B". Every other case shows "整" and
        // fangxing alone.
        String huxing;
        if ("1".equals(bean.getHouse().getIsShared())) {
            if ("1".equals(bean.getHouse().getIsSharedFlag())) {
                mHouseType.setText("整");
                mHouseType.setBackgroundResource(R.drawable.house_type_zheng_bg);
                huxing = bean.getHouse().getFangxing();
            } else {
                mHouseType.setText("合");
                mHouseType.setBackgroundResource(R.drawable.house_type_he_bg);
                huxing = bean.getHouse().getFangxing() + " - " + bean.getHouse().getFangjianName();
            }
        } else {
            mHouseType.setText("整");
            mHouseType.setBackgroundResource(R.drawable.house_type_zheng_bg);
            huxing = bean.getHouse().getFangxing();
        }

        mHouseName.setText(bean.getHouse().getName());
        // A non-empty disPrice takes precedence over zujin; both end in "元/月".
        if (TextUtils.isEmpty(bean.getHouse().getDisPrice())) {
            mHousePrice.setText(bean.getHouse().getZujin() + "元/月");
        } else {
            mHousePrice.setText(bean.getHouse().getDisPrice() + "元/月");
        }
        mHouseHuXing.setText(huxing);

        StringBuilder builder = new StringBuilder();
        builder.append("精装修");
        // A non-empty getMainji must be a numeric string, or parseDouble throws. Area is shown only
        // when above zero.
        if (!TextUtils.isEmpty(bean.getHouse().getMainji()) && Double.parseDouble(bean.getHouse().getMainji()) > 0)
            builder.append(" | " + bean.getHouse().getMainji() + "㎡");
        if (!TextUtils.isEmpty(bean.getHouse().getChaoxiang()))
            builder.append(" | " + bean.getHouse().getChaoxiang());
        mHouseTag.setText(builder.toString());

        // The move-in time is endtime shown as received, without parsing or colouring.
        mHouseTime.setText("预计入住时间：" + bean.getEndtime());
        mHouseAddress.setText("地址：" + bean.getHouse().getLocation());

        // Pictures come from the house rather than the list bean.
        if (bean.getHouse().getPicList() != null && bean.getHouse().getPicList().size() > 0) {
            Glide.with(mActivity)
                    .load(bean.getHouse().getPicList().get(0).getBig())
                    .placeholder(R.mipmap.default_img)
                    .error(R.mipmap.default_img)
                    .bitmapTransform(new GlideRoundTransform(mActivity))
                    .into(mImageView);
        } else {
            Glide.with(mActivity)
                    .load(R.mipmap.default_img)
                    .placeholder(R.mipmap.default_img)
                    .error(R.mipmap.default_img)
                    .bitmapTransform(new GlideRoundTransform(mActivity))
                    .into(mImageView);
        }

        // Rebuilt on every bind so that it captures this row's bean and position; a reused view
        // therefore never acts on an earlier row.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.item_appointment_call://联系租赁专员
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000123456"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mActivity.startActivity(intent);
                        break;
                    case R.id.item_appointment_cancel://取消预约
                        mOnCancelClickListener.onCancelClick(position);
                        break;
                    case R.id.item_appointment_layout:
                        Bundle bundle = new Bundle();
                        // The house id comes from the nested house, not from the list bean as in
                        // the appointment rows.
                        bundle.putString(Keys.HOUSE_ID, bean.getHouse().getHouseId());
                        UIUtils.openActivity(mActivity, HouseDetailActivity.class, bundle);
                        break;
                }
            }
        };

        mHouseCall.setOnClickListener(onClickListener);
        mHouseCancel.setOnClickListener(onClickListener);
        // The row is made clickable for every reservation; no status is checked before opening the
        // detail screen.
        mItemAppointmentLayout.setOnClickListener(onClickListener);
    }

    public interface OnCancelClickListener {
        void onCancelClick(int position);

    }

}
