/*
 * Tests the house detail page against the server's listings. It covers reaching the page from
 * HouseListActivity, what the page shows, its picture banner and map pin, and moving between rooms
 * of a shared flat. It also covers the collect, share, book and reserve buttons when logged in,
 * logged out and without a house, and the map being cleared on destroy. The static helpers
 * detailIntent, open and logIn build the intent, wait for the house name to show and write the
 * login keys; AppointmentHouseActivityTest uses them too.
 */
package com.sytarix.tenant.mvp.ui.details;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.sytarix.baselib.image.ImagePagerActivity;
import com.sytarix.baselib.utils.SPHelper;
import com.sytarix.tenant.AppTestBase;
import com.sytarix.tenant.R;
import com.sytarix.tenant.login.view.LoginActivity;
import com.sytarix.tenant.mvp.ui.resources.HouseListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;
import me.shaohui.bottomdialog.BottomDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HouseDetailActivityTest extends AppTestBase {

    @Test
    public void houseFromTheListShowsItsDetailAndPictures() {
        HouseListActivity list = Robolectric.buildActivity(HouseListActivity.class).setup().get();
        final RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return rows.getChildCount() > 0;
            }
        });
        // The first row is room B of the shared flat 颐和公寓3栋, 100 off.
        rows.getChildAt(0).performClick();
        // open waits for the house name, so the texts read below come from the loaded detail.
        HouseDetailActivity detail = open(nextStarted(list));

        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("合 | 颐和公寓3栋 | 优惠 | 优惠100元 | 1500元/月 | 近地铁 | 独立卫生间 | 可做饭"));
        assertTrue(shown, shown.contains("A室 | 已入住 | 男 | 工程师 | 篮球 | B室 | 待入住 | 15㎡ | 1500元/月 | - | C室 | 待入住"));
        assertTrue(shown, shown.contains("鼓楼站。\n三室合租"));
        List<Marker> pins = ((TextureMapView) detail.findViewById(R.id.mapView)).getMap().getMarkers();
        assertEquals(1, pins.size());
        // One pin for the house at latitude 32.0718, compared within 1e-9.
        assertEquals(32.0718, pins.get(0).getPosition().latitude, 1e-9);

        ConvenientBanner banner = detail.findViewById(R.id.house_detail_banner);
        // The banner's first child is its ViewPager, and its adapter count is the number of
        // pictures.
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        Intent pager = nextStarted(detail);
        assertEquals(ImagePagerActivity.class.getName(), pager.getComponent().getClassName());
        ImagePagerActivity images = launch(pager);
        // The first picture opens the pager at 1 of 3.
        assertEquals("1/3", ((TextView) images.findViewById(R.id.image_indicator)).getText().toString());
    }

    @Test
    public void roomOfASharedFlatOpensItsOwnDetail() {
        HouseDetailActivity detail = open(detailIntent("h-3-b"));
        RecyclerView rooms = detail.findViewById(R.id.recyclerView_room);
        // A, B (this room), C, D: the vacant room C opens its detail in place of this one.
        rooms.getChildAt(2).performClick();
        Intent next = nextStarted(detail);
        assertEquals("h-3-c", next.getStringExtra("house_id"));
        // The current detail finishes itself when it starts the other room's page.
        assertTrue(detail.isFinishing());
        HouseDetailActivity room = open(next);
        assertTrue(texts(room.getWindow().getDecorView()).contains("1400元/月"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRoomRowReusedForAnotherRoomOpensNothing() {
        HouseDetailActivity detail = open(detailIntent("h-3-b"));
        RecyclerView rooms = detail.findViewById(R.id.recyclerView_room);
        // The row of the vacant room C, bound again to this room B and to the let room A.
        RecyclerView.ViewHolder row = rooms.getChildViewHolder(rooms.getChildAt(2));
        for (int position : new int[]{1, 0}) {
            // Binds position 1 (room B, this page) and then 0 (room A, let) into room C's holder.
            // A click must follow the room bound last, so neither starts a page nor finishes this
            // one.
            rooms.getAdapter().onBindViewHolder(row, position);
            row.itemView.performClick();
            assertNull(nextStarted(detail));
            assertFalse(detail.isFinishing());
        }
    }

    @Test
    public void collectShareBookAndReserveWaitForTheHouse() {
        logIn("13900070003");
        // a house the server no longer has: the detail never comes
        HouseDetailActivity detail = launch(detailIntent("h-9"));
        settle();
        int[] buttons = {R.id.house_detail_collection, R.id.house_detail_share, R.id.house_detail_bottom_left,
                R.id.house_detail_bottom_right};
        for (int id : buttons) {
            detail.findViewById(id).performClick();
            settle();
            // While the house is missing, no button starts anything and no bottom_dialog share
            // sheet is added.
            assertNull(nextStarted(detail));
        }
        assertNull(detail.getSupportFragmentManager().findFragmentByTag("bottom_dialog"));
    }

    @Test
    public void closingThePageReleasesItsMap() {
        ActivityController<HouseDetailActivity> page = Robolectric.buildActivity(HouseDetailActivity.class,
                detailIntent("h-2")).setup();
        final BaiduMap map = ((TextureMapView) page.get().findViewById(R.id.mapView)).getMap();
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return map.getMarkers().size() == 1;
            }
        });
        // Runs pause, stop and destroy through the controller. The marker put on the map must be
        // gone after destroy.
        page.pause().stop().destroy();
        assertTrue(map.getMarkers().isEmpty());
    }

    @Test
    public void loggedOutCollectShareBookAndReserveOpenLogin() {
        // This test writes no login keys, so each button leads to LoginActivity.
        HouseDetailActivity detail = open(detailIntent("h-2"));
        int[] buttons = {R.id.house_detail_collection, R.id.house_detail_share, R.id.house_detail_bottom_left,
                R.id.house_detail_bottom_right};
        for (int id : buttons) {
            detail.findViewById(id).performClick();
            settle();
            assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        }
    }

    @Test
    public void collectAndUncollectChangeTheIconAndTheServersCollection() {
        logIn("13900070001");
        HouseDetailActivity detail = open(detailIntent("h-5"));
        final ImageView icon = detail.findViewById(R.id.house_detail_collection);
        assertEquals(R.mipmap.collection_normal, iconOf(icon));

        icon.performClick();
        // The icon does not change on the click itself, so its change is awaited.
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return iconOf(icon) == R.mipmap.collection_checked;
            }
        });
        // Opened again, the page reads the collected flag from the server.
        ImageView again = open(detailIntent("h-5")).findViewById(R.id.house_detail_collection);
        assertEquals(R.mipmap.collection_checked, iconOf(again));

        // The first page's icon is clicked again to uncollect. A fresh page must then read the
        // house back as not collected.
        icon.performClick();
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return iconOf(icon) == R.mipmap.collection_normal;
            }
        });
        again = open(detailIntent("h-5")).findViewById(R.id.house_detail_collection);
        assertEquals(R.mipmap.collection_normal, iconOf(again));
    }

    @Test
    public void shareHandsTheTitleAndLinkToThePlatform() {
        logIn("13900070002");
        HouseDetailActivity detail = open(detailIntent("h-2"));
        detail.findViewById(R.id.house_detail_share).performClick();
        settle();
        BottomDialog dialog = (BottomDialog) detail.getSupportFragmentManager().findFragmentByTag("bottom_dialog");
        // dialog_share_tv1 hands the share to Wechat.NAME, as the first assertion shows.
        dialog.getView().findViewById(R.id.dialog_share_tv1).performClick();

        OnekeyShare shared = OnekeyShare.getLastShared();
        assertEquals(Wechat.NAME, shared.getPlatform());
        assertEquals("山西路小区2栋", shared.getTitle());
        assertEquals("2室1厅1卫", shared.getText());
        assertTrue(shared.getUrl(), shared.getUrl().endsWith("houseDetail?houseId=h-2&share=1"));
    }

    static Intent detailIntent(String houseId) {
        return new Intent(RuntimeEnvironment.getApplication(), HouseDetailActivity.class).putExtra("house_id", houseId);
    }

    /** Starts the detail page and waits for the house to show. */
    static HouseDetailActivity open(Intent intent) {
        final HouseDetailActivity detail = launch(intent);
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                // A non-empty house name shows that the detail reply has been bound.
                return ((TextView) detail.findViewById(R.id.house_detail_content_name)).getText().length() > 0;
            }
        });
        return detail;
    }

    /** The keys LoginActivity.LoginSuccess writes that these pages read. */
    static void logIn(String phone) {
        // These pages read both keys, and the phone also fills the booking form.
        SPHelper.setBooleanSF(RuntimeEnvironment.getApplication(), "login_status", true);
        SPHelper.setStringSF(RuntimeEnvironment.getApplication(), "user_phone", phone);
    }

    private static int iconOf(ImageView view) {
        // The shadow reports the resource the drawable was made from, so icons compare as mipmap
        // ids.
        return Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}
