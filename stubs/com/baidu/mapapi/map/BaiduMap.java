// Stand-in for the Baidu map SDK's BaiduMap controller, which is not on Maven Central. There is no
// map renderer: it keeps the camera, the overlays and the listeners, draws the markers on a plain
// background and calls the listeners as the SDK does.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private static final double EARTH_RADIUS = 6378137;

    private final MapView mView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Overlay> mOverlays = new ArrayList<>();
    // The SDK opens on Beijing at level 12.
    private MapStatus mStatus = new MapStatus(new LatLng(39.915, 116.404), 12);
    private boolean mLoaded;

    private OnMapLoadedCallback mLoadedCallback;
    private OnMapStatusChangeListener mStatusChangeListener;
    private OnMarkerClickListener mMarkerClickListener;
    private OnMapClickListener mMapClickListener;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapStatusChangeListener {
        /**
         * Reason given for a change started by animateMapStatus.
         */
        int REASON_DEVELOPER_ANIMATION = 3;

        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    BaiduMap(MapView view) {
        mView = view;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        mLoadedCallback = callback;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mStatusChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mMarkerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mMapClickListener = listener;
    }

    public MapStatus getMapStatus() {
        return mStatus;
    }

    /**
     * The camera moves after the caller returns, as the SDK's animation does. The status listener
     * set at that time gets start (twice: with and without the reason), change and finish.
     */
    public void animateMapStatus(final MapStatusUpdate update) {
        // Unlike the SDK, which calls onMapStatusChange many times while the camera glides, the
        // move here is one step, so each animation gives exactly one change call.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                MapStatus from = mStatus;
                MapStatus to = new MapStatus(update.status.target != null ? update.status.target : from.target,
                        Float.isNaN(update.status.zoom) ? from.zoom : update.status.zoom);
                OnMapStatusChangeListener listener = mStatusChangeListener;
                if (listener != null) {
                    listener.onMapStatusChangeStart(from);
                    listener.onMapStatusChangeStart(from, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
                }
                mStatus = to;
                mView.invalidate();
                if (listener != null) {
                    listener.onMapStatusChange(to);
                    listener.onMapStatusChangeFinish(to);
                }
            }
        });
    }

    /**
     * Returns a Marker for MarkerOptions.
     */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.mMap = this;
        mOverlays.add(overlay);
        mView.invalidate();
        return overlay;
    }

    public void clear() {
        for (Overlay overlay : mOverlays) {
            overlay.mMap = null;
        }
        mOverlays.clear();
        mView.invalidate();
    }

    /**
     * Stand-in only, for tests: the markers on the map, oldest first.
     */
    public List<Marker> getMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : mOverlays) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    /**
     * Stand-in only, for tests: a tap on the marker, as a touch on its icon does.
     */
    public boolean performMarkerClick(Marker marker) {
        return mMarkerClickListener != null && mMarkerClickListener.onMarkerClick(marker);
    }

    /**
     * Stand-in only, for tests: a tap on the map away from any marker.
     */
    public void performMapClick(LatLng latLng) {
        if (mMapClickListener != null) {
            mMapClickListener.onMapClick(latLng);
        }
    }

    void removeOverlay(Overlay overlay) {
        mOverlays.remove(overlay);
        overlay.mMap = null;
        mView.invalidate();
    }

    /**
     * First layout of the view: the map counts as loaded.
     */
    void loaded() {
        if (!mLoaded) {
            mLoaded = true;
            if (mLoadedCallback != null) {
                mLoadedCallback.onMapLoaded();
            }
        }
    }

    void destroy() {
        mHandler.removeCallbacksAndMessages(null);
        clear();
    }

    void draw(Canvas canvas) {
        for (Marker marker : getMarkers()) {
            Bitmap bitmap = marker.mIcon.getBitmap(mView.getContext());
            if (bitmap != null) {
                PointF point = toScreen(marker.getPosition());
                canvas.drawBitmap(bitmap, point.x - bitmap.getWidth() / 2f, point.y - bitmap.getHeight(), null);
            }
        }
    }

    /**
     * A touch at x, y of the view: the topmost marker whose icon is hit, else the map.
     */
    void tap(float x, float y) {
        List<Marker> markers = getMarkers();
        // Walks from the newest marker, drawn last and so on top; this Marker has no z-index,
        // unlike the SDK's, so order of adding alone decides.
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Bitmap bitmap = marker.mIcon.getBitmap(mView.getContext());
            if (bitmap == null) {
                continue;
            }
            PointF point = toScreen(marker.getPosition());
            if (Math.abs(x - point.x) <= bitmap.getWidth() / 2f && y <= point.y && y >= point.y - bitmap.getHeight()) {
                performMarkerClick(marker);
                return;
            }
        }
        performMapClick(fromScreen(x, y));
    }

    // Spherical Mercator; at level 18 one pixel is about one metre, each level up halves it.
    private double metresPerPixel() {
        return Math.pow(2, 18 - mStatus.zoom);
    }

    private static double mercatorX(double longitude) {
        return EARTH_RADIUS * Math.toRadians(longitude);
    }

    private static double mercatorY(double latitude) {
        return EARTH_RADIUS * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private PointF toScreen(LatLng latLng) {
        double scale = metresPerPixel();
        float x = (float) (mView.getWidth() / 2.0 + (mercatorX(latLng.longitude) - mercatorX(mStatus.target.longitude)) / scale);
        float y = (float) (mView.getHeight() / 2.0 - (mercatorY(latLng.latitude) - mercatorY(mStatus.target.latitude)) / scale);
        return new PointF(x, y);
    }

    private LatLng fromScreen(float x, float y) {
        double scale = metresPerPixel();
        double mx = mercatorX(mStatus.target.longitude) + (x - mView.getWidth() / 2.0) * scale;
        double my = mercatorY(mStatus.target.latitude) - (y - mView.getHeight() / 2.0) * scale;
        return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp(my / EARTH_RADIUS)) - Math.PI / 2),
                Math.toDegrees(mx / EARTH_RADIUS));
    }
}
