/*
 * Keeps references to the item_collection sub-views, looked up once when a row is inflated.
 * MyAdapter can then set text, colours, backgrounds and images on each bind without searching the
 * view tree again. The fields are public and are written directly by the adapter.
 */
package com.sytarix.tenant.widget.itemRemoveRecyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytarix.tenant.R;

public class MyViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout mItemCollectionLayout;
    public ImageView mImageView;
    public TextView mHouseType;
    /**
     * MyAdapter shows this only for the grayed statuses and hides it otherwise.
     */
    public TextView mHouseStatus;
    public TextView mHouseName;
    public TextView mHousePrice;
    public TextView mHouseHuXing;
    public TextView mHouseTag;
    public TextView mHouseLocation;

    public MyViewHolder(View itemView) {
        super(itemView);
        // Each field type must match the view type declared in item_collection, or constructing the
        // holder throws ClassCastException.
        mItemCollectionLayout = itemView.findViewById(R.id.item_collection_layout);
        mImageView = itemView.findViewById(R.id.item_collection_img);
        mHouseStatus = itemView.findViewById(R.id.item_collection_status);
        // This one view carries both the "整"/"合" label and the badge background chosen from the
        // listing's flags and status.
        mHouseType = itemView.findViewById(R.id.item_collection_type);
        mHouseName = itemView.findViewById(R.id.item_collection_name);
        mHouseHuXing = itemView.findViewById(R.id.item_collection_huxing);
        mHousePrice = itemView.findViewById(R.id.item_collection_price);
        mHouseTag = itemView.findViewById(R.id.item_collection_tag);
        mHouseLocation = itemView.findViewById(R.id.item_collection_location);
    }
}
