/*
 * Exercises the home tab of the main screen against the local test server, whose address comes
 * from the server.url system property. startMain launches MainActivity and waits until the
 * shared-rent row is visible, which marks the home data as bound. opens clicks a view, idles the
 * main looper and checks which screen the recorded intent targets. Tests that change server state,
 * such as house status or edition version, restore it in finally blocks so that later tests see
 * the default data. The crash test follows the uncaught-exception handler, the splash restart and
 * Main's upload of the crash file.
 */
package com.sytarix.tenant.mvp.ui.home;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.sytarix.baselib.entity.EditionInfoBean;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.tenant.AppTestBase;
import com.sytarix.tenant.MainActivity;
import com.sytarix.tenant.R;
import com.sytarix.tenant.SplashActivity;
import com.sytarix.tenant.login.view.LoginActivity;
import com.sytarix.tenant.mvp.ui.HtmlActivity;
import com.sytarix.tenant.mvp.ui.details.HouseDetailActivity;
import com.sytarix.tenant.mvp.ui.map.MapForHouseActivity;
import com.sytarix.tenant.mvp.ui.resources.HouseListActivity;
import com.sytarix.tenant.mvp.ui.search.SearchActivity;
import com.sytarix.tenant.utils.FileUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HomeFragmentTest extends AppTestBase {

    /**
     * Read once for the class. Every expected URL is built from it, so the asserts hold only while
     * the app talks to this same server.
     */
    private static final String SERVER = System.getProperty("server.url");

    @Test
    public void homeShowsServerContentAndEachEntryOpensItsScreen() {
        MainActivity main = startMain();
        String shown = texts(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("保洁 | 维修") && shown.contains("颐和公寓3栋 | 1500元/月")
                && shown.contains("山西路小区2栋") && shown.contains("优惠200元"));

        // Banner pages from the server; a tap opens the banner's link.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.home_top_banner)).getChildAt(0);
        // The server data holds two banners.
        assertEquals(2, pages.getAdapter().getCount());
        Intent banner = opens(main, pages.getChildAt(0), HtmlActivity.class);
        assertEquals(SERVER + "/page/banner-1.html", banner.getStringExtra("html_url"));
        assertEquals("新房源上线", banner.getStringExtra("page_title"));

        // The first shared-rent card must open the detail of h-1-b, passed as the house_id extra.
        Intent house = opens(main, ((RecyclerView) main.findViewById(R.id.recyclerView_heZu)).getChildAt(0), HouseDetailActivity.class);
        assertEquals("h-1-b", house.getStringExtra("house_id"));
        // Each "more" link opens the same list screen, told apart only by its house_list_type
        // extra.
        assertEquals("type_he_zu", opens(main, main.findViewById(R.id.heZu_more), HouseListActivity.class).getStringExtra("house_list_type"));
        assertEquals("type_zheng_zu", opens(main, main.findViewById(R.id.ZhengZu_more), HouseListActivity.class).getStringExtra("house_list_type"));
        assertEquals("type_discount", opens(main, main.findViewById(R.id.discount_more), HouseListActivity.class).getStringExtra("house_list_type"));
        opens(main, main.findViewById(R.id.home_mhfy), HouseListActivity.class);
        opens(main, main.findViewById(R.id.home_title_search), SearchActivity.class);
        opens(main, main.findViewById(R.id.home_title_location), MapForHouseActivity.class);
        // Logged out, each of these three entries leads to the login page.
        opens(main, main.findViewById(R.id.home_yzwt), LoginActivity.class);
        opens(main, main.findViewById(R.id.home_house_entrust), LoginActivity.class);
        opens(main, main.findViewById(R.id.home_hytj), LoginActivity.class);

        // A service tile opens the soft text page, which shows the server's picture.
        Intent tile = opens(main, ((RecyclerView) main.findViewById(R.id.recyclerView_service)).getChildAt(0), HtmlActivity.class);
        assertEquals("棉花保洁", tile.getStringExtra("page_title"));
        // The tile's page is launched by hand. Its web view loads HTML with a base URL, so the
        // wait checks the last loaded data for the server's image.
        final HtmlActivity soft = launch(tile);
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                WebView web = soft.findViewById(R.id.webView);
                return Shadows.shadowOf(web).getLastLoadDataWithBaseURL() != null
                        && Shadows.shadowOf(web).getLastLoadDataWithBaseURL().data.contains(SERVER + "/img/soft-2-3.png");
            }
        });

        // The title bar fades in as the page scrolls.
        View title = main.findViewById(R.id.home_title_root);
        // At the top of the scroll, the title background is fully transparent.
        assertEquals(0, title.getBackground().getAlpha());
        // One title height of scroll gives a partial alpha, above 0 but below full.
        main.findViewById(R.id.home_scrollView).scrollTo(0, title.getHeight());
        assertTrue(title.getBackground().getAlpha() > 0);
        // Past four title heights the bar and its shadow stay fully opaque.
        main.findViewById(R.id.home_scrollView).scrollTo(0, title.getHeight() * 5);
        assertEquals(255, title.getBackground().getAlpha());
        assertEquals(255, ((ImageView) main.findViewById(R.id.search_shadow)).getImageAlpha());
    }

    @Test
    public void rowWithOneHouseHides() {
        // Two whole flats are let, so one is left in the whole-flat row.
        server().setHouseStatus("h-5", "40");
        server().setHouseStatus("h-6", "40");
        try {
            MainActivity main = startMain();
            assertEquals(View.GONE, main.findViewById(R.id.part_zhengzu_layout).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.part_hezu_layout).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.part_discount_layout).getVisibility());
        } finally {
            // Status 20 restores both houses, so later tests see a full whole-flat row.
            server().setHouseStatus("h-5", "20");
            server().setHouseStatus("h-6", "20");
        }
    }

    @Test
    public void updateDialogShowsOnlyForNewerVersion() {
        // A version above the app's own makes Main show the update dialog once its edition call
        // returns.
        server().setEditionVersion("1.1.0");
        MainActivity main = startMain();
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // texts joins the dialog's texts with " | ": the update notes, then the button label.
        assertEquals("1. 新增地图找房\n2. 修复已知问题 | 立即更新 |", texts(dialog));
        dialog.findViewById(R.id.update_btn).performClick();
        // The update button hands the download URL to the system with ACTION_VIEW.
        Intent download = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(SERVER + "/download/tenant-1.1.0.apk", download.getDataString());

        // A download path with no update text still shows the dialog, empty.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        // Feeds the success callback a bean with only a download path, which tests the empty-notes
        // case without another server round trip.
        home.getEditionInfoSuccess(new Gson().fromJson("{\"downloadPath\":\"" + SERVER + "/download/tenant-1.1.0.apk\"}", EditionInfoBean.class));
        assertEquals("立即更新 |", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));

        // The app's own version on the server: no dialog.
        server().setEditionVersion("1.0.0");
        try {
            // Robolectric keeps every dialog shown so far, so the count is compared before and
            // after the start.
            int dialogs = ShadowDialog.getShownDialogs().size();
            startMain();
            settle();
            assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        } finally {
            // Restores the newer version, because the other tests expect the dialog setup they
            // began with.
            server().setEditionVersion("1.1.0");
        }
    }

    @Test
    public void crashFileIsSentOnceAndDeleted() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        String message = "crash " + System.nanoTime();
        // Calls the installed handler directly, so no thread actually dies. The handler writes the
        // crash file and restarts the app.
        Thread.currentThread().getUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException(message));
        final File crash = FileUtils.getCrashFilePath();
        String time;
        // The file's first line is the crash time, and the uploaded log must carry it unchanged.
        try (BufferedReader reader = new BufferedReader(new FileReader(crash))) {
            time = reader.readLine();
        }
        // The handler restarts the app; the splash opens Main.
        Intent restart = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // These flags are set so that the splash goes on to Main, which the test then launches.
        SPHelper.setBooleanSF(app, "have_permission", true);
        SPHelper.setBooleanSF(app, "first_open_app", false);
        SplashActivity splash = launch(restart);
        // One second of looper time lets the splash's delayed start of Main run.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Earlier tests may have sent logs too, so the count before Main starts is the baseline.
        int sent = server().getCrashLogs().size();
        launch(nextStarted(splash));
        // The file disappears once Main has sent it, and the wait detects exactly that.
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return !crash.exists();
            }
        });
        List<String> logs = server().getCrashLogs();
        assertEquals(sent + 1, logs.size());
        // The newest log must carry both the crash time and the message. The nanoTime suffix makes
        // the message unique to this run.
        assertTrue(logs.get(sent), logs.get(sent).contains("\"crashTime\":\"" + time + "\"") && logs.get(sent).contains(message));

        // The next start has nothing to send.
        startMain();
        settle();
        // Still one more than the baseline, because the deleted file leaves nothing to send again.
        assertEquals(sent + 1, server().getCrashLogs().size());
    }

    /** Starts Main as the splash does and waits for the Home rows. */
    private static MainActivity startMain() {
        // The splash is skipped. The visible shared-rent row is the sign that the home requests
        // have completed and been bound.
        final MainActivity main = launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return main.findViewById(R.id.part_hezu_layout).getVisibility() == View.VISIBLE;
            }
        });
        return main;
    }

    /** Clicks the view and returns the intent it started, checking the screen. */
    private static Intent opens(MainActivity main, View view, Class<?> screen) {
        view.performClick();
        // A click may post its work to the main looper, so the looper is idled before the started
        // intent is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent intent = nextStarted(main);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
