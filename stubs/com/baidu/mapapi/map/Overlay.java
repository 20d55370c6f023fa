// Stand-in for the Baidu map SDK's Overlay, which is not on Maven Central.
package com.baidu.mapapi.map;

/**
 * Something drawn on a BaiduMap; remove() takes it off again.
 */
public abstract class Overlay {
    BaiduMap mMap;

    public void remove() {
        if (mMap != null) {
            mMap.removeOverlay(this);
        }
    }
}
