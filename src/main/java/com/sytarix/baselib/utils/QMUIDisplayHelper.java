/*
 * Reads display sizes from system resources. getStatusBarHeight looks up the platform dimension by
 * name at run time and converts it to pixels for the current density, so no compile-time resource
 * id is needed.
 */
package com.sytarix.baselib.utils;

import android.content.Context;

/**
 * Display sizes.
 */
public class QMUIDisplayHelper {

    private QMUIDisplayHelper() {
    }

    /**
     * Height of the status bar in px, from the system dimension "status_bar_height"; 0 if the
     * system has none.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the name is not found, so any positive id is a real
        // resource.
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }
}
