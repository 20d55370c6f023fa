/*
 * Tests MainActivity's bottom tabs. Home is checked and shown first, and each tab click shows its
 * own fragment. The cotton-circle tab instead starts the login screen for a result and switches
 * only once that result arrives. shown() finds the single visible tab page, and tab() clicks a
 * tab, settles and returns that page.
 */
package com.sytarix.tenant;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.RadioButton;

import com.sytarix.baselib.base.BaseFragment;
import com.sytarix.tenant.login.view.LoginActivity;
import com.sytarix.tenant.mvp.ui.CottonCircleFragment;
import com.sytarix.tenant.mvp.ui.FindHouseFragment;
import com.sytarix.tenant.mvp.ui.home.HomeFragment;
import com.sytarix.tenant.mvp.ui.mine.MineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestBase {

    @Test
    public void mainShowsHomeAndEachTabSwitches() {
        // Opened as the guide's start button and the splash open it.
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));

        // Home is checked as soon as the activity is set up.
        assertTrue(((RadioButton) main.findViewById(R.id.main_home)).isChecked());
        assertTrue(shown(main) instanceof HomeFragment);
        assertTrue(tab(main, R.id.main_find_house) instanceof FindHouseFragment);
        assertTrue(tab(main, R.id.main_mine) instanceof MineFragment);
        assertTrue(tab(main, R.id.main_home) instanceof HomeFragment);
    }

    @Test
    public void cottonCircleTabAsksForLoginFirst() {
        MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The test starts logged out, so this click should not switch tabs.
        main.findViewById(R.id.main_cotton_circle).performClick();

        assertTrue(((RadioButton) main.findViewById(R.id.main_home)).isChecked());
        assertTrue(shown(main) instanceof HomeFragment);
        ShadowActivity.IntentForResult request = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), request.intent.getComponent().getClassName());
        // The login result is matched by this request code.
        assertEquals(10001, request.requestCode);

        // The user logs in; the login screen answers OK and the tab opens.
        final LoginActivity login = launch(request.intent);
        final String phone = "13900050001";
        ((EditText) login.findViewById(R.id.login_phone)).setText(phone);
        // Requests the code; the wait polls the stub server until it holds one for this phone.
        login.findViewById(R.id.login_get_code).performClick();
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return server().getSmsCode(phone) != null;
            }
        });
        // A click toggles the unchecked box on, where logIn in the base class uses setChecked.
        login.findViewById(R.id.cb_agreement).performClick();
        ((EditText) login.findViewById(R.id.login_code)).setText(server().getSmsCode(phone));
        login.findViewById(R.id.login_btn).performClick();
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return login.isFinishing();
            }
        });
        // Robolectric does not route results between activities, so the login screen's result is
        // handed to main by hand.
        Shadows.shadowOf(main).receiveResult(request.intent, Shadows.shadowOf(login).getResultCode(),
                Shadows.shadowOf(login).getResultIntent());
        settle();

        assertTrue(((RadioButton) main.findViewById(R.id.main_cotton_circle)).isChecked());
        Fragment circle = shown(main);
        assertTrue(circle instanceof CottonCircleFragment);
        ShadowWebView web = Shadows.shadowOf((android.webkit.WebView) circle.getView().findViewById(R.id.webView));
        // The page loads from the current server address with the logged-in phone appended.
        assertEquals(System.getProperty("server.url") + "/cotton_circle.html?phone=" + phone, web.getLastLoadedUrl());
    }

    /** Chooses a tab and returns the page then shown. */
    private static Fragment tab(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // settle lets the fragment transaction run before the shown page is read.
        settle();
        return shown(main);
    }

    /** The one tab page that is not hidden. */
    private static Fragment shown(MainActivity main) {
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only BaseFragment pages count, so other fragments held by the manager are ignored.
            if (f instanceof BaseFragment && !f.isHidden()) {
                // Fails if a second tab page is also visible; the method returns null if none is.
                assertEquals(null, shown);
                shown = f;
            }
        }
        return shown;
    }
}
