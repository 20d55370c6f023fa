/*
 * Binds one appointment row. bindViews caches the item_appointment views in fields, and handleData
 * then fills them from an AppointmentDetailBean.ListBean's house and wires the click handlers. One
 * instance holds one row's views, so each handleData call has to overwrite every property an
 * earlier row set; that is why both status branches reset colours, status visibility and the row
 * listener. Houses with status 30, 40 or 60 are drawn in hint colours, show the status label and
 * get no row click. Other houses get normal colours, a time colour from setTimeColor and a row
 * click that opens HouseDetailActivity.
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
import com.sytarix.baselib.entity.list.AppointmentDetailBean;
import com.sytarix.tenant.R;
import com.sytarix.tenant.mvp.ui.details.HouseDetailActivity;
import com.sytarix.tenant.utils.GlideRoundTransform;
import com.sytarix.tenant.utils.UIUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class AppointmentListAdapter implements AdapterItem<AppointmentDetailBean.ListBean> {
    private Activity mActivity;
    private TextView mHouseTime;
    private TextView mHouseAddress;
    private ImageView mImageView;
    private TextView mHouseStatus;
    private TextView mHouseType;
    private TextView mHouseName;
    private TextView mHouseHuXing;
    private TextView mHousePrice;
    /**
     * Receives the bind-time position when cancel is tapped; it is called without a check, so it
     * must be non-null by then.
     */
    private OnCancelClickListener mOnCancelClickListener;
    private TextView mHouseTag;
    private TextView mHouseCall;
    private TextView mHouseCancel;
    private LinearLayout mItemAppointmentLayout;

    /**
     * The activity is Glide's context, the context for the round transform, and the starter of the
     * dialer and detail screens.
     */
    public AppointmentListAdapter(Activity activity, OnCancelClickListener onCancelClickListener) {
        this.mActivity = activity;
        this.mOnCancelClickListener = onCancelClickListener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_appointment;
    }

    /**
     * handleData dereferences every field found here, so bindViews must run first on the same
     * inflated root.
     */
    @Override
    public void bindViews(View root) {
        mItemAppointmentLayout = root.findViewById(R.id.item_appointment_layout);
        mHouseTime = root.findViewById(R.id.item_appointment_time);
        mHouseAddress = root.findViewById(R.id.item_appointment_address);
        mImageView = root.findViewById(R.id.item_appointment_img);
        mHouseStatus = root.findViewById(R.id.item_appointment_status);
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
    public void handleData(final AppointmentDetailBean.ListBean bean, final int position) {
        // The badge reads "整" when the house is not shared or IsSharedFlag is "1", and "合"
        // otherwise. Only in the "合" case does huxing add the room name, so fangxing "A" and room
        // "B" give "A - B".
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

        // A non-empty disPrice wins over zujin regardless of their values, so disPrice "1800"
        // shows "1800元/月".
        if (TextUtils.isEmpty(bean.getHouse().getDisPrice())) {
            mHousePrice.setText(bean.getHouse().getZujin() + "元/月");
        } else {
            mHousePrice.setText(bean.getHouse().getDisPrice() + "元/月");
        }
        mHouseHuXing.setText(huxing);

        StringBuilder builder = new StringBuilder();
        builder.append("精装修");
        // A non-empty getMainji must be a numeric string, because parseDouble throws on anything
        // else. Area is only shown when above zero, e.g. "35.5" gives "精装修 | 35.5㎡".
        if (!TextUtils.isEmpty(bean.getHouse().getMainji()) && Double.parseDouble(bean.getHouse().getMainji()) > 0)
            builder.append(" | " + bean.getHouse().getMainji() + "㎡");
        // Orientation is appended only when non-empty, so with no area and no orientation the tag
        // is just "精装修".
        if (!TextUtils.isEmpty(bean.getHouse().getChaoxiang()))
            builder.append(" | " + bean.getHouse().getChaoxiang());
        mHouseTag.setText(builder.toString());

        // The raw seeTime string is shown here; setTimeColor parses that same string later and
        // expects the form yyyy-MM-dd HH:mm.
        mHouseTime.setText("预约时间：" + bean.getSeeTime());
        mHouseAddress.setText("约看地点：" + bean.getHouse().getLocation());

        // One listener serves call, cancel and the row, and tells them apart by view id. It
        // captures this bind's bean and position, so it is rebuilt on every bind and replaces the
        // listener a reused view carried.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    // ACTION_DIAL only fills the number into the dialer; the user still has to
                    // place the call.
                    case R.id.item_appointment_call://联系租赁专员
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000123456"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mActivity.startActivity(intent);
                        break;
                    case R.id.item_appointment_cancel://取消预约
                        // Only the index reaches the owner, which must map it back to its own
                        // data.
                        mOnCancelClickListener.onCancelClick(position);
                        break;
                    // Reached only for active houses, because the inactive branch removes the row
                    // listener.
                    case R.id.item_appointment_layout:
                        Bundle bundle = new Bundle();
                        bundle.putString(Keys.HOUSE_ID, bean.getHouseId());
                        UIUtils.openActivity(mActivity, HouseDetailActivity.class, bundle);
                        break;
                }
            }
        };

        mHouseCall.setOnClickListener(onClickListener);
        mHouseCancel.setOnClickListener(onClickListener);

        String status = bean.getHouse().getStatus();
        // Rows with these statuses are shown as inactive. Call and cancel still respond, because
        // their listeners are set above for every row.
        if ("30".equals(status) || "40".equals(status) || "60".equals(status)) {
            mHouseTime.setTextColor(UIUtils.getColor(R.color.text_hint_color));
            mHouseAddress.setTextColor(UIUtils.getColor(R.color.text_hint_color));

            mHouseType.setBackgroundResource(R.drawable.house_type_gray_bg);
            mHouseName.setTextColor(UIUtils.getColor(R.color.text_hint_color));
            mHousePrice.setTextColor(UIUtils.getColor(R.color.text_hint_color));
            mHouseHuXing.setTextColor(UIUtils.getColor(R.color.text_hint_color));
            mHouseTag.setTextColor(UIUtils.getColor(R.color.text_hint_color));

            mHouseStatus.setVisibility(View.VISIBLE);
            // A reused view may still carry the row click of an earlier active house.
            mItemAppointmentLayout.setOnClickListener(null);

        } else {

            // Restates the badge background for active rows; for non-shared houses the text "整"
            // set at the top of the method is kept.
            if ("1".equals(bean.getHouse().getIsShared())) {
                if ("1".equals(bean.getHouse().getIsSharedFlag())) {
                    mHouseType.setText("整");
                    mHouseType.setBackgroundResource(R.drawable.house_type_zheng_bg);
                } else {
                    mHouseType.setText("合");
                    mHouseType.setBackgroundResource(R.drawable.house_type_he_bg);
                }
            } else {
                mHouseType.setBackgroundResource(R.drawable.house_type_zheng_bg);
            }

            mHouseName.setTextColor(UIUtils.getColor(R.color.text_normal_color));
            mHousePrice.setTextColor(UIUtils.getColor(R.color.text_normal_color));
            mHouseHuXing.setTextColor(UIUtils.getColor(R.color.text_normal_color));
            // The tag line uses its own secondary colour, while name, price and plan use the
            // normal colour.
            mHouseTag.setTextColor(UIUtils.getColor(R.color.text_color_f999));

            mHouseStatus.setVisibility(View.GONE);

            // In the inactive branch the time colour is a fixed hint colour; here it depends on
            // how soon the appointment is.
            setTimeColor(bean.getSeeTime());

            mHouseAddress.setTextColor(UIUtils.getColor(R.color.text_normal_color));
            mItemAppointmentLayout.setOnClickListener(onClickListener);

        }

        // Only the first picture's big URL is loaded. With no pictures, the default image itself
        // is loaded, so a reused ImageView never keeps an earlier row's picture.
        if (bean.getPicList() != null && bean.getPicList().size() > 0) {
            Glide.with(mActivity)
                    .load(bean.getPicList().get(0).getBig())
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

    }

    /**
     * Colours the time red when the appointment is less than two whole hours away, past times
     * included, and blue otherwise. Parsing uses the default locale and time zone. On a
     * ParseException the trace is printed and the text keeps whatever colour the view already had.
     */
    private void setTimeColor(String seeTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date now = new Date();
        try {
            Date parse = simpleDateFormat.parse(seeTime);
            final GregorianCalendar startTime = new GregorianCalendar();
            final GregorianCalendar endTime = new GregorianCalendar();
            startTime.setTime(parse);
            endTime.setTime(now);
            // The millisecond gap is divided by one hour and truncated toward zero. For example,
            // 90 minutes ahead gives 1 (red), 150 minutes ahead gives 2 (blue), and 30 minutes ago
            // gives 0 (red).
            long difftime = (startTime.getTimeInMillis() - endTime.getTimeInMillis()) / (1000 * 60 * 60);
            if (difftime < 2) {
                mHouseTime.setTextColor(UIUtils.getColor(R.color.red_bg));
            } else {
                mHouseTime.setTextColor(UIUtils.getColor(R.color.blue_appoint));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the list's owner; it receives the position that was passed to handleData for
     * the tapped row.
     */
    public interface OnCancelClickListener {
        void onCancelClick(int position);

    }

}
