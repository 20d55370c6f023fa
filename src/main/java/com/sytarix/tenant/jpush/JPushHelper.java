/*
 * A lazily created singleton over the push SDK. initJPush switches debug logging on or off and
 * starts the SDK, and setAlias tags the device with an alias. getInstance is synchronized so that
 * two threads can't create two instances, each with its own sequence count.
 */
package com.sytarix.tenant.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Push setup: started once in BaseApplication, and the logged-in phone is set as the alias so
 * pushes reach this user.
 */
public class JPushHelper {

    private static JPushHelper INSTANCE;

    /**
     * Numbers each alias request, as the push SDK asks.
     */
    private int sequence = 0;

    private JPushHelper() {
    }

    public static synchronized JPushHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new JPushHelper();
        }
        return INSTANCE;
    }

    public void initJPush(Context context, boolean debug) {
        JPushInterface.setDebugMode(debug);
        JPushInterface.init(context);
    }

    public void setAlias(Context context, String alias) {
        // Incremented before use, so the first request sends 1, the next 2, and every call gets
        // its own number.
        sequence++;
        JPushInterface.setAlias(context, sequence, alias);
    }
}
