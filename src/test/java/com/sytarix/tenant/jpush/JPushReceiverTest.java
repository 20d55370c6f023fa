/*
 * Tests push handling. Logging in sets the push alias to the phone. An arrived notification
 * refreshes the Mine tab's messages badge. A tapped notification opens MainActivity on the Mine
 * tab, with the badge updated when logged in and the login button shown when logged out. The badge
 * is compared by the resource id its drawable was created from. Each test logs in with its own
 * phone so messages left on the stub server do not mix between tests.
 */
package com.sytarix.tenant.jpush;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.sytarix.tenant.AppTestBase;
import com.sytarix.tenant.MainActivity;
import com.sytarix.tenant.R;
import com.sytarix.tenant.login.view.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class JPushReceiverTest extends AppTestBase {

    @Test
    public void loginSetsTheAliasToThePhone() {
        logIn("13900040101");
        assertEquals("13900040101", JPushInterface.getAlias(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void arrivedNotificationRefreshesTheMineBadge() {
        logIn("13900040111");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_mine).performClick();
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                View layout = main.findViewById(R.id.mine_login_layout);
                // Waits for the logged-in layout with the badge still at its no-message picture,
                // so a later change comes from the notification.
                return layout != null && layout.isShown() && badge(main) == R.mipmap.mine_part2_4;
            }
        });

        // The server gets an unread message for this phone before the notification arrives.
        server().newMessage("13900040111");
        JPushInterface.receiveNotification(RuntimeEnvironment.getApplication(), "您有一条新消息");
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return badge(main) == R.mipmap.mine_msg_hover;
            }
        });
    }

    @Test
    public void tappedNotificationOpensMineWithMessagesWhenLoggedIn() {
        logIn("13900040121");
        server().newMessage("13900040121");
        final MainActivity main = openFromNotification();

        assertTrue(((RadioButton) main.findViewById(R.id.main_mine)).isChecked());
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return badge(main) == R.mipmap.mine_msg_hover;
            }
        });
    }

    @Test
    public void tappedNotificationOnlyOpensMineWhenLoggedOut() {
        final MainActivity main = openFromNotification();

        assertTrue(((RadioButton) main.findViewById(R.id.main_mine)).isChecked());
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                View btn = main.findViewById(R.id.mine_login_btn);
                return btn != null && btn.isShown();
            }
        });
        // settle gives any late reply time to change the screen before the logged-out state is
        // asserted.
        settle();
        assertFalse(main.findViewById(R.id.mine_login_layout).isShown());
        assertEquals(R.mipmap.mine_part2_4, badge(main));
    }

    /**
     * The user taps a push notification; the receiver starts MainActivity, which is launched.
     */
    private static MainActivity openFromNotification() {
        Application app = RuntimeEnvironment.getApplication();
        JPushInterface.openNotification(app, "您有一条新消息");
        settle();
        // The receiver starts the activity from the application context, so the intent is read
        // from the application's shadow.
        return launch(Shadows.shadowOf(app).getNextStartedActivity());
    }

    /**
     * The picture over the Mine tab's messages button.
     */
    private static int badge(MainActivity main) {
        // Index 1 of getCompoundDrawables is the top drawable.
        Drawable top = ((TextView) main.findViewById(R.id.mine_part2_btn4)).getCompoundDrawables()[1];
        return Shadows.shadowOf(top).getCreatedFromResId();
    }

    /**
     * Logs in through the login screen with the code the server sent.
     */
    private static void logIn(final String phone) {
        // A fresh LoginActivity is built for each call and handed to AppTestBase.logIn.
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone);
    }
}
