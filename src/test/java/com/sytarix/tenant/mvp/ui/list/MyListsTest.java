/*
 * Tests the three lists behind the Mine tab against the local test server: favourites, viewing
 * appointments and reservations. Each test uses its own phone, so rows from other tests and from
 * the seeded users never show. It seeds rows with post, which calls the server as the app does,
 * then logs in through logInOnMine and opens a list with open. drag sends real motion events so
 * that swipe-to-delete rows and pull-to-refresh react to them, and spinnerShown finishes the
 * refresh animation that Robolectric never ends. Each test checks the row texts and then reads the
 * server's own lists back through post and ids.
 */
package com.sytarix.tenant.mvp.ui.list;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sytarix.baselib.adapter.ExRcvAdapterWrapper;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.tenant.AppTestBase;
import com.sytarix.tenant.MainActivity;
import com.sytarix.tenant.R;
import com.sytarix.tenant.login.view.LoginActivity;
import com.sytarix.tenant.mvp.ui.details.AppointmentHouseActivity;
import com.sytarix.tenant.mvp.ui.details.HouseDetailActivity;
import com.sytarix.tenant.mvp.ui.details.ReserveHouseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MyListsTest extends AppTestBase {

    @Test
    public void favouritesShowOwnRowsAndSwipeDeleteRemovesThem() {
        String phone = "13900080001";
        // h-2 is collected before h-5, so h-5 is the newest and must be the first row.
        post("/v2/cotton/house/collect", "houseId", "h-2", "phone", phone, "type", "1");
        post("/v2/cotton/house/collect", "houseId", "h-5", "phone", phone, "type", "1");

        final Activity list = open(logInOnMine(phone), R.id.mine_part2_btn1);
        final RecyclerView rows = list.findViewById(R.id.recyclerView);
        // getChildCount counts the laid-out rows. Two rows fit on screen, so here it equals the
        // loaded count.
        waitForRows(rows, 2);
        // newest first, and not the rows another user collected (h-1-b, h-5 for 13800000001)
        assertTrue(texts(rows.getChildAt(0)).startsWith("整 | 珠江路名苑 | 3室2厅2卫 | 6500元/月"));
        assertTrue(texts(rows.getChildAt(1)).startsWith("整 | 山西路小区2栋 | 2室1厅1卫 | 3800元/月"));

        // a tap opens the house, marked as opened from the favourites
        View first = rows.getChildAt(0);
        // A drag of zero distance is a tap at (40, 40) inside the row.
        drag(list, first, 40, 40, 0, 0);
        Intent house = nextStarted(list);
        assertEquals(HouseDetailActivity.class.getName(), house.getComponent().getClassName());
        assertEquals("h-5", house.getStringExtra("house_id"));
        // is_collection marks the detail page as opened from the favourites.
        assertTrue(house.getBooleanExtra("is_collection", false));

        // sliding the row left shows its delete button; tapping it removes the favourite
        drag(list, first, first.getWidth() - 20, 40, -200, 0);
        assertEquals(first.findViewById(R.id.item_delete).getWidth(), first.getScrollX());
        // The swipe must not count as a tap, so no detail page may have started.
        assertNull(nextStarted(list));
        // A tap at the same right-edge point now lands on the revealed delete button.
        drag(list, first, first.getWidth() - 20, 40, 0, 0);
        waitForRows(rows, 1);
        assertTrue(texts(rows).contains("山西路小区2栋"));
        assertEquals("取消成功 | 确定 |", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        // The server confirms that only h-2 is still collected for this phone.
        assertEquals("[\"h-2\"]", ids(post("/v2/cotton/house/get_collection_list", "phone", phone), "id"));
    }

    @Test
    public void favouriteUncollectedOnItsHousePageLeavesTheList() {
        final String phone = "13900080002";
        post("/v2/cotton/house/collect", "houseId", "h-2", "phone", phone, "type", "1");
        post("/v2/cotton/house/collect", "houseId", "h-6-a", "phone", phone, "type", "1");
        final Activity list = open(logInOnMine(phone), R.id.mine_part2_btn1);
        final RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitForRows(rows, 2);

        // The second row is h-2, the older favourite.
        drag(list, rows.getChildAt(1), 40, 40, 0, 0);
        final HouseDetailActivity house = launch(nextStarted(list));
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return texts(house.getWindow().getDecorView()).contains("山西路小区2栋");
            }
        });
        // Toggling the collection on the detail page removes the favourite. The toast shows that
        // the server accepted it.
        house.findViewById(R.id.house_detail_collection).performClick();
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return "取消收藏成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Going back must make the list reload, leaving only h-6-a.
        house.findViewById(R.id.house_detail_back).performClick();
        waitForRows(rows, 1);
        assertTrue(texts(rows).contains("湖南路新村"));
        assertEquals("[\"h-6-a\"]", ids(post("/v2/cotton/house/get_collection_list", "phone", phone), "id"));
    }

    @Test
    public void appointmentsShowOwnRowsAndCancelAfterConfirmation() {
        String phone = "13900080003";
        // Two appointments at different viewing times. The one booked later is listed first.
        post("/v2/cotton/house/order_look_house", "houseId", "h-5", "name", "叶", "phone", phone,
                "seeTime", "2030-05-01 10:00", "needRemark", "", "loginPhone", phone);
        post("/v2/cotton/house/order_look_house", "houseId", "h-3-b", "name", "叶", "phone", phone,
                "seeTime", "2030-05-02 15:30", "needRemark", "", "loginPhone", phone);

        final Activity list = open(logInOnMine(phone), R.id.mine_part2_btn2);
        final RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitForRows(rows, 2);
        assertEquals("我的预约 |", texts(list.findViewById(R.id.titleBar)));
        assertTrue(texts(rows.getChildAt(0)).startsWith("预约时间：2030-05-02 15:30 | 约看地点：玄武区珠江路88号珠江路花园5栋1202 | 合 | 珠江路花园 | 4室1厅2卫 - B室 | 1450元/月"));
        assertTrue(texts(rows.getChildAt(1)).startsWith("预约时间：2030-05-01 10:00 | 约看地点：玄武区珠江路120号名苑2栋801 | 整 | 珠江路名苑 | 3室2厅2卫 | 6500元/月"));

        // The row body opens the appointment's house, here h-5 from the second row.
        rows.getChildAt(1).findViewById(R.id.item_appointment_layout).performClick();
        assertEquals("h-5", nextStarted(list).getStringExtra("house_id"));

        // The cancel button only asks for confirmation. Nothing reaches the server until the
        // dialog's commit button is pressed.
        rows.getChildAt(0).findViewById(R.id.item_appointment_cancel).performClick();
        // The dialog is taken as the root of its commit button, so texts reads all of its lines.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_phone_commit).getRootView();
        assertEquals("取消预约后，将不再为您安 | 排看房，是否继续？ | 返回 | 取消预约 |", texts(dialog));
        dialog.findViewById(R.id.dialog_phone_commit).performClick();
        waitForRows(rows, 1);
        assertTrue(texts(rows).contains("珠江路名苑"));
        // Only h-5 is left among this phone's appointments.
        assertEquals("[\"h-5\"]", ids(post("/v2/cotton/house/get_customer_list", "phone", phone), "houseId"));
    }

    @Test
    public void reservationsShowOwnRowsAndCancelAfterConfirmation() {
        String phone = "13900080004";
        post("/v2/cotton/house/house_reserve", "houseId", "h-6-b", "zukeName", "叶", "zukePhone", phone,
                "zukeCard", "", "endtime", "2030-06-01", "needRemark", "", "type", "zhifubao");

        final Activity list = open(logInOnMine(phone), R.id.mine_part2_btn3);
        final RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitForRows(rows, 1);
        assertEquals("我的预定 |", texts(list.findViewById(R.id.titleBar)));
        // The whole list's text starts with the single row's moving-in date.
        assertTrue(texts(rows).startsWith("预计入住时间：2030-06-01 | 地址："));
        assertTrue(texts(rows).contains("| 整 | 湖南路新村 |"));

        rows.getChildAt(0).findViewById(R.id.item_appointment_layout).performClick();
        assertEquals("h-6-b", nextStarted(list).getStringExtra("house_id"));

        rows.getChildAt(0).findViewById(R.id.item_appointment_cancel).performClick();
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_phone_commit).getRootView();
        assertEquals("您将取消预定， | 是否继续？ | 返回 | 确定取消 |", texts(dialog));
        dialog.findViewById(R.id.dialog_phone_commit).performClick();
        // Cancelling the only reservation empties the list, which then shows its empty layout in
        // place of rows.
        final View empty = list.findViewById(R.id.not_list_layout);
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return empty.isShown();
            }
        });
        assertEquals("您暂无预定房源喔~ |", texts(empty));
        // The server has no orders left for this phone.
        assertEquals("[]", ids(post("/v2/cotton/house/get_book_list_by_phone", "zukePhone", phone), "orderId"));
    }

    @Test
    public void answeringNoToCancelChangesNothing() {
        String phone = "13900080005";
        post("/v2/cotton/house/order_look_house", "houseId", "h-2", "name", "叶", "phone", phone,
                "seeTime", "2030-05-01 10:00", "needRemark", "", "loginPhone", phone);
        post("/v2/cotton/house/house_reserve", "houseId", "h-2", "zukeName", "叶", "zukePhone", phone,
                "zukeCard", "", "endtime", "2030-06-01", "needRemark", "", "type", "zhifubao");
        // The phone has one appointment and one reservation of h-2, so each of the two lists shows
        // one row.
        MainActivity main = logInOnMine(phone);

        for (int button : new int[]{R.id.mine_part2_btn2, R.id.mine_part2_btn3}) {
            Activity list = open(main, button);
            RecyclerView rows = list.findViewById(R.id.recyclerView);
            waitForRows(rows, 1);
            rows.getChildAt(0).findViewById(R.id.item_appointment_cancel).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // The dialog's cancel button only closes it. The server checks below prove that both
            // entries are still there.
            dialog.findViewById(R.id.dialog_phone_cancel).performClick();
            settle();
            assertFalse(dialog.isShowing());
            assertEquals(1, rows.getChildCount());
        }
        assertEquals("[\"h-2\"]", ids(post("/v2/cotton/house/get_customer_list", "phone", phone), "houseId"));
        assertEquals(1, post("/v2/cotton/house/get_book_list_by_phone", "zukePhone", phone)
                .getAsJsonObject("result").getAsJsonArray("list").size());
    }

    @Test
    public void everyListPagesAndRefreshes() {
        String phone = "13900080006";
        // Eleven houses, each collected, booked and reserved, so every list holds one row more
        // than a page of ten.
        for (String id : new String[]{"h-1", "h-1-b", "h-1-c", "h-3", "h-3-b", "h-3-c", "h-3-d", "h-6", "h-6-a", "h-6-b", "h-5"}) {
            for (String[] call : calls(phone, id)) {
                post(call);
            }
        }
        MainActivity main = logInOnMine(phone);

        int[] buttons = {R.id.mine_part2_btn1, R.id.mine_part2_btn2, R.id.mine_part2_btn3};
        for (int i = 0; i < 3; i++) {
            Activity list = open(main, buttons[i]);
            final RecyclerView rows = list.findViewById(R.id.recyclerView);
            // The adapter count includes rows off screen. Page one brings ten.
            waitForItems(rows, 10);
            // scrolling to the end loads page 2
            rows.scrollBy(0, 100000);
            waitForItems(rows, 11);
            // pulling down at the top reloads page 1, with what the server has now
            post(calls(phone, "h-2")[i]);
            rows.scrollToPosition(0);
            settle();
            // Dragging down 300 pixels from near the top of the list starts pull-to-refresh.
            drag(list, rows, 100, 20, 0, 300);
            spinnerShown(list);
            waitUntil(new Condition() {
                @Override
                public boolean holds() {
                    // A refresh reloads only page one, so the count drops from eleven back to ten,
                    // with the new h-2 row on top.
                    return rows.getAdapter().getItemCount() == 10 && texts(rows.getChildAt(0)).contains("山西路小区2栋");
                }
            });
        }
    }

    @Test
    public void emptyListsShowTheEmptyState() {
        MainActivity main = logInOnMine("13900080007");
        // Empty-state texts in the same order as the buttons.
        String[] empty = {"您暂无收藏喔~", "您暂无预约棉花房源喔~", "您暂无预定房源喔~"};
        int[] buttons = {R.id.mine_part2_btn1, R.id.mine_part2_btn2, R.id.mine_part2_btn3};
        for (int i = 0; i < 3; i++) {
            final Activity list = open(main, buttons[i]);
            waitUntil(new Condition() {
                @Override
                public boolean holds() {
                    return list.findViewById(R.id.not_list_layout).isShown();
                }
            });
            assertEquals(empty[i] + " |", texts(list.findViewById(R.id.not_list_layout)));
            // The list is hidden while the empty layout shows.
            assertFalse(list.findViewById(R.id.recyclerView).isShown());
        }
    }

    @Test
    public void aLetHousesAppointmentRowOpensNothingAfterAnotherIsCancelled() {
        String phone = "13900080008";
        // h-4 is let (status 40), so its row is greyed
        post(calls(phone, "h-4")[1]);
        post(calls(phone, "h-5")[1]);
        Activity list = open(logInOnMine(phone), R.id.mine_part2_btn2);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitForRows(rows, 2);

        // cancelling h-5 binds its row to h-4
        rows.getChildAt(0).findViewById(R.id.item_appointment_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_phone_commit).performClick();
        waitForRows(rows, 1);
        assertTrue(texts(rows).contains("玄武门公寓1栋"));
        rows.getChildAt(0).findViewById(R.id.item_appointment_layout).performClick();
        // The only row left is h-4, which is let, so tapping it starts nothing.
        assertNull(nextStarted(list));
    }

    @Test
    public void aFailedLoadMoreAndACancelAnsweredAfterARefreshLoseNoRows() throws Exception {
        String phone = "13900080009";
        for (String id : new String[]{"h-1", "h-1-b", "h-1-c", "h-3", "h-3-b", "h-3-c", "h-3-d", "h-6", "h-6-a", "h-6-b", "h-5"}) {
            for (String[] call : calls(phone, id)) {
                post(call);
            }
        }
        MainActivity main = logInOnMine(phone);
        int[] buttons = {R.id.mine_part2_btn1, R.id.mine_part2_btn2, R.id.mine_part2_btn3};
        String[][] page2 = {{"/v2/cotton/house/get_collection_list", "phone", phone, "pageNo", "2"},
                {"/v2/cotton/house/get_customer_list", "phone", phone, "pageNo", "2"},
                {"/v2/cotton/house/get_book_list_by_phone", "zukePhone", phone, "pageNo", "2"}};
        for (int i = 0; i < 3; i++) {
            Activity list = open(main, buttons[i]);
            final RecyclerView rows = list.findViewById(R.id.recyclerView);
            // waitForLoaded also requires the load-more footer to be gone, so each step starts
            // from a settled list.
            waitForLoaded(rows, 10);
            // the server refuses a list call without the phone, so loading page 2 fails
            SPHelper.setStringSF(list, "user_phone", "");
            rows.scrollBy(0, 100000);
            // After the failed call, the list still holds ten rows and no footer.
            waitForLoaded(rows, 10);
            SPHelper.setStringSF(list, "user_phone", phone);
            // Scrolling back a little and then down again fires load more anew, now with the phone
            // restored.
            rows.scrollBy(0, -10);
            rows.scrollBy(0, 100000);
            waitForLoaded(rows, 11);

            // the first row is cancelled, and the list is pulled down before the answer is handled:
            // the refreshed rows stay
            rows.scrollToPosition(0);
            settle();
            View first = rows.getChildAt(0);
            // Favourite rows are deleted by swiping. The other two lists cancel through the
            // confirmation dialog.
            if (i == 0) {
                drag(list, first, first.getWidth() - 20, 40, -200, 0);
                drag(list, first, first.getWidth() - 20, 40, 0, 0);
            } else {
                first.findViewById(R.id.item_appointment_cancel).performClick();
                ShadowDialog.getLatestDialog().findViewById(R.id.dialog_phone_commit).performClick();
            }
            // once the server has taken the cancel (page 2 is empty); its answer waits on the main looper
            for (int tries = 0; tries < 500 && rowsOf(post(page2[i])).size() > 0; tries++) {
                Thread.sleep(20);
            }
            // The pull starts while the cancel's reply is still queued on the main looper.
            drag(list, rows, 100, 20, 0, 300);
            spinnerShown(list);
            waitUntil(new Condition() {
                @Override
                public boolean holds() {
                    Dialog done = ShadowDialog.getLatestDialog();
                    // Both the success dialog and a full page of ten must appear, so the late
                    // reply must not remove a row from the refreshed list.
                    return done.isShowing() && texts(done.getWindow().getDecorView()).startsWith("取消成功") && loaded(rows, 10);
                }
            });
        }
    }

    @Test
    public void aHouseWithoutAnAreaShowsInTheListsAndOnItsPages() {
        String phone = "13900080010";
        for (String[] call : calls(phone, "h-2")) {
            post(call);
        }
        MainActivity main = logInOnMine(phone);
        // the server's record of h-2 loses its area for this test (Home, already shown, keeps it)
        JsonObject house = null;
        // Reaches into the test server's in-memory data through reflection to find the record of
        // h-2.
        for (JsonElement e : ((JsonObject) ReflectionHelpers.getField(server(), "data")).getAsJsonArray("houses")) {
            if ("h-2".equals(e.getAsJsonObject().get("id").getAsString())) {
                house = e.getAsJsonObject();
            }
        }
        // An empty mainji field is the missing area. The lists must still show decoration and
        // orientation.
        house.addProperty("mainji", "");
        try {
            Activity list = null;
            RecyclerView rows = null;
            for (int button : new int[]{R.id.mine_part2_btn1, R.id.mine_part2_btn2, R.id.mine_part2_btn3}) {
                list = open(main, button);
                rows = list.findViewById(R.id.recyclerView);
                waitForRows(rows, 1);
                assertTrue(texts(rows), texts(rows).contains("精装修 | 南 |"));
            }

            // list and rows are left from the last loop pass, the reservation list.
            rows.getChildAt(0).findViewById(R.id.item_appointment_layout).performClick();
            final HouseDetailActivity detail = launch(nextStarted(list));
            waitUntil(new Condition() {
                @Override
                public boolean holds() {
                    return texts(detail.getWindow().getDecorView()).contains("山西路小区2栋");
                }
            });
            // The left button opens the viewing-appointment page, and its header must read rooms,
            // orientation and subway without an area.
            detail.findViewById(R.id.house_detail_bottom_left).performClick();
            AppointmentHouseActivity booking = launch(nextStarted(detail));
            assertTrue(texts(booking.getWindow().getDecorView()).contains("| 2室 | 南 | 近地铁 |"));
            settle();
            // The right button starts the reservation page only after a server call, so the intent
            // is polled for below.
            detail.findViewById(R.id.house_detail_bottom_right).performClick();
            final Intent[] started = new Intent[1];
            waitUntil(new Condition() {
                @Override
                public boolean holds() {
                    started[0] = nextStarted(detail);
                    return started[0] != null;
                }
            });
            ReserveHouseActivity reserve = launch(started[0]);
            assertTrue(texts(reserve.getWindow().getDecorView()).contains("| 2室 | 南 | 近地铁 |"));
        } finally {
            // Puts the area back, so later tests see the record as seeded.
            house.addProperty("mainji", "72");
        }
    }

    /**
     * The calls the house pages make to collect the house, book a viewing of it and reserve it.
     */
    private static String[][] calls(String phone, String houseId) {
        // Index 0 collects, 1 books a viewing and 2 reserves, matching the Mine buttons btn1 to
        // btn3 that the tests index with it.
        return new String[][]{
                {"/v2/cotton/house/collect", "houseId", houseId, "phone", phone, "type", "1"},
                {"/v2/cotton/house/order_look_house", "houseId", houseId, "name", "叶", "phone", phone,
                        "seeTime", "2030-05-01 10:00", "needRemark", "", "loginPhone", phone},
                {"/v2/cotton/house/house_reserve", "houseId", houseId, "zukeName", "叶", "zukePhone", phone,
                        "zukeCard", "", "endtime", "2030-06-01", "needRemark", "", "type", "zhifubao"}};
    }

    /**
     * Opens the Mine tab and taps a gated button as a logged-out user: it leads to the login
     * page, where phone logs in with the code the server sent. Returns the main screen.
     */
    private static MainActivity logInOnMine(final String phone) {
        // A new MainActivity each time starts logged out on the Mine tab, so the gated button
        // leads to the login page.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_mine).performClick();
        settle();
        main.findViewById(R.id.mine_part2_btn1).performClick();
        LoginActivity login = launch(nextStarted(main));
        logIn(login, phone);
        // a first login also opens the profile page
        nextStarted(login);
        // Lets the login's follow-up work run before the main screen is used again.
        settle();
        return main;
    }

    /**
     * Taps a button of the Mine tab and starts the list it opens.
     */
    private static Activity open(MainActivity main, int button) {
        main.findViewById(button).performClick();
        // Robolectric only records the started intent, so the list is launched explicitly.
        return launch(nextStarted(main));
    }

    private static void waitForRows(final RecyclerView rows, final int count) {
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                // Counts only the child views laid out on screen, not the adapter's items.
                return rows.getChildCount() == count;
            }
        });
    }

    /**
     * Loaded rows, without a load-more footer.
     */
    private static void waitForItems(final RecyclerView rows, final int count) {
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                // Uses the adapter count, so rows scrolled off screen are counted too.
                return rows.getAdapter().getItemCount() == count;
            }
        });
    }

    /**
     * Loaded rows, once no load-more footer is shown.
     */
    private static void waitForLoaded(final RecyclerView rows, final int count) {
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return loaded(rows, count);
            }
        });
    }

    private static boolean loaded(RecyclerView rows, int count) {
        // The adapter is the wrapper that can hold the load-more footer. A null footer together
        // with the expected count means loading has finished at that size.
        return ((ExRcvAdapterWrapper) rows.getAdapter()).getFooterView() == null && rows.getAdapter().getItemCount() == count;
    }

    private static JsonArray rowsOf(JsonObject reply) {
        return reply.getAsJsonObject("result").getAsJsonArray("list");
    }

    /**
     * The key's values of the list in a server reply, as a JSON array.
     */
    private static String ids(JsonObject reply, String key) {
        JsonArray ids = new JsonArray();
        for (JsonElement e : reply.getAsJsonObject("result").getAsJsonArray("list")) {
            // Each value is added as a JSON element, so strings stay quoted in toString, for
            // example ["h-2"].
            ids.add(e.getAsJsonObject().get(key));
        }
        return ids.toString();
    }

    /**
     * Robolectric runs view animations without drawing, so a view's own onAnimationEnd never
     * comes; the pull-to-refresh spinner starts the refresh there, once it has slid into place.
     */
    private static void spinnerShown(Activity list) {
        ViewGroup refresh = list.findViewById(R.id.refresh);
        assertTrue(((SwipeRefreshLayout) refresh).isRefreshing());
        try {
            // onAnimationEnd is protected on View, so it is reached through reflection.
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < refresh.getChildCount(); i++) {
                // Only the ImageView children are ended, which is where the spinner sits. The list
                // child is skipped.
                if (refresh.getChildAt(i) instanceof ImageView) {
                    end.invoke(refresh.getChildAt(i));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A finger put down at (x, y) of the view, moved by dx, dy in small steps and lifted.
     */
    private static void drag(Activity activity, View view, int x, int y, int dx, int dy) {
        int[] at = new int[2];
        // The activity dispatches events in window coordinates, so the view's offset in the window
        // is added.
        view.getLocationInWindow(at);
        float fromX = at[0] + x;
        float fromY = at[1] + y;
        long down = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // Ten moves of a tenth each, 10 ms apart. For example, a dx of -200 moves 20 pixels per
        // step, well past the touch slop by the end.
        for (int i = 1; i <= 10; i++) {
            activity.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
                    fromX + dx * i / 10f, fromY + dy * i / 10f, 0));
        }
        // The finger lifts at 120 ms, after the last move at 100 ms, at the full offset.
        activity.dispatchTouchEvent(MotionEvent.obtain(down, down + 120, MotionEvent.ACTION_UP, fromX + dx, fromY + dy, 0));
    }

    /**
     * Calls the server as the app does: a path, then keys and values. Returns the reply.
     */
    private static JsonObject post(String... call) {
        JsonObject body = new JsonObject();
        // Pairs start at index 1 because call[0] is the path. A trailing key without a value would
        // throw ArrayIndexOutOfBoundsException.
        for (int i = 1; i < call.length; i += 2) {
            body.addProperty(call[i], call[i + 1]);
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("server.url") + call[0]).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // The reply is read as UTF-8, so the Chinese texts in rows compare correctly.
            JsonObject reply = new JsonParser().parse(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
            // Every call must report code 200 in the body's status. The reply text serves as the
            // failure message.
            assertEquals(reply.toString(), "200", reply.getAsJsonObject("status").get("code").getAsString());
            return reply;
        } catch (java.io.IOException e) {
            // IO errors become unchecked, so the tests and helpers need not declare them.
            throw new RuntimeException(e);
        }
    }
}
