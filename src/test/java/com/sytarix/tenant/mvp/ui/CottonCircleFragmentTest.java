/*
 * Drives the cotton-circle tab end to end. It marks the user logged in through SPHelper, writes a
 * PNG into the public pictures folder, opens the tab in MainActivity and checks that the WebView
 * loaded the page with the phone in its query. It then calls the page's "android" JavaScript
 * interface to ask for a photo, runs the picker activity that call started, and hands the picker's
 * result back to MainActivity. Last, it waits for the WebView to be given the uploaded picture's
 * URL and fetches that URL from the server.
 */
package com.sytarix.tenant.mvp.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.ListView;

import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.tenant.AppTestBase;
import com.sytarix.tenant.MainActivity;
import com.sytarix.tenant.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CottonCircleFragmentTest extends AppTestBase {

    @Test
    public void pagePicksAndUploadsAPhoto() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Logged in as LoginActivity leaves it; a photo in the device's pictures folder.
        SPHelper.setBooleanSF(app, "login_status", true);
        SPHelper.setStringSF(app, "user_phone", "13900050002");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // The try-with-resources closes the stream, so the 64×48 PNG is fully written before the
        // picker lists the folder.
        try (OutputStream out = new FileOutputStream(new File(pictures, "room.png"))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        MainActivity main = launch(new Intent(app, MainActivity.class));
        main.findViewById(R.id.main_cotton_circle).performClick();
        settle();
        final ShadowWebView web = Shadows.shadowOf((WebView) main.findViewById(R.id.webView));
        assertEquals(System.getProperty("server.url") + "/cotton_circle.html?phone=13900050002", web.getLastLoadedUrl());

        // The page asks for a photo; the user picks it in the picker.
        ((CottonCircleFragment.CottonCircleJs) web.getJavascriptInterface("android")).uploadImage();
        // The interface call starts the picker for a result. receiveResult below passes the
        // picker's result code and intent back to MainActivity as if the picker had finished.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(main).getNextStartedActivityForResult();
        Activity picker = launch(pick.intent);
        ListView list = picker.findViewById(R.id.photo_picker_list);
        // Clicks the first laid-out row of the picker at position 0, which chooses the picture and
        // sets the picker's result.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Shadows.shadowOf(main).receiveResult(pick.intent, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());

        // The uploaded picture's URL goes back to the page, and the server holds the picture.
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return web.getLastLoadedUrl().startsWith("javascript:uploadImageSuccess('");
            }
        });
        // The capture group strips the call around the argument, so
        // "javascript:uploadImageSuccess('U')" leaves U.
        String url = web.getLastLoadedUrl().replaceAll("javascript:uploadImageSuccess\\('(.*)'\\)", "$1");
        assertTrue(url, url.startsWith(System.getProperty("server.url") + "/upload/"));
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        assertEquals("image/jpeg", connection.getContentType());
    }
}
