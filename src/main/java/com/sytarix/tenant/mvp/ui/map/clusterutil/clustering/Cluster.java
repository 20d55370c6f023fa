/*
 * Read-only view of one marker's group: where the marker sits, which items it holds and how many.
 */
package com.sytarix.tenant.mvp.ui.map.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.Collection;

/**
 * Items drawn as one marker.
 */
public interface Cluster<T extends ClusterItem> {

    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
