/*
 * Binds one saved-house row from a CollectionDetailBean.ListBean. bindViews caches the
 * item_collection views, and handleData fills the badge, name, rent, floor plan, tag line,
 * location and picture, then makes the whole row open HouseDetailActivity. Unlike the appointment
 * rows, every value comes directly from the list bean, and there is no status greying, time
 * colouring or cancel callback.
 */
package com.sytarix.tenant.adapter.list;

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
import com.sytarix.baselib.entity.list.CollectionDetailBean;
import com.sytarix.tenant.R;
import com.sytarix.tenant.mvp.ui.details.HouseDetailActivity;
import com.sytarix.tenant.utils.GlideRoundTransform;
import com.sytarix.tenant.utils.UIUtils;

public class CollectionListAdapter implements AdapterItem<CollectionDetailBean.ListBean> {
    private Activity mActivity;
    private TextView mHouseType;
    private TextView mHouseName;
    private TextView mHouseHuXing;
    private TextView mHousePrice;
    private TextView mHouseLocation;
    private TextView mHouseTag;
    private ImageView mImageView;
    private LinearLayout mItemCollectionLayout;

    /**
     * The activity serves as Glide's context, the round transform's context, and the starter of
     * HouseDetailActivity.
     */
    public CollectionListAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_collection;
    }

    /**
     * Must run on the inflated item_collection root before handleData, which uses these fields
     * without checks.
     */
    @Override
    public void bindViews(View root) {
        mItemCollectionLayout = root.findViewById(R.id.item_collection_layout);
        mImageView = root.findViewById(R.id.item_collection_img);
        mHouseType = root.findViewById(R.id.item_collection_type);
        mHouseName = root.findViewById(R.id.item_collection_name);
        mHouseHuXing = root.findViewById(R.id.item_collection_huxing);
        mHousePrice = root.findViewById(R.id.item_collection_price);
        mHouseTag = root.findViewById(R.id.item_collection_tag);
        mHouseLocation = root.findViewById(R.id.item_collection_location);
    }

    @Override
    public void setViews() {

    }

    /**
     * @param bean     当前列表数据
     */
    @Override
    public void handleData(final CollectionDetailBean.ListBean bean, int position) {

        // The badge reads "整" for non-shared houses and for shared ones whose IsSharedFlag is "1",
        // and "合" otherwise. Unlike the appointment rows, the floor plan line never adds a room
        // name.
        if ("1".equals(bean.getIsShared())) {
            if ("1".equals(bean.getIsSharedFlag())) {
                mHouseType.setText("整");
                mHouseType.setBackgroundResource(R.drawable.house_type_zheng_bg);
            } else {
                mHouseType.setText("合");
                mHouseType.setBackgroundResource(R.drawable.house_type_he_bg);
            }
        } else {
            mHouseType.setText("整");
            mHouseType.setBackgroundResource(R.drawable.house_type_zheng_bg);
        }

        mHouseName.setText(bean.getName());
        // Only zujin is shown here; there is no discounted-price branch.
        mHousePrice.setText(bean.getZujin() + "元/月");
        mHouseHuXing.setText(bean.getFangxing());

        StringBuilder builder = new StringBuilder();
        builder.append("精装修");
        // A non-empty getMainji must be a numeric string, or parseDouble throws. Area is shown only
        // when above zero, e.g. "20" gives "精装修 | 20㎡".
        if (!TextUtils.isEmpty(bean.getMainji()) && Double.parseDouble(bean.getMainji()) > 0)
            builder.append(" | " +bean.getMainji()+"㎡");
        if (!TextUtils.isEmpty(bean.getChaoxiang()))
            builder.append(" | " +bean.getChaoxiang());
        mHouseTag.setText(builder.toString());


        mHouseLocation.setText(bean.getLocation());
        // With no pictures, the default image is loaded explicitly, so a recycled ImageView cannot
        // keep the previous row's picture.
        if (bean.getPicList() != null && bean.getPicList().size() > 0) {
            Glide.with(mActivity)
                    .load(bean.getPicList().get(0).getBig())
                    .placeholder(R.mipmap.default_img)
                    .error(R.mipmap.default_img)
                    .bitmapTransform(new GlideRoundTransform(mActivity))
                    .into(mImageView);
        }else {
            Glide.with(mActivity)
                    .load(R.mipmap.default_img)
                    .placeholder(R.mipmap.default_img)
                    .error(R.mipmap.default_img)
                    .bitmapTransform(new GlideRoundTransform(mActivity))
                    .into(mImageView);
        }

        // A new listener is set on every bind and captures this bean, so a reused row opens the
        // house it currently shows, passing the bean's own id under HOUSE_ID.
        mItemCollectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(Keys.HOUSE_ID, bean.getId());
                UIUtils.openActivity(mActivity, HouseDetailActivity.class, bundle);
            }
        });
    }

}
