/*
 * Fills one house row in a list from a HouseListItemBean and opens the house detail screen when
 * the row is tapped. bindViews stores the row's views in fields and handleData writes into them,
 * so bindViews must run on the same instance first. handleData sets the type badge, layout, rent
 * and location texts, builds one pipe-separated tag line, loads the cover through Glide and
 * installs a click listener that carries the bean's id. The Activity is both the Glide context and
 * the starting point for the detail screen.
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
import com.sytarix.baselib.entity.HouseListItemBean;
import com.sytarix.tenant.R;
import com.sytarix.tenant.mvp.ui.details.HouseDetailActivity;
import com.sytarix.tenant.utils.GlideRoundTransform;
import com.sytarix.tenant.utils.UIUtils;

import java.util.List;

public class MapForHouseAdapter implements AdapterItem<HouseListItemBean> {

    private TextView mHouseType;
    private TextView mHouseName;
    private TextView mHouseHuXing;
    private TextView mHousePrice;
    private TextView mHouseTag;
    private TextView mHouseLocation;

    private LinearLayout mItemCollectionLayout;
    private Activity mActivity;
    private ImageView mImageView;

    public MapForHouseAdapter(Activity activity) {
        mActivity = activity;
    }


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

    @Override
    public void handleData(final HouseListItemBean bean, int position) {
        // The badge and layout text depend on two flags. The row shows "合" and appends the room
        // name, as getFangxing() + " - " + getFangjianName(), only when getIsShared is "1" and
        // getIsSharedFlag is not "1". Every other combination, null flags included, shows "整" with
        // getFangxing alone.
        String houseHuXingString;
        if ("1".equals(bean.getIsShared())) {
            if ("1".equals(bean.getIsSharedFlag())) {
                mHouseType.setText("整");
                mHouseType.setBackgroundResource(R.drawable.house_type_zheng_bg);
                houseHuXingString = bean.getFangxing();
            } else {
                mHouseType.setText("合");
                mHouseType.setBackgroundResource(R.drawable.house_type_he_bg);
                houseHuXingString = bean.getFangxing() + " - " + bean.getFangjianName();
            }
        } else {
            mHouseType.setText("整");
            mHouseType.setBackgroundResource(R.drawable.house_type_zheng_bg);
            houseHuXingString = bean.getFangxing();
        }
        mHouseName.setText(bean.getName());
        mHousePrice.setText(bean.getZujin() + "元/月");
        mHouseHuXing.setText(houseHuXingString);
        List<HouseListItemBean.ZhuangxiutypeBean> houseTag = bean.getTese();

        // The tag line always starts with "精装修", and each further part gets a " | " prefix; for
        // example, getMainji "30", a getChaoxiang value and one tese key give "精装修 | 30㎡ |
        // <chaoxiang> | <key>". The area part needs a non-empty value that parses above zero, so
        // "0" is skipped.
        StringBuilder tag = new StringBuilder();
        tag.append("精装修");
        if (!TextUtils.isEmpty(bean.getMainji()) && Double.parseDouble(bean.getMainji()) > 0) {
            tag.append(" | " + bean.getMainji() + "㎡");
        }
        if (!TextUtils.isEmpty(bean.getChaoxiang())) {
            tag.append(" | " + bean.getChaoxiang());
        }
        if (houseTag != null && houseTag.size() > 0) {
            for (int i = 0; i < houseTag.size(); i++) {
                tag.append(" | " + houseTag.get(i).getKey());
            }
        }
        mHouseTag.setText(tag.toString());
        mHouseLocation.setText(bean.getLocation());

        // Without pictures the default image is loaded, so a reused row drops the previous house's
        // cover.
        if (bean.getPicList() != null && bean.getPicList().size() > 0) {
            Glide.with(mActivity).load(bean.getPicList().get(0).getBig())
                    .placeholder(R.mipmap.default_img)
                    .error(R.mipmap.default_img)
                    .bitmapTransform(new GlideRoundTransform(mActivity))
                    .into(mImageView);
        } else {
            Glide.with(mActivity).load(R.mipmap.default_img)
                    .placeholder(R.mipmap.default_img)
                    .error(R.mipmap.default_img)
                    .bitmapTransform(new GlideRoundTransform(mActivity))
                    .into(mImageView);
        }

        // The listener is replaced on every bind and captures this call's bean, so a tap opens the
        // house the row shows now.
        mItemCollectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString(Keys.HOUSE_ID, bean.getId());
                UIUtils.openActivity(mActivity, HouseDetailActivity.class, bundle);
            }
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_collection;
    }
}
