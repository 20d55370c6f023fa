/*
 * Fills item_collection rows, through MyViewHolder, from a list of collection entries. The list
 * passed in is stored, not copied. On each bind, the isShared and isSharedFlag flags choose the
 * "整" or "合" badge and the layout text. The area and orientation build a tag line, and the first
 * picture is loaded with rounded corners. The status then picks a gray or a normal colour scheme.
 * removeItem takes the entry out of that stored list and redraws every row.
 */
package com.sytarix.tenant.widget.itemRemoveRecyclerView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.sytarix.baselib.entity.list.CollectionDetailBean;
import com.sytarix.tenant.R;
import com.sytarix.tenant.utils.GlideRoundTransform;
import com.sytarix.tenant.utils.UIUtils;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private List<CollectionDetailBean.ListBean> mList;

    private LayoutInflater mInflater;

    public MyAdapter(Context context, List<CollectionDetailBean.ListBean> list) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(mInflater.inflate(R.layout.item_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        CollectionDetailBean.ListBean listBean = mList.get(position);

        // Only a shared listing whose isSharedFlag is not "1" appends the room name. For example,
        // a layout of "3室" with room "B" gives "3室 - B". Every other case shows the layout alone.
        String huXing;
        if ("1".equals(listBean.getIsShared())) {//合租整租
            if ("1".equals(listBean.getIsSharedFlag())) {//整租
                myViewHolder.mHouseType.setText("整");
                huXing = listBean.getFangxing();
            } else {
                myViewHolder.mHouseType.setText("合");
                huXing = listBean.getFangxing() + " - " + listBean.getFangjianName();
            }
        } else {
            myViewHolder.mHouseType.setText("整");
            huXing = listBean.getFangxing();
        }
        myViewHolder.mHouseName.setText(listBean.getName());
        // The rent is shown with the monthly unit, so 1500 gives "1500元/月".
        myViewHolder.mHousePrice.setText(listBean.getZujin() + "元/月");
        myViewHolder.mHouseHuXing.setText(huXing);

        StringBuilder sb = new StringBuilder();
        sb.append("精装修");
        // A non-empty getMainji must parse as a number. The area is appended only when it is above
        // zero, giving for example "精装修 | 80㎡".
        if (!TextUtils.isEmpty(listBean.getMainji()) && Double.parseDouble(listBean.getMainji()) > 0) {
            sb.append(" | " + listBean.getMainji() + "㎡");
        }
        if (!TextUtils.isEmpty(listBean.getChaoxiang())) {
            sb.append(" | " + listBean.getChaoxiang());
        }
        myViewHolder.mHouseTag.setText(sb.toString());
        myViewHolder.mHouseLocation.setText(listBean.getLocation());
        // Only the big URL of the first picture is used. The default image serves as both the
        // placeholder and the error image.
        if (listBean.getPicList() != null && listBean.getPicList().size() > 0) {
            Glide.with(mContext).load(listBean.getPicList().get(0).getBig()).placeholder(R.mipmap.default_img)
                    .error(R.mipmap.default_img)
                    .bitmapTransform(new GlideRoundTransform(mContext))
                    .into(myViewHolder.mImageView);
        } else {
            // Without pictures, the default image still goes through the same rounded transform,
            // so every row's corners match.
            Glide.with(mContext).load(R.mipmap.default_img).placeholder(R.mipmap.default_img)
                    .error(R.mipmap.default_img)
                    .bitmapTransform(new GlideRoundTransform(mContext))
                    .into(myViewHolder.mImageView);
        }
        String status = listBean.getStatus();
        //这些状态的房源以灰色显示
        if ("30".equals(status) || "40".equals(status) || "60".equals(status)) {
            myViewHolder.mHouseType.setBackgroundResource(R.drawable.house_type_gray_bg);
            myViewHolder.mHouseName.setTextColor(UIUtils.getColor(R.color.text_hint_color));
            myViewHolder.mHousePrice.setTextColor(UIUtils.getColor(R.color.text_hint_color));
            myViewHolder.mHouseHuXing.setTextColor(UIUtils.getColor(R.color.text_hint_color));
            myViewHolder.mHouseTag.setTextColor(UIUtils.getColor(R.color.text_hint_color));
            myViewHolder.mHouseLocation.setTextColor(UIUtils.getColor(R.color.text_hint_color));
            myViewHolder.mHouseStatus.setVisibility(View.VISIBLE);
        } else {
            // Both branches set the badge background, all five text colours and the status
            // visibility, because a recycled holder keeps whatever the previous row set. The badge
            // background here follows the same flag rule as the "整"/"合" label above.
            if ("1".equals(listBean.getIsShared())) {//合租整租
                if ("1".equals(listBean.getIsSharedFlag())) {//整租
                    myViewHolder.mHouseType.setBackgroundResource(R.drawable.house_type_zheng_bg);
                } else {
                    myViewHolder.mHouseType.setBackgroundResource(R.drawable.house_type_he_bg);
                }
            } else {
                myViewHolder.mHouseType.setBackgroundResource(R.drawable.house_type_zheng_bg);
            }

            myViewHolder.mHouseName.setTextColor(UIUtils.getColor(R.color.text_normal_color));
            myViewHolder.mHousePrice.setTextColor(UIUtils.getColor(R.color.house_type_zheng_color));
            myViewHolder.mHouseHuXing.setTextColor(UIUtils.getColor(R.color.text_normal_color));
            myViewHolder.mHouseTag.setTextColor(UIUtils.getColor(R.color.text_color_f999));
            myViewHolder.mHouseLocation.setTextColor(UIUtils.getColor(R.color.text_color_f999));
            myViewHolder.mHouseStatus.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList != null ? mList.size() : 0;
    }

    /**
     * The position must be a valid index, or List.remove throws IndexOutOfBoundsException.
     * notifyDataSetChanged rebinds every row rather than animating one removal.
     */
    public void removeItem(int position) {
        mList.remove(position);
        notifyDataSetChanged();
    }
}
