/*
 * A map cluster item that holds a position, a name and an optional parent name, and renders itself
 * as a marker bitmap. getBitmapDescriptor inflates a new marker layout on each call, picks the
 * checked or plain background from state, and sets the name as the label. It remembers that label
 * TextView, which getTextView returns.
 */
package com.sytarix.tenant.mvp.ui.map.clusterutil;

import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.sytarix.tenant.R;
import com.sytarix.tenant.mvp.ui.map.clusterutil.clustering.ClusterItem;
import com.sytarix.tenant.utils.UIUtils;

public class MyItem implements ClusterItem {
    private LatLng mPosition;
    private String name;
    private String parentName;
    /**
     * Set only by getBitmapDescriptor. It is null before the first call and replaced by each later
     * call.
     */
    private TextView mTv;

    /**
     * Leaves the position and both names null until the setters are called.
     */
    public MyItem() {
    }

    public MyItem(LatLng latLng, String name) {
        mPosition = latLng;
        this.name = name;
    }

    public MyItem(LatLng latLng, String parentName, String name) {
        mPosition = latLng;
        this.parentName = parentName;
        this.name = name;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public String getName() {
        return name;
    }

    public String getParentName() {
        return parentName;
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor(boolean state) {
        // Inflated with no parent on every call, so each descriptor comes from its own view.
        View view = View.inflate(UIUtils.getContext(), R.layout.item_map_marker, null);
        mTv = view.findViewById(R.id.item_marker_text);
        // state true selects the checked background, and false selects the plain one.
        if (state) {
            mTv.setBackgroundResource(R.mipmap.bg_map_marker_text_checked);
        } else {
            mTv.setBackgroundResource(R.mipmap.bg_map_marker_text);
        }
        mTv.setText(name);
        // The descriptor is made from the view at this call, so it carries the background and name
        // set just above.
        return BitmapDescriptorFactory.fromView(view);
    }

    public TextView getTextView() {
        return mTv;
    }
}
