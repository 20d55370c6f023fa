// Stand-in for the Baidu map SDK's Marker, which is not on Maven Central.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * An icon pinned at a position, its bottom centre on the point.
 */
public final class Marker extends Overlay {
    /**
     * Fixed at creation; the SDK's Marker can be moved with setPosition.
     */
    private final LatLng mPosition;
    final BitmapDescriptor mIcon;

    Marker(LatLng position, BitmapDescriptor icon) {
        mPosition = position;
        mIcon = icon;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    /**
     * Stand-in only, for tests: the texts drawn on the icon, space separated ("" for an image).
     */
    public String getIconText() {
        return mIcon.mText;
    }
}
