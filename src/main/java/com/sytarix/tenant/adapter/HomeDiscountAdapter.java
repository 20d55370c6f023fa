/*
 * Binds one HouseBean.JointRentBean into the item_house_info row as a discounted listing.
 * bindViews caches the row's child views in fields, and handleData then fills them, loads the
 * first picture through Glide and wires the row click. handleData reads the fields bindViews sets,
 * so it must run after bindViews on the same instance. A click opens HouseDetailActivity with the
 * entry's house id under Keys.HOUSE_ID.
 */
package com.sytarix.tenant.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sytarix.baselib.adapter.AdapterItem;
import com.sytarix.baselib.constant.Keys;
import com.sytarix.baselib.entity.HouseBean;
import com.sytarix.baselib.entity.ItemTypeBean;
import com.sytarix.tenant.R;
import com.sytarix.tenant.mvp.ui.details.HouseDetailActivity;
import com.sytarix.tenant.utils.GlideRoundTransform;
import com.sytarix.tenant.utils.UIUtils;

import java.util.List;

public class HomeDiscountAdapter implements AdapterItem<HouseBean.JointRentBean> {
    private LinearLayout mRoot;
    private ImageView mItemHouseInfoImage;
    private TextView mItemHouseInfoType;
    private TextView mItemHouseInfoName;
    private TextView mItemHouseInfoPrice;
    private TextView mItemHouseInfoTag;
    private TextView mItemHouseInfoLocation;
    private TextView mItemHouseInfoDiscount;
    private Activity mActivity;

    public HomeDiscountAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_house_info;
    }

    @Override
    public void bindViews(View view) {
        mRoot = view.findViewById(R.id.item_layout);
        mItemHouseInfoImage = view.findViewById(R.id.item_house_info_image);
        mItemHouseInfoType = view.findViewById(R.id.item_house_info_type);
        mItemHouseInfoName = view.findViewById(R.id.item_house_info_name);
        mItemHouseInfoPrice = view.findViewById(R.id.item_house_info_price);
        mItemHouseInfoTag = view.findViewById(R.id.item_house_info_tag);
        mItemHouseInfoLocation = view.findViewById(R.id.item_house_info_location);
        mItemHouseInfoDiscount = view.findViewById(R.id.item_house_info_discount);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(final HouseBean.JointRentBean bean, int position) {
        // The label is made visible on every bind and filled with 优惠, getDiscountPrice and 元
        // without any condition on the bean.
        mItemHouseInfoDiscount.setVisibility(View.VISIBLE);
        mItemHouseInfoDiscount.setText("优惠" + bean.getDiscountPrice() + "元");
        // Badge choice: isShared "1" with isSharedFlag "1" gives 整, isShared "1" with any other
        // flag gives 合, and any other isShared, null included, gives 整. Putting the literal first
        // in equals keeps null fields from throwing.
        if ("1".equals(bean.getIsShared())) {
            if ("1".equals(bean.getIsSharedFlag())) {
                mItemHouseInfoType.setText("整");
                mItemHouseInfoType.setBackgroundResource(R.drawable.house_type_zheng_bg);
            } else {
                mItemHouseInfoType.setText("合");
                mItemHouseInfoType.setBackgroundResource(R.drawable.house_type_he_bg);
            }
        } else {
            mItemHouseInfoType.setText("整");
            mItemHouseInfoType.setBackgroundResource(R.drawable.house_type_zheng_bg);
        }
        mItemHouseInfoName.setText(bean.getName());
        mItemHouseInfoPrice.setText(bean.getZujin() + "元/月");
        List<ItemTypeBean> tese = bean.getTese();
        // Builds the tag line from the non-empty parts joined by " | ". For example, shi "A",
        // mainji "45", chaoxiang "B" and tese keys k1 to k5 give "A | 45㎡ | B | k1 | k2 | k3".
        // With shi empty, the text starts with " | ".
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(bean.getShi())) {
            stringBuilder.append(bean.getShi());
        }
        // parseDouble throws on non-numeric text, so a non-empty mainji must hold a number. An empty,
        // zero or negative area is left out.
        if (!TextUtils.isEmpty(bean.getMainji()) && Double.parseDouble(bean.getMainji()) > 0) {
            stringBuilder.append(" | " + bean.getMainji() + "㎡");
        }
        if (!TextUtils.isEmpty(bean.getChaoxiang())) {
            stringBuilder.append(" | " + bean.getChaoxiang());
        }
        if (tese != null && tese.size() > 0) {
            // At most three tese keys are shown: five entries give count 3, and two give 2.
            int count = tese.size() > 3 ? 3 : tese.size();
            for (int i = 0; i < count; i++) {
                stringBuilder.append(" | " + tese.get(i).getKey());
            }
        }
        mItemHouseInfoTag.setText(stringBuilder.toString());
        mItemHouseInfoLocation.setText(bean.getLocation());
        // Only the first picture's big URL is used; a null or empty list falls back to
        // default_img.
        if (bean.getPicList() != null && bean.getPicList().size() > 0) {
            Glide.with(mActivity).load(bean.getPicList().get(0).getBig())
                    .placeholder(R.mipmap.default_img)
                    .error(R.mipmap.default_img)
                    .bitmapTransform(new GlideRoundTransform(mActivity))
                    .into(mItemHouseInfoImage);
        } else {
            // The fallback still goes through Glide with the same transform. This replaces any
            // earlier request into this ImageView from a previous bind, and the default image gets
            // the same treatment as loaded pictures.
            Glide.with(mActivity).load(R.mipmap.default_img)
                    .placeholder(R.mipmap.default_img)
                    .error(R.mipmap.default_img)
                    .bitmapTransform(new GlideRoundTransform(mActivity))
                    .into(mItemHouseInfoImage);
        }
        // The listener is replaced on every bind and captures this bean, so the row opens the
        // house it currently shows.
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString(Keys.HOUSE_ID, bean.getHouseId());
                UIUtils.openActivity(mActivity, HouseDetailActivity.class, bundle);
            }
        });
    }
}
