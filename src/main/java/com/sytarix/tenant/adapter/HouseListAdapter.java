/*
 * Binds one HouseListItemBean into the item_house_list row. bindViews caches the child views;
 * handleData then fills them, shows a spacer above the first row only, shows the discount label
 * only for discounted entries, builds the tag line, loads the first picture through Glide, and
 * sets a click that opens HouseDetailActivity. handleData reads the fields bindViews sets, so the
 * two must run in that order on one instance. Spacer, label and badge are set on both branches, so
 * nothing carries over when the same instance binds another entry.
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

public class HouseListAdapter implements AdapterItem<HouseListItemBean> {
    private LinearLayout mRoot;
    private View mViewSpace;
    private ImageView mItemHouseInfoImage;
    private TextView mItemHouseInfoType;
    private TextView mItemHouseInfoName;
    private TextView mItemHouseInfoPrice;
    private TextView mItemHouseInfoTag;
    private TextView mItemHouseInfoLocation;
    private TextView mItemHouseInfoDiscount;
    private Activity mActivity;

    public HouseListAdapter(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_house_list;
    }

    @Override
    public void bindViews(View view) {
        mRoot = view.findViewById(R.id.item_layout);
        mViewSpace = view.findViewById(R.id.view_space);
        mItemHouseInfoImage = view.findViewById(R.id.item_house_list_image);
        mItemHouseInfoDiscount = view.findViewById(R.id.item_house_list_discount);
        mItemHouseInfoType = view.findViewById(R.id.item_house_list_type);
        mItemHouseInfoName = view.findViewById(R.id.item_house_list_name);
        mItemHouseInfoPrice = view.findViewById(R.id.item_house_list_price);
        mItemHouseInfoTag = view.findViewById(R.id.item_house_list_tag);
        mItemHouseInfoLocation = view.findViewById(R.id.item_house_list_location);
    }

    @Override
    public void setViews() {

    }

    @Override
    public void handleData(final HouseListItemBean bean, int position) {
        // Row 0 gets the spacer, and every other row hides it, so a view that last showed row 0
        // loses the spacer.
        if (position == 0) {
            mViewSpace.setVisibility(View.VISIBLE);
        } else {
            mViewSpace.setVisibility(View.GONE);
        }
        // The label needs isDiscount exactly "1" and a non-empty discount price. For example, "1"
        // with "200" shows 优惠200元, while "1" with "" hides the label.
        if ("1".equals(bean.getIsDiscount()) && !TextUtils.isEmpty(bean.getDiscountPrice())) {
            mItemHouseInfoDiscount.setVisibility(View.VISIBLE);
            mItemHouseInfoDiscount.setText("优惠" + bean.getDiscountPrice() + "元");
        } else {
            mItemHouseInfoDiscount.setVisibility(View.GONE);
            // Only this branch calls UIUtils.cancelStrikeText on the price view; the discounted
            // branch leaves that view as it is.
            UIUtils.cancelStrikeText(mItemHouseInfoPrice);
        }
        // isShared "1" with isSharedFlag "1" gives 整, isShared "1" with another flag gives 合, and
        // any other isShared, null included, gives 整.
        if ("1".equals(bean.getIsShared())) {
            if("1".equals(bean.getIsSharedFlag())) {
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
        List<HouseListItemBean.ZhuangxiutypeBean> tese = bean.getTese();
        // Joins the non-empty parts with " | " and, unlike the home adapters, appends every tese
        // key. For example, shi "A", mainji "45", chaoxiang "B" and five keys give "A | 45㎡ | B |
        // k1 | k2 | k3 | k4 | k5".
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(bean.getShi())) {
            stringBuilder.append(bean.getShi());
        }
        // parseDouble throws on non-numeric text, so a non-empty mainji must hold a number. An empty,
        // zero or negative area is omitted.
        if (!TextUtils.isEmpty(bean.getMainji()) && Double.parseDouble(bean.getMainji()) > 0) {
            stringBuilder.append(" | " + bean.getMainji() + "㎡");
        }
        if (!TextUtils.isEmpty(bean.getChaoxiang())) {
            stringBuilder.append(" | " + bean.getChaoxiang());
        }
        if (tese != null && tese.size() > 0) {
            for (int i = 0; i < tese.size(); i++) {
                stringBuilder.append(" | " + tese.get(i).getKey());
            }
        }
        mItemHouseInfoTag.setText(stringBuilder.toString());
        mItemHouseInfoLocation.setText(bean.getLocation());
        // Only the first picture's big URL is loaded. A null or empty list loads default_img
        // through the same chain, which replaces any request into this view left from a previous
        // bind.
        if (bean.getPicList() != null && bean.getPicList().size() > 0) {
            Glide.with(mActivity).load(bean.getPicList().get(0).getBig())
                    .placeholder(R.mipmap.default_img)
                    .error(R.mipmap.default_img)
                    .bitmapTransform(new GlideRoundTransform(mActivity))
                    .into(mItemHouseInfoImage);
        } else {
            Glide.with(mActivity).load(R.mipmap.default_img)
                    .placeholder(R.mipmap.default_img)
                    .error(R.mipmap.default_img)
                    .bitmapTransform(new GlideRoundTransform(mActivity))
                    .into(mItemHouseInfoImage);
        }
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The id sent under Keys.HOUSE_ID comes from getId on this bean type, and the
                // listener set on each bind captures the bean the row now shows.
                bundle.putString(Keys.HOUSE_ID, bean.getId());
                UIUtils.openActivity(mActivity, HouseDetailActivity.class, bundle);
            }
        });
    }
}
