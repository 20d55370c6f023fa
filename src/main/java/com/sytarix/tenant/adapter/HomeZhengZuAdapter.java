/*
 * Binds one HouseBean.JointRentBean into the item_house_info row. The type badge is always 整,
 * whatever the bean holds. bindViews caches the child views; handleData then fills name, price,
 * tag line and location, loads the first picture through Glide, and sets a click that opens
 * HouseDetailActivity with the house id. handleData reads the fields bindViews sets, so it must
 * run after it on the same instance.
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

public class HomeZhengZuAdapter implements AdapterItem<HouseBean.JointRentBean> {
    private LinearLayout mRoot;
    private ImageView mItemHouseInfoImage;
    private TextView mItemHouseInfoType;
    private TextView mItemHouseInfoName;
    private TextView mItemHouseInfoPrice;
    private TextView mItemHouseInfoTag;
    private TextView mItemHouseInfoLocation;
    private Activity mActivity;

    public HomeZhengZuAdapter(Activity activity) {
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
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(final HouseBean.JointRentBean bean, int position) {
        // No bean field is read for the badge, so every row gets the same text and background.
        mItemHouseInfoType.setText("整");
        mItemHouseInfoType.setBackgroundResource(R.drawable.house_type_zheng_bg);
        mItemHouseInfoName.setText(bean.getName());
        mItemHouseInfoPrice.setText(bean.getZujin() + "元/月");
        List<ItemTypeBean> tese = bean.getTese();
        // Joins the non-empty parts with " | ". For example, shi "A", mainji "45", chaoxiang "B"
        // and tese keys k1 to k5 give "A | 45㎡ | B | k1 | k2 | k3". An empty shi leaves a leading
        // " | ".
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(bean.getShi())) {
            stringBuilder.append(bean.getShi());
        }
        // parseDouble throws on non-numeric text, so a non-empty mainji must hold a number. An empty,
        // zero or negative area is skipped.
        if (!TextUtils.isEmpty(bean.getMainji()) && Double.parseDouble(bean.getMainji()) > 0) {
            stringBuilder.append(" | " + bean.getMainji() + "㎡");
        }
        if (!TextUtils.isEmpty(bean.getChaoxiang())) {
            stringBuilder.append(" | " + bean.getChaoxiang());
        }
        if (tese != null && tese.size() > 0) {
            // No more than three tese keys are appended: five entries give count 3, and two give
            // 2.
            int count = tese.size() > 3 ? 3 : tese.size();
            for (int i = 0; i < count; i++) {
                stringBuilder.append(" | " + tese.get(i).getKey());
            }
        }
        mItemHouseInfoTag.setText(stringBuilder.toString());
        mItemHouseInfoLocation.setText(bean.getLocation());
        // Uses the first picture's big URL only; a null or empty list takes the default_img
        // branch.
        if (bean.getPicList() != null && bean.getPicList().size() > 0) {
            Glide.with(mActivity).load(bean.getPicList().get(0).getBig())
                    .placeholder(R.mipmap.default_img)
                    .error(R.mipmap.default_img)
                    .bitmapTransform(new GlideRoundTransform(mActivity))
                    .into(mItemHouseInfoImage);
        } else {
            // The fallback goes through the same Glide chain, which replaces any request into this
            // view left from a previous bind.
            Glide.with(mActivity).load(R.mipmap.default_img)
                    .placeholder(R.mipmap.default_img)
                    .error(R.mipmap.default_img)
                    .bitmapTransform(new GlideRoundTransform(mActivity))
                    .into(mItemHouseInfoImage);
        }
        // Replaced on each bind and capturing this bean, so a click opens the entry the row
        // currently shows.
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
