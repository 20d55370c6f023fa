/*
 * Tests LoginActivity against the stub server. The code button must check the phone before asking
 * for a code and then count down. The login button needs a valid phone, a code and the agreement.
 * A wrong code is refused with the server's message. The right code logs in, saves the login
 * state, opens the profile page on a first login and updates the Mine tab. The profile page
 * uploads a nickname and a picked photo, and the agreement link opens its page. Each test uses a
 * distinct phone, so codes and users held by the stub server do not carry over between tests.
 */
package com.sytarix.tenant.login.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.tenant.AppTestBase;
import com.sytarix.tenant.MainActivity;
import com.sytarix.tenant.R;
import com.sytarix.tenant.mvp.ui.HtmlActivity;
import com.sytarix.tenant.mvp.ui.person.PersonDataActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void getCodeChecksThePhoneThenCountsDown() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        final TextView getCode = login.findViewById(R.id.login_get_code);

        getCode.performClick();
        // An empty phone gets a toast and no request.
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        settle();
        ((EditText) login.findViewById(R.id.login_phone)).setText("1390004001");
        // A 10-digit phone is refused with a different toast.
        getCode.performClick();
        settle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // The server never received a code request for the short number.
        assertNull(server().getSmsCode("1390004001"));

        ((EditText) login.findViewById(R.id.login_phone)).setText("13900040011");
        getCode.performClick();
        // The button text ending in this suffix marks the running countdown.
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return getCode.getText().toString().endsWith("s后重新获取");
            }
        });
        assertEquals("短信已成功发送，请注意查收", ShadowToast.getTextOfLatestToast());
        // The code the server sent is six digits.
        assertTrue(server().getSmsCode("13900040011").matches("\\d{6}"));
        // The button ignores taps while counting down.
        assertFalse(getCode.isClickable());
    }

    @Test
    public void loginButtonNeedsPhoneCodeAndAgreement() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View loginBtn = login.findViewById(R.id.login_btn);
        EditText phone = login.findViewById(R.id.login_phone);
        CheckBox agreement = login.findViewById(R.id.cb_agreement);

        phone.setText("13900040021");
        ((EditText) login.findViewById(R.id.login_code)).setText("123456");
        // Phone and code alone leave the button disabled until the agreement is ticked.
        assertFalse(loginBtn.isEnabled());
        agreement.setChecked(true);
        assertTrue(loginBtn.isEnabled());
        // Shortening the phone to 10 digits disables it again.
        phone.setText("1390004002");
        assertFalse(loginBtn.isEnabled());
        phone.setText("13900040021");
        assertTrue(loginBtn.isEnabled());
        agreement.setChecked(false);
        assertFalse(loginBtn.isEnabled());
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_phone)).setText("13900040031");
        login.findViewById(R.id.login_get_code).performClick();
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return server().getSmsCode("13900040031") != null;
            }
        });
        // Picks whichever of two codes differs from the real one, so the code typed is always
        // wrong.
        String wrong = server().getSmsCode("13900040031").equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.login_code)).setText(wrong);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        // The wait below checks the server's refusal toast; the screen must stay open and the
        // login flag stay false.
        login.findViewById(R.id.login_btn).performClick();

        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return "验证码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(login.isFinishing());
        assertFalse(SPHelper.getBooleanSF(login, "login_status"));
    }

    @Test
    public void rightCodeLogsInAndAFirstLoginOpensTheProfile() {
        // Main is opened first so its Mine tab is alive to hear the login.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_mine).performClick();
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                View btn = main.findViewById(R.id.mine_login_btn);
                return btn != null && btn.isShown();
            }
        });
        main.findViewById(R.id.mine_login_btn).performClick();
        LoginActivity login = launch(nextStarted(main));

        logIn(login, "13900040041");

        assertTrue(SPHelper.getBooleanSF(login, "login_status"));
        assertEquals("13900040041", SPHelper.getStringSF(login, "user_phone"));
        // For this new phone the login goes on to the profile page.
        assertEquals(PersonDataActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // the Mine tab heard LoginEvent and shows the new user
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                // The new user's shown name ends with the phone's last four digits, 0041.
                return texts(main.findViewById(R.id.mine_login_layout)).contains("用户0041");
            }
        });
    }

    @Test
    public void profilePageUploadsNicknameAndPhoto() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        logIn(login, "13900040051");
        final PersonDataActivity page = launch(nextStarted(login));
        // An 80 by 80 PNG in the public pictures folder gives the photo picker something to list.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "me.png"))) {
            Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        page.findViewById(R.id.img_layout).performClick();
        Intent pick = nextStarted(page);
        PhotoPickerActivity picker = launch(pick);
        // The first list entry is taken, which this test expects to be the picture just written.
        Shadows.shadowOf((ListView) picker.findViewById(R.id.photo_picker_list)).performItemClick(0);
        // The picker's result is handed back to the profile page by hand, as Robolectric does not
        // route it.
        Shadows.shadowOf(page).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return showsPicture((ImageView) page.findViewById(R.id.person_data_img));
            }
        });
        // Tapping the nickname field (which takes the focus) brings up the keyboard.
        Shadows.shadowOf(page).setCurrentFocus(page.findViewById(R.id.person_data_username));
        page.findViewById(R.id.person_data_username).performClick();
        assertTrue(Shadows.shadowOf((InputMethodManager) page.getSystemService(Context.INPUT_METHOD_SERVICE)).isSoftInputVisible());
        settle();
        ((EditText) page.findViewById(R.id.person_data_username)).setText("小叶");
        // Saving uploads the data; the page finishes once the server has answered.
        page.findViewById(R.id.person_data_btn).performClick();
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return page.isFinishing();
            }
        });
        assertEquals("小叶", SPHelper.getStringSF(page, "nick_name"));
        // The stored avatar is the path the server gave back for the upload.
        assertTrue(SPHelper.getStringSF(page, "user_avatar").contains("/upload/"));

        // afterwards the Mine tab shows both, as it reads them back from the server
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_mine).performClick();
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                View layout = main.findViewById(R.id.mine_login_layout);
                return layout != null && texts(layout).contains("小叶")
                        && showsPicture((ImageView) main.findViewById(R.id.mine_user_avatar));
            }
        });
    }

    @Test
    public void agreementLinkOpensThePageWithItsTitle() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_agreement).performClick();
        HtmlActivity page = launch(nextStarted(login));

        assertEquals("用户服务协议", ((TextView) page.findViewById(R.id.title_bar_white_title)).getText().toString());
        // The agreement page loads this fixed address rather than one on the test server.
        assertEquals("http://wap.rentals.example/serviceAgreement.html",
                Shadows.shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /**
     * True once Glide has put a loaded picture (not the placeholder) in the view.
     */
    private static boolean showsPicture(ImageView view) {
        Drawable drawable = view.getDrawable();
        // A Glide crossfade wraps the picture in a TransitionDrawable whose layer 1 is the newly
        // loaded image.
        if (drawable instanceof TransitionDrawable) {
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        return drawable instanceof GlideDrawable;
    }
}
