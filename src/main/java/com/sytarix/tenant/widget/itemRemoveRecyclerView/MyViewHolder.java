package com.sytarix.tenant.widget.itemRemoveRecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytarix.tenant.R;

/**
 * Looks up the row views once per holder, so binding doesn't repeat findViewById.
 */
public class MyViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout mItemCollectionLayout;
    public ImageView mImageView;
    public TextView mHouseType;
    public TextView mHouseStatus;
    public TextView mHouseName;
    public TextView mHousePrice;
    public TextView mHouseHuXing;
    public TextView mHouseTag;
    public TextView mHouseLocation;

    public MyViewHolder(View itemView) {
        super(itemView);
        // Each cast must match the view type declared in item_collection, or constructing the
        // holder throws ClassCastException.
        mItemCollectionLayout = (LinearLayout) itemView.findViewById(R.id.item_collection_layout);
        mImageView = (ImageView) itemView.findViewById(R.id.item_collection_img);
        mHouseStatus = (TextView) itemView.findViewById(R.id.item_collection_status);
        mHouseType = (TextView) itemView.findViewById(R.id.item_collection_type);
        mHouseName = (TextView) itemView.findViewById(R.id.item_collection_name);
        mHouseHuXing = (TextView) itemView.findViewById(R.id.item_collection_huxing);
        mHousePrice = (TextView) itemView.findViewById(R.id.item_collection_price);
        mHouseTag = (TextView) itemView.findViewById(R.id.item_collection_tag);
        mHouseLocation = (TextView) itemView.findViewById(R.id.item_collection_location);
    }
}
