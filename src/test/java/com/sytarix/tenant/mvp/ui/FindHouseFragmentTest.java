/*
 * Exercises the Find-house tab of MainActivity. Each test opens a fresh MainActivity, switches to
 * the tab and waits for rows, then works the filter popups, scroll paging, pull-to-refresh or a
 * row click, and asserts the names shown in the RecyclerView. Popups are reached as the last
 * window in Robolectric's window-manager shadow, and the list is read from the laid-out children
 * of R.id.recyclerView. Nothing runs on its own: frames advances the main looper's clock and the
 * waitFor helpers poll through waitUntil, so every click is followed by one of them before an
 * assertion.
 */
package com.sytarix.tenant.mvp.ui;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sytarix.tenant.AppTestBase;
import com.sytarix.tenant.MainActivity;
import com.sytarix.tenant.R;
import com.sytarix.tenant.mvp.ui.details.HouseDetailActivity;
import com.sytarix.tenant.widget.MyScrollView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The Find-house tab of MainActivity against the stub server (8 listings in data.json). The device
 * position is the location stand-in's default, 32.0415,118.7781.
 */
public class FindHouseFragmentTest extends AppTestBase {

    /**
     * Set by openTab in each test. All helpers read the tab and its popups through it, so openTab
     * must run first.
     */
    private MainActivity main;

    @Test
    public void tabListsHousesPagesRefreshesAndOpensHouse() {
        // Three more listings for a second page: the house and two rooms that are let fall free.
        String[] freed = {"h-1-a", "h-3-a", "h-4"};
        // These listings are changed through server() for this test only. The finally block sets
        // them back to "40" whether or not the assertions pass.
        for (String id : freed) {
            server().setHouseStatus(id, "20");
        }
        try {
            pagesRefreshesAndOpensHouse();
        } finally {
            for (String id : freed) {
                server().setHouseStatus(id, "40");
            }
        }
    }

