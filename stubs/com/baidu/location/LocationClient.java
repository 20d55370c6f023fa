// Stand-in for the Baidu location SDK's LocationClient, which is not on Maven Central. There is
// no positioning service: the fix is the system property device.location ("lat,lng"), by default
// central Nanjing, delivered once on the main thread after start().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String PROPERTY_LOCATION = "device.location";
    private static final String DEFAULT_LOCATION = "32.0415,118.7781";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    public void start() {
        mStarted = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    return;
                }
                // Read when the fix is delivered, not at start(); a value without two
                // comma-separated numbers throws here instead of giving a fix.
                String[] parts = System.getProperty(PROPERTY_LOCATION, DEFAULT_LOCATION).split(",");
                BDLocation location = new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
                for (BDAbstractLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        mStarted = false;
    }
}
