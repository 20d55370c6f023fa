/*
 * Changes how the status bar is drawn for one activity's window. translucent makes the layout
 * extend under a clear bar, and setStatusBarLightMode switches the bar's icons to dark. Both OR
 * their flags into the decor view's existing system UI visibility, so calling one keeps the
 * other's effect, and they work in either order once the window exists.
 */
package com.sytarix.baselib.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar look: drawing under it, and dark icons on a light bar.
 */
public class QMUIStatusBarHelper {

    private QMUIStatusBarHelper() {
    }

    /**
     * Lets the content draw under a transparent status bar (API 19+). Pages that do this pad
     * their header by QMUIDisplayHelper.getStatusBarHeight.
     */
    public static void translucent(Activity activity) {
        // Below API 19 the bar can't be made see-through, so the call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21+ the translucent flag is cleared and the app draws the bar background
            // itself, set to fully transparent below.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int flags = window.getDecorView().getSystemUiVisibility();
            // LAYOUT_FULLSCREEN puts the content under the bar, and LAYOUT_STABLE keeps the insets
            // fixed when bars hide or show; flags already set are kept by OR-ing.
            window.getDecorView().setSystemUiVisibility(flags
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // API 19 and 20 have no status bar color setter, so the translucent flag is the only
            // way to draw under the bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Dark status bar icons, for a light background. Needs API 23; returns false below it.
     */
    public static boolean setStatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}
