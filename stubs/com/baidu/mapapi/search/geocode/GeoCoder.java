// Stand-in for the Baidu search SDK's GeoCoder, which is not on Maven Central. The geocoding
// server can't be reached, so names and positions are looked up in places.json beside this class
// (a few places with their city). Answers come on the main thread, as the SDK's do.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GeoCoder {
    /**
     * A point further than this from every known place has no address.
     */
    private static final double REVERSE_RANGE_METRES = 50000;

    private static JSONArray sPlaces;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener mListener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        mListener = listener;
    }

    /**
     * First place of the option's city whose name is in the address, or that holds the address.
     */
    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        JSONArray places = places();
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.optJSONObject(i);
            String name = place.optString("name");
            if ((option.mCity == null || place.optString("city").contains(option.mCity))
                    && (option.mAddress.contains(name) || name.contains(option.mAddress))) {
                result.error = SearchResult.ERRORNO.NO_ERROR;
                result.mLocation = new LatLng(place.optDouble("lat"), place.optDouble("lng"));
                break;
            }
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetGeoCodeResult(result);
                }
            }
        });
        // Always true in this stub, while the SDK returns false when the search could not be
        // started.
        return true;
    }

    /**
     * The city of the nearest known place, if it is within range.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        double nearest = REVERSE_RANGE_METRES;
        JSONArray places = places();
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.optJSONObject(i);
            double distance = DistanceUtil.getDistance(option.mLocation,
                    new LatLng(place.optDouble("lat"), place.optDouble("lng")));
            if (distance <= nearest) {
                nearest = distance;
                result.error = SearchResult.ERRORNO.NO_ERROR;
                // Only the city is filled in here, while the SDK's answer also gives province,
                // district, street and the full address.
                result.mAddressDetail.city = place.optString("city");
            }
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /**
     * Answers not yet delivered are dropped.
     */
    public void destroy() {
        mListener = null;
    }

    private static synchronized JSONArray places() {
        if (sPlaces == null) {
            try (InputStream in = GeoCoder.class.getResourceAsStream("places.json")) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                sPlaces = new JSONArray(out.toString("UTF-8"));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("places.json", e);
            }
        }
        return sPlaces;
    }
}