    private void pagesRefreshesAndOpensHouse() {
        openTab();
        // Page one holds 10 rows. The 11th row, read below at index 10, comes only with page two.
        waitFor(10);
        // At the bottom the loading image shows first; the next scroll to the bottom loads page 2.
        MyScrollView scroll = main.findViewById(R.id.myScrollView);
        for (int i = 0; i < 2; i++) {
            scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
            // Each scroll is followed by 100 ms of frames, so the work that scroll posts runs
            // before the next scroll.
            frames(100);
        }
        // A further 1.1 s of clock time lets the delayed posts from the second scroll run before
        // polling for 11 rows.
        frames(1100);
        waitFor(11);
        assertEquals("湖南路新村", rows().get(10));

        // Pulled down at the top, the list goes back to page 1.
        scroll.scrollTo(0, 0);
        ViewGroup refresh = main.findViewById(R.id.refresh);
        long t = SystemClock.uptimeMillis();
        // One gesture with a fixed event time t: down at y 50, moves from 100 to 800 in steps of
        // 100, and up at 800. That is a 750 px pull at the top of the list.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 100; y <= 800; y += 100) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
        frames(300);
        // The spinner's view animation calls the refresh listener when a drawn frame ends it, and
        // Robolectric draws no frames: end it here.
        for (int i = 0; i < refresh.getChildCount(); i++) {
            // Only ImageView children are ended. onAnimationEnd is protected on View, so it is
            // found with getDeclaredMethod and opened with setAccessible.
            if (refresh.getChildAt(i) instanceof ImageView) {
                try {
                    Method end = View.class.getDeclaredMethod("onAnimationEnd");
                    end.setAccessible(true);
                    end.invoke(refresh.getChildAt(i));
                } catch (ReflectiveOperationException e) {
                    // A failed reflective call fails the test instead of being passed over.
                    throw new AssertionError(e);
                }
            }
        }
        // Coming back to 10 rows shows that page one was loaded again. The first row is then
        // h-1-a, as the intent check below shows.
        waitFor(10);

        list().getChildAt(0).findViewById(R.id.item_layout).performClick();
        Intent detail = nextStarted(main);
        assertEquals(HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("h-1-a", detail.getStringExtra("house_id"));
    }

    @Test
    public void areaFilterByTownAndBusinessArea() {
        openTab();
        areaPopup(2);
        // Town first, then business area. pick waits for each list's text, and afterwards the
        // check_1 label shows the business area.
        pick(R.id.listView_2, 0, "鼓楼区");
        pick(R.id.listView_3, 1, "湖南路");
        // Each room of a shared flat gives its own row, so a name can repeat.
        waitFor("颐和公寓3栋", "颐和公寓3栋", "湖南路新村");
        assertEquals("湖南路", label(R.id.check_1));

        // "全部" of the business areas keeps the town alone.
        main.findViewById(R.id.check_1).performClick();
        frames(200);
        pick(R.id.listView_3, 0, "全部");
        waitFor("颐和公寓3栋", "颐和公寓3栋", "山西路小区2栋", "湖南路新村");
        assertEquals("鼓楼区", label(R.id.check_1));
    }

    @Test
    public void nearbyFiltersByDistanceFromDevice() {
        openTab();
        areaPopup(1);
        // Position 2 of the distance list is 3000m内. pick waits until that text is there before it
        // clicks.
        pick(R.id.listView_2, 2, "3000m内");
        waitFor("珠江路花园", "珠江路花园", "珠江路花园", "珠江路名苑");
        assertEquals("3000m内", label(R.id.check_1));
    }

    @Test
    public void metroStationFiltersAroundIt() {
        openTab();
        areaPopup(3);
        pick(R.id.listView_2, 0, "1号线");
        // The 珠江路 station gives the same four rows as the 3000 m distance filter.
        pick(R.id.listView_3, 1, "珠江路");
        waitFor("珠江路花园", "珠江路花园", "珠江路花园", "珠江路名苑");
        assertEquals("珠江路", label(R.id.check_1));
    }

    @Test
    public void priceRangeNarrowsAndSortOrdersByRent() {
        openTab();
        main.findViewById(R.id.check_2).performClick();
        frames(200);
        tapRow(R.id.recyclerView_price, "1000元-1500元");
        waitFor("颐和公寓3栋", "颐和公寓3栋", "珠江路花园", "珠江路花园");

        main.findViewById(R.id.check_3).performClick();
        frames(200);
        tapRow(R.id.recyclerView_sort, "租金最低");
        // Sorting by lowest rent reorders the four rows of the 1000–1500 range. prices() then
        // reads the price column in that order.
        waitFor("珠江路花园", "颐和公寓3栋", "珠江路花园", "颐和公寓3栋");
        assertEquals("[1100元/月, 1300元/月, 1400元/月, 1500元/月]", prices().toString());

        // A typed range is refused when min is above max; one end open keeps the sort.
        main.findViewById(R.id.check_2).performClick();
        frames(200);
        ((EditText) popup(R.id.et_min_price)).setText("3000");
        ((EditText) popup(R.id.et_max_price)).setText("2000");
        // Min 3000 above max 2000 gives the toast. Once max is cleared, the range is open-ended
        // and check_2 reads 3000元以上.
        popup(R.id.commit_btn).performClick();
        assertEquals("请输入正确的价格区间", ShadowToast.getTextOfLatestToast());
        ((EditText) popup(R.id.et_max_price)).setText("");
        popup(R.id.commit_btn).performClick();
        waitFor("山西路小区2栋", "湖南路新村", "珠江路名苑");
        assertEquals("3000元以上", label(R.id.check_2));

        main.findViewById(R.id.check_3).performClick();
        frames(200);
        tapRow(R.id.recyclerView_sort, "租金最高");
        waitFor("珠江路名苑", "湖南路新村", "山西路小区2栋");
    }

    @Test
    public void screenFiltersNarrowUntilNothingMatches() {
        openTab();
        screenPopup();
        // Each submit adds to the earlier choices: 整租 leaves 3 rows, 三居室 leaves 2, 可做饭 leaves 1,
        // and the discount and 东 chips leave none.
        tapChip(R.id.flow_house_type, "整租");
        popup(R.id.commit_screen_submit).performClick();
        waitFor("山西路小区2栋", "珠江路名苑", "湖南路新村");

        // Earlier choices stay chosen when the popup opens again.
        screenPopup();
        tapChip(R.id.flow_house_hu_xing, "三居室");
        popup(R.id.commit_screen_submit).performClick();
        waitFor("珠江路名苑", "湖南路新村");

        screenPopup();
        tapChip(R.id.flow_house_tese, "可做饭");
        popup(R.id.commit_screen_submit).performClick();
        waitFor("湖南路新村");

        screenPopup();
        tapChip(R.id.flow_house_discount, "只看优惠房源");
        tapChip(R.id.flow_house_chaoxiang, "东");
        popup(R.id.commit_screen_submit).performClick();
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return main.findViewById(R.id.not_list_layout).getVisibility() == View.VISIBLE;
            }
        });
        // With no match, the empty layout shows and the list itself is GONE, not just empty.
        assertEquals(View.GONE, list().getVisibility());
    }

    @Test
    public void viewCreatedAgainListsHousesAgain() {
        openTab();
        FragmentManager fm = main.getSupportFragmentManager();
        Fragment tab = fm.findFragmentByTag(FindHouseFragment.class.getName());
        // commitNow runs each transaction at once. Detaching and attaching tears down and rebuilds
        // the fragment's view, which must then fill the rows again.
        fm.beginTransaction().detach(tab).commitNow();
        fm.beginTransaction().attach(tab).commitNow();
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return !rows().isEmpty();
            }
        });
    }

    @Test
    public void filterChangeEmptiesListUntilReplyComes() {
        openTab();
        // The row count before the change. The same count must come back once the new sort is
        // answered.
        int count = rows().size();
        main.findViewById(R.id.check_3).performClick();
        frames(200);
        // The server answers only once its lock is free, so the reply is still pending here.
        synchronized (server()) {
            tapRow(R.id.recyclerView_sort, "租金最低");
            // The list is already empty on the click itself, before any reply arrives.
            assertEquals(0, rows().size());
        }
        waitFor(count);
    }

    @Test
    public void featuresPickedThenClosedShowWhenReopened() {
        openTab();
        screenPopup();
        tapChip(R.id.flow_house_tese, "可做饭");
        // Closed by a tap outside, without submitting.
        long t = SystemClock.uptimeMillis();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews();
        // ACTION_OUTSIDE goes to the last-added window, the screen popup, and closes it without
        // the submit button.
        windows.get(windows.size() - 1).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        frames(200);
        screenPopup();
        // The picked chip stays selected, and 不限 in the same group is off.
        assertEquals(true, chip(R.id.flow_house_tese, "可做饭").isSelected());
        assertEquals(false, chip(R.id.flow_house_tese, "不限").isSelected());
    }

    private void openTab() {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // ready for clicks.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_find_house).performClick();
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return !rows().isEmpty();
            }
        });
    }

    /** Opens the area popup and picks a row of its first list: 1 nearby, 2 area, 3 metro. */
    private void areaPopup(int position) {
        main.findViewById(R.id.check_1).performClick();
        frames(200);
        ((ListView) popup(R.id.listView_1)).performItemClick(null, position, position);
    }

    private void screenPopup() {
        main.findViewById(R.id.check_4).performClick();
        frames(200);
        // The feature chips are not there right after the popup opens. Without this wait, tapChip
        // would find none.
        final ViewGroup tese = popup(R.id.flow_house_tese);
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return tese.getChildCount() > 0;
            }
        });
    }

    /** Waits until the popup list shows text at position, then clicks that row. */
    private void pick(int listId, final int position, final String text) {
        final ListView list = popup(listId);
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                // All four must hold, so a hidden list, a missing adapter, or a row whose text is
                // not yet the expected one is never clicked.
                return list.getVisibility() == View.VISIBLE && list.getAdapter() != null
                        && list.getAdapter().getCount() > position && text.equals(list.getAdapter().getItem(position));
            }
        });
        list.performItemClick(null, position, position);
        frames(100);
    }

    private void tapRow(int listId, String text) {
        // A short run of frames first lets the popup's RecyclerView lay out its rows. Only
        // laid-out children are searched.
        frames(50);
        RecyclerView list = popup(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = list.getChildAt(i).findViewById(R.id.textView);
            if (text.equals(row.getText().toString())) {
                row.performClick();
                return;
            }
        }
        // The error lists the texts that were there, to show what the popup held.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    private void tapChip(int flowId, String text) {
        chip(flowId, text).performClick();
    }

    private View chip(int flowId, String text) {
        ViewGroup flow = popup(flowId);
        for (int i = 0; i < flow.getChildCount(); i++) {
            // Every child of the flow group is taken as a TextView, and the first whose text
            // matches is returned.
            if (text.equals(((TextView) flow.getChildAt(i)).getText().toString())) {
                return flow.getChildAt(i);
            }
        }
        throw new AssertionError("no chip " + text + " in " + texts(flow));
    }

    /** A view of the popup shown last. */
    @SuppressWarnings("unchecked")
    private <T extends View> T popup(int id) {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(main.getWindowManager())).getViews();
        // The last view in the window manager's list is the window added most recently. This finds
        // a popup view only while a popup is on top; otherwise the lookup runs on whatever window
        // is last.
        return (T) windows.get(windows.size() - 1).findViewById(id);
    }

    private String label(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private RecyclerView list() {
        return main.findViewById(R.id.recyclerView);
    }

    private List<String> rows() {
        return column(R.id.item_house_list_name);
    }

    private List<String> prices() {
        return column(R.id.item_house_list_price);
    }

    private List<String> column(int id) {
        // 20 ms of frames first lets the list lay out. The loop stops at once while the list is
        // not VISIBLE, so a hidden list reads as no rows.
        frames(20);
        List<String> out = new ArrayList<>();
        RecyclerView list = list();
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    private void waitFor(final int count) {
        try {
            waitUntil(new Condition() {
                @Override
                public boolean holds() {
                    return rows().size() == count;
                }
            });
        } catch (AssertionError e) {
            // The timeout error is replaced by one that names the rows shown, telling what the
            // list held instead.
            throw new AssertionError("rows: " + rows());
        }
    }

    private void waitFor(final String... names) {
        try {
            waitUntil(new Condition() {
                @Override
                public boolean holds() {
                    return rows().equals(Arrays.asList(names));
                }
            });
        } catch (AssertionError e) {
            throw new AssertionError("rows: " + rows());
        }
    }

    /** Lets the clock run: delayed posts, layout frames and animations. */
    private static void frames(long millis) {
        // idleFor advances the paused main looper's clock and runs every task due by then. A post
        // delayed longer than millis still waits.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
