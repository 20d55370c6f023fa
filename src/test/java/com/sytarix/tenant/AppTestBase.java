/*
 * Shared base for the app's Robolectric tests. Its static initializer starts the stub ApiServer
 * before any subclass test runs. The helpers drive screens and wait for network replies, which
 * finish on io threads, so waitUntil and settle both idle the main looper in a loop with short
 * sleeps. launch and nextStarted stand in for the system: a test reads the next intent an activity
 * started and launches it itself.
 */
package com.sytarix.tenant;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.sytarix.tenant.login.view.LoginActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.ApiServer;

/**
 * Runs the app under Robolectric against the API server replacement from stubs/, started once in
 * this JVM on a free loopback port that the app reaches through the "server.url" setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    private static ApiServer server;

    static {
        // Port 0 lets the system pick a free port, which is then read back for the address.
        server = ApiServer.start(0);
        System.setProperty("server.url", "http://127.0.0.1:" + server.getPort());
    }

    /**
     * ButterKnife ignores clicks until a runnable it posts has run; a test that ends right after a
     * click leaves that runnable unrun, so every test starts with clicks enabled.
     */
    @Before
    public void enableClicks() {
        // The static flag is set by reflection because it is not public.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    protected static ApiServer server() {
        return server;
    }

    /**
     * Asks for a code on the login screen, types the one the server sent, ticks the agreement and
     * logs in.
     */
    protected static void logIn(final LoginActivity login, final String phone) {
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        // Asks for a code; the wait below polls the stub server until it has recorded one for this
        // phone.
        login.findViewById(R.id.login_get_code).performClick();
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return server().getSmsCode(phone) != null;
            }
        });
        ((EditText) login.findViewById(R.id.login_code)).setText(server().getSmsCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        // A successful login finishes the screen, which is what the wait checks.
        login.findViewById(R.id.login_btn).performClick();
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return login.isFinishing();
            }
        });
    }

    /** Runs the main looper until the condition holds (network replies arrive on io threads). */
    protected static void waitUntil(Condition condition) {
        // The deadline is 10 seconds from the first call.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling before each check lets callbacks posted by io threads run, so the condition
            // sees their effect.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // An AssertionError makes a timeout show as a test failure.
                throw new AssertionError("condition not met in time");
            }
            try {
                // A short sleep gives the io threads time to reply before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper for a short while, for calls whose result is that nothing changes. */
    protected static void settle() {
        // 25 rounds of 20 ms give about half a second of looper idles.
        for (int i = 0; i < 25; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts the activity of an intent that the app started, as the system would. */
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            // The cast is unchecked, so a caller expecting the wrong type gets a
            // ClassCastException where it assigns the result.
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start and resume.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static Intent nextStarted(Activity activity) {
        // Each call removes the intent it returns, so repeated calls walk through the started
        // activities and give null once none are left.
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** All texts of the visible TextViews under a view, in layout order. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        // trim removes only whitespace, so two texts come out as "A | B |".
        return sb.toString().trim();
    }

    private static void collect(View view, StringBuilder sb) {
        // A view that is not VISIBLE is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so they add no separators.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), sb);
            }
        }
    }

    protected interface Condition {
        boolean holds();
    }
}
