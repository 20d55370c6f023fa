/*
 * Asks for a single position fix and posts it on the default EventBus. Every call makes a new
 * client, and that client stops itself inside its first callback.
 */
package com.sytarix.tenant.utils;

import android.app.Activity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.sytarix.baselib.entity.LocationBean;

import org.greenrobot.eventbus.EventBus;

/**
 * One-shot positioning. The fix is posted on EventBus as a LocationBean named "house_list", which
 * the house list, find-house and map screens subscribe to.
 */
public class LocationUtils {

    public static void location(Activity activity) {
        // Built on the application context, so the client does not hold on to the activity.
        final LocationClient locationClient = new LocationClient(activity.getApplicationContext());
        locationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // One fix is enough.
                locationClient.stop();
                LocationBean bean = new LocationBean();
                bean.setName("house_list");
                bean.setLat(location.getLatitude());
                bean.setLon(location.getLongitude());
                EventBus.getDefault().post(bean);
            }
        });
        // The listener is registered before start, so it is already in place for the first fix.
        locationClient.start();
    }
}
