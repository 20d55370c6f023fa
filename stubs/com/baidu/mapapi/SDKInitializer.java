/*
 * Stands in for the Baidu map SDK's SDKInitializer (the map service is not reachable here).
 * initialize does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
