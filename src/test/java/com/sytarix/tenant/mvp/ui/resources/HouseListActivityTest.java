/*
 * Robolectric tests that open HouseListActivity in three ways and check the house names it lays
 * out and the label it shows: from a MainActivity more button, from an explicit intent with an
 * area id and name, and from a type button followed by a nearby filter. Each test gets the list
 * screen through nextStarted and launch. It then polls with waitFor, which runs the main looper 20
 * ms per try and compares every laid-out row name, in order, to the expected names. Popup filters
 * are driven by pick, which takes the newest window and clicks a row once its text has loaded.
 */
package com.sytarix.tenant.mvp.ui.resources;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sytarix.baselib.constant.Keys;
import com.sytarix.tenant.AppTestBase;
import com.sytarix.tenant.MainActivity;
import com.sytarix.tenant.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * HouseListActivity against the stub server. A tall screen, so every row of a page is laid out.
 */
@Config(qualifiers = "h2600dp")
public class HouseListActivityTest extends AppTestBase {

    @Test
    public void homeMoreButtonsOpenTheListOfTheirType() {
        // setup() takes MainActivity through create, start and resume, so its buttons can be
        // clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();

        // click hands back main, so nextStarted reads the intent this button started and launch
        // turns it into the screen under test.
        HouseListActivity list = launch(nextStarted(click(main, R.id.heZu_more)));
        // Names are compared in order and with repeats, since one estate can have several listed
        // houses.
        waitFor(list, "颐和公寓3栋", "颐和公寓3栋", "珠江路花园", "珠江路花园", "珠江路花园");
        // The house type that was opened shows as the text of house_list_cancel.
        assertEquals("合租", label(list, R.id.house_list_cancel));

        list = launch(nextStarted(click(main, R.id.ZhengZu_more)));
        waitFor(list, "山西路小区2栋", "珠江路名苑", "湖南路新村");
        assertEquals("整租", label(list, R.id.house_list_cancel));

        list = launch(nextStarted(click(main, R.id.discount_more)));
        waitFor(list, "颐和公寓3栋", "山西路小区2栋", "珠江路花园", "湖南路新村");
        assertEquals("优惠房源", label(list, R.id.house_list_cancel));
    }

    @Test
    public void areaIdListsThatBusinessArea() {
        // An explicit intent, as another screen would send it, carrying the area id to list and
        // the name to show.
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("com.sytarix.tenant", HouseListActivity.class.getName())
                .putExtra(Keys.SEARCH_ID, "a-21").putExtra(Keys.SEARCH_NAME, "珠江路");
        HouseListActivity list = launch(intent);
        waitFor(list, "珠江路花园", "珠江路花园", "珠江路花园", "珠江路名苑");
        assertEquals("珠江路", label(list, R.id.house_list_search));
    }

    @Test
    public void nearbyKeepsTheTypeAndFiltersAroundTheDevice() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches MainActivity to its find-house tab before its type button is pressed.
        main.findViewById(R.id.main_find_house).performClick();
        settle();
        HouseListActivity list = launch(nextStarted(click(main, R.id.type_ZhengZu_btn)));
        waitFor(list, "山西路小区2栋", "珠江路名苑", "湖南路新村");

        // check_1 opens the filter popup; 100 ms lets it show before pick looks for its window.
        list.findViewById(R.id.check_1).performClick();
        frames(100);
        // Row 1 of the first list must read 附近 and row 2 of the second 3000m内; after both picks
        // only 珠江路名苑 is left of the three.
        pick(list, R.id.listView_1, 1, "附近");
        pick(list, R.id.listView_2, 2, "3000m内");
        waitFor(list, "珠江路名苑");
        assertEquals("3000m内", label(list, R.id.check_1));
    }

    private static MainActivity click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return main;
    }

    /** Waits until the popup list shows text at position, then clicks that row. */
    private static void pick(HouseListActivity activity, int listId, final int position, final String text) {
        // Popups are added as windows of their own; the last view the window manager holds is
        // taken as the popup just opened.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        final ListView list = windows.get(windows.size() - 1).findViewById(listId);
        // Visibility, adapter, row count and the exact item text are all checked, so the click
        // waits until the right row has loaded.
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return list.getVisibility() == View.VISIBLE && list.getAdapter() != null
                        && list.getAdapter().getCount() > position && text.equals(list.getAdapter().getItem(position));
            }
        });
        // No row view is passed; position doubles as the row id.
        list.performItemClick(null, position, position);
        frames(100);
    }

    private static String label(HouseListActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitFor(final HouseListActivity activity, final String... names) {
        final RecyclerView list = activity.findViewById(R.id.recyclerView);
        final List<String> rows = new ArrayList<>();
        try {
            waitUntil(new Condition() {
                @Override
                public boolean holds() {
                    // Each try first runs 20 ms of the main looper so loading and layout can move
                    // on.
                    frames(20);
                    rows.clear();
                    // Only laid-out children are read, hence the tall screen; a hidden list reads
                    // as no rows at all.
                    for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
                        TextView name = list.getChildAt(i).findViewById(R.id.item_house_list_name);
                        // Children without a name view are skipped, so only house rows count.
                        if (name != null) {
                            rows.add(name.getText().toString());
                        }
                    }
                    return rows.equals(Arrays.asList(names));
                }
            });
        } catch (AssertionError e) {
            // When waitUntil gives up with an AssertionError, it is replaced by one listing the
            // rows last read.
            throw new AssertionError("rows: " + rows);
        }
    }

    private static void frames(long millis) {
        // Runs every main-looper task due within the next millis of Robolectric's clock.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
