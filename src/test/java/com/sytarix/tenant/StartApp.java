/*
 * Walks the app's own start-up path. It grants the permissions the splash asks for and launches
 * the manifest's launcher activity. It then repeatedly runs the looper, prints the current
 * screen's class and visible texts, and launches whatever that screen started. It stops at the
 * first screen that starts nothing.
 */
package com.sytarix.tenant;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

/**
 * The start command (see README): launches the app from its manifest's launcher intent, follows the
 * screens it opens by itself, and prints each one with what it shows. Not a test: surefire runs it
 * only when named with -Dtest=StartApp.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        // Granting up front lets the splash find the permissions already held.
        Application app = RuntimeEnvironment.getApplication();
        // The user allows the permissions the splash asks for.
        Shadows.shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = launch(intent);
        while (true) {
            // Advancing the clock by 2 seconds makes posts delayed up to that long fire.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            settle();
            System.out.println("screen: " + activity.getClass().getSimpleName());
            System.out.println("shows:  " + texts(activity.getWindow().getDecorView()));
            if (activity instanceof GuideActivity) {
                // The user pages to the last guide page and taps its start button.
                ((ViewPager) activity.findViewById(R.id.vp_guide)).setCurrentItem(3, false);
                // Page 3 is the last of the four guide pages, the only one whose start button is
                // visible.
                activity.findViewById(R.id.btn_start).performClick();
            }
            Intent next = nextStarted(activity);
            // A screen that started nothing ends the walk.
            if (next == null) {
                break;
            }
            activity = launch(next);
        }
    }
}
