/*
 * Converts dp to px using the display density, adding 0.5 before truncating so the result rounds:
 * 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
 */
package com.sytarix.baselib.utils;

import android.content.Context;

/**
 * Screen size conversions.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * dp -> px, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
