/*
 * Keeps every added item in one list and rebuilds all markers from that list on each cluster()
 * call. Items are projected to metres and bucketed by grid cell, and each bucket becomes a
 * StaticCluster whose mean position places its marker. mMarkers links each drawn marker to its
 * cluster so onMarkerClick can route a tap. mClusteredZoom records the zoom of the last build so
 * that only a zoom change rebuilds. The manager must be registered with the map for both status
 * changes and marker clicks.
 */
package com.sytarix.tenant.mvp.ui.map.clusterutil.clustering;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the items whose screen positions at the current zoom fall in the same grid cell and draws
 * one marker per group; an item alone keeps its own icon. Set as the map's status listener it
 * groups again whenever the camera settles at another zoom, and as the marker listener it hands
 * taps to the cluster or item listener.
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {
    /**
     * Edge of a grid cell, in pixels.
     */
    private static final int GRID_SIZE = 100;
    /**
     * Sphere radius in metres; multiplying an angle in radians by it gives the projected distances
     * that are compared with the cell edge.
     */
    private static final double EARTH_RADIUS = 6378137;

    private final Context mContext;
    private final BaiduMap mMap;
    /**
     * Every item ever added, duplicates included; nothing here removes one.
     */
    private final List<T> mItems = new ArrayList<>();
    /**
     * Markers now on the map and the cluster each one stands for; emptied and refilled by every
     * cluster() call.
     */
    private final Map<Marker, StaticCluster<T>> mMarkers = new HashMap<>();
    /**
     * NaN until the first build, and NaN never equals a zoom, so the first settled camera always
     * triggers clustering.
     */
    private float mClusteredZoom = Float.NaN;
    private OnClusterClickListener<T> mOnClusterClickListener;
    private OnClusterItemClickListener<T> mOnClusterItemClickListener;

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public ClusterManager(Context context, BaiduMap map) {
        mContext = context;
        mMap = map;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        mOnClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        mOnClusterItemClickListener = listener;
    }

    public void addItems(Collection<T> items) {
        // Items are clustered again at once, so each call redraws every marker.
        mItems.addAll(items);
        cluster();
    }

    /**
     * Replaces the markers drawn last time by one per grid cell at the current zoom.
     */
    public void cluster() {
        // Old markers go first; otherwise each rebuild would add new markers on top of the
        // previous ones.
        for (Marker marker : mMarkers.keySet()) {
            marker.remove();
        }
        mMarkers.clear();
        // Recorded before building so onMapStatusChangeFinish compares against it. The cell edge
        // follows from it: at zoom 16 it is 100 × 2^(18 − 16) = 400 m, at zoom 18 it is 100 m.
        mClusteredZoom = mMap.getMapStatus().zoom;
        // Baidu level 18 is about one metre per pixel, each level up halves it.
        double cellMetres = GRID_SIZE * Math.pow(2, 18 - mClusteredZoom);
        // Insertion order adds the markers in the order in which each cell's first item appears.
        Map<String, StaticCluster<T>> cells = new LinkedHashMap<>();
        for (T item : mItems) {
            LatLng position = item.getPosition();
            double x = EARTH_RADIUS * Math.toRadians(position.longitude);
            double y = EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(position.latitude) / 2));
            // Cell column and row joined into a key. At zoom 16 a longitude of 116° gives x ≈
            // 12,913,000 m, so the column is floor(12913000 / 400) = 32282. Cell borders are
            // fixed, so two items a metre apart across a border get separate markers.
            String key = (long) Math.floor(x / cellMetres) + "," + (long) Math.floor(y / cellMetres);
            StaticCluster<T> cluster = cells.get(key);
            if (cluster == null) {
                cluster = new StaticCluster<>();
                cells.put(key, cluster);
            }
            cluster.mItems.add(item);
        }
        for (StaticCluster<T> cluster : cells.values()) {
            // A lone item keeps its own unchecked icon; a group gets a badge that shows its count.
            BitmapDescriptor icon = cluster.getSize() == 1 ? cluster.mItems.get(0).getBitmapDescriptor(false) : clusterIcon(cluster.getSize());
            Marker marker = (Marker) mMap.addOverlay(new MarkerOptions().position(cluster.getPosition()).icon(icon));
            mMarkers.put(marker, cluster);
        }
    }

    /**
     * A round badge with the number of items.
     */
    private BitmapDescriptor clusterIcon(int size) {
        TextView badge = new TextView(mContext);
        badge.setText(String.valueOf(size));
        badge.setTextColor(Color.WHITE);
        badge.setGravity(Gravity.CENTER);
        // Twelve density-independent pixels of padding keep the same room around the number on any
        // screen density.
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        badge.setPadding(padding, padding, padding, padding);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFFF8A00);
        badge.setBackground(circle);
        // The badge view is only rendered into the marker bitmap; it is never added to a layout
        // here.
        return BitmapDescriptorFactory.fromView(badge);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Panning at the same zoom keeps the existing markers; only a changed zoom rebuilds them.
        if (mapStatus.zoom != mClusteredZoom) {
            cluster();
        }
    }

    /**
     * A marker of a single item goes to the item listener, any other of ours to the cluster
     * listener. Markers this manager did not draw are not handled.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        StaticCluster<T> cluster = mMarkers.get(marker);
        if (cluster == null) {
            return false;
        }
        // A single item with no item listener falls through to the cluster listener below.
        if (cluster.getSize() == 1 && mOnClusterItemClickListener != null) {
            return mOnClusterItemClickListener.onClusterItemClick(cluster.mItems.get(0));
        }
        // With no cluster listener set, the tap is reported as not handled.
        return mOnClusterClickListener != null && mOnClusterClickListener.onClusterClick(cluster);
    }

    private static class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final List<T> mItems = new ArrayList<>();

        /**
         * The mean of the items' positions.
         */
        @Override
        public LatLng getPosition() {
            double latitude = 0;
            double longitude = 0;
            for (T item : mItems) {
                latitude += item.getPosition().latitude;
                longitude += item.getPosition().longitude;
            }
            // Clusters built by cluster() always hold at least one item, so the division never
            // meets zero there.
            return new LatLng(latitude / mItems.size(), longitude / mItems.size());
        }

        @Override
        public Collection<T> getItems() {
            // Returns the live list, so a listener that changes it also changes this cluster.
            return mItems;
        }

        @Override
        public int getSize() {
            return mItems.size();
        }
    }
}
