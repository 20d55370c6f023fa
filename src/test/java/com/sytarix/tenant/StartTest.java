/*
 * Tests the start-up flow from the launcher intent. On a first start the splash starts
 * PermissionActivity once. Granting there leads the splash to start the guide exactly once and
 * finish. With the "have_permission" flag already set, the splash goes on to the guide, whose dots
 * follow the page and whose start button opens MainActivity. A second start then goes straight to
 * MainActivity.
 */
package com.sytarix.tenant;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.baselib.utils.permission.PermissionActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    private static Intent launcherIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void firstStartAsksPermissionsOnceThenOpensTheGuideOnce() {
        SplashActivity splash = launch(launcherIntent());
        Intent ask = nextStarted(splash);
        assertEquals(PermissionActivity.class.getName(), ask.getComponent().getClassName());
        // nextStarted removes what it returns, so a second null shows the permission screen was
        // started only once.
        assertNull("permissions are asked once", nextStarted(splash));

        PermissionActivity permission = launch(ask);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Clicking the dialog's positive button posts the permission request, and idling lets it
        // run.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        String[] asked = Shadows.shadowOf(permission).getLastRequestedPermission().requestedPermissions;
        // The three requested permissions arrive as one request.
        assertEquals(3, asked.length);
        // Robolectric does not answer permission requests, so the grant is fed to the callback
        // directly under request code 10040.
        permission.onRequestPermissionsResult(10040, asked, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        int guides = 0;
        // The loop drains every intent the splash started.
        for (Intent started = nextStarted(splash); started != null; started = nextStarted(splash)) {
            // Intents without a component are not counted; only named screens must be the guide.
            if (started.getComponent() != null) {
                assertEquals(GuideActivity.class.getName(), started.getComponent().getClassName());
                guides++;
            }
        }
        assertEquals("the next screen opens once", 1, guides);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void guideDotsFollowThePageAndStartOpensMainThenSecondStartSkipsTheGuide() {
        // Presetting the flag makes the splash skip the permission screen.
        SPHelper.setBooleanSF(RuntimeEnvironment.getApplication(), "have_permission", true);
        SplashActivity splash = launch(launcherIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        GuideActivity guide = launch(nextStarted(splash));

        ViewPager pager = guide.findViewById(R.id.vp_guide);
        LinearLayout dots = guide.findViewById(R.id.dot_Layout);
        View start = guide.findViewById(R.id.btn_start);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        for (int page = 0; page < 4; page++) {
            pager.setCurrentItem(page, false);
            assertTrue(dots.getChildAt(page).isSelected());
            // (page + 1) % 4 wraps to dot 0 on the last page, so each page checks a dot that must
            // be off.
            assertFalse(dots.getChildAt((page + 1) % 4).isSelected());
            // The start button shows only on the fourth page, index 3.
            assertEquals(page == 3 ? View.VISIBLE : View.GONE, start.getVisibility());
        }

        start.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());

        SplashActivity again = launch(launcherIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        // Only one screen is started on the second start.
        assertNull(nextStarted(again));
    }
}
