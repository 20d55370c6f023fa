/*
 * Stands in for the MobSDK entry point of the ShareSDK sharing service (a service this build
 * can't reach). init does nothing.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
