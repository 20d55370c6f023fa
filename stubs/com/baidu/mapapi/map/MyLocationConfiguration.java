// Stand-in for the Baidu map SDK's MyLocationConfiguration, which is not on Maven Central. The app
// only declares a LocationMode field.
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }
}
