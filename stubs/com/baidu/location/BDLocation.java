// Stand-in for the Baidu location SDK's BDLocation, which is not on Maven Central.
package com.baidu.location;

/**
 * One position fix.
 */
public class BDLocation {
    private final double mLatitude;
    private final double mLongitude;

    BDLocation(double latitude, double longitude) {
        mLatitude = latitude;
        mLongitude = longitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
