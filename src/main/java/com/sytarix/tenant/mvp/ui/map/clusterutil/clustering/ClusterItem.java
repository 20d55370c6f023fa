/*
 * What ClusterManager needs from each item: a position that picks its grid cell and an icon for
 * when it is drawn alone.
 */
package com.sytarix.tenant.mvp.ui.map.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * An item that ClusterManager places on the map.
 */
public interface ClusterItem {

    LatLng getPosition();

    /**
     * Icon of the item when it stands alone; state true asks for the checked look.
     */
    BitmapDescriptor getBitmapDescriptor(boolean state);
}
