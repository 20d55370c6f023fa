// Stand-in for the Baidu map SDK's MyLocationData, which is not on Maven Central. The app only
// declares a field of this type.
package com.baidu.mapapi.map;

/**
 * Empty in this stub, unlike the SDK class, which carries latitude, longitude, accuracy and
 * direction.
 */
public final class MyLocationData {
}
