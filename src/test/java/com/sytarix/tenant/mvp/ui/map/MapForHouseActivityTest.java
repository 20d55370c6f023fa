/*
 * Robolectric tests drive the house map screen against the stub server and read results back from
 * the Baidu map's markers, compared by icon text in the exact order the map holds them. Each test
 * opens the map, either from MainActivity or directly through openMap, and waits for the district
 * markers. It then taps markers, types searches or applies filters, and waits for the expected
 * marker list or adapter state. The helpers keep no state of their own: filter runs the filter
 * screen as a separate activity and hands its result back by hand, while marker, texts and shows
 * read the map's current markers on every call.
 */
package com.sytarix.tenant.mvp.ui.map;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sytarix.baselib.adapter.ExRcvAdapterWrapper;
import com.sytarix.tenant.AppTestBase;
import com.sytarix.tenant.MainActivity;
import com.sytarix.tenant.R;
import com.sytarix.tenant.mvp.ui.details.HouseDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Map search against the stub server: 鼓楼区 has 湖南路 (3 listings) and 山西路 (1), 玄武区 has
 * 珠江路 (4); the geocoder knows 新街口 (32.0415, 118.7781).
 */
public class MapForHouseActivityTest extends AppTestBase {

    @Test
    public void homeLocationIconOpensCityCountsAndTapZoomsToTownCounts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // The title's location icon starts the map activity; nextStarted takes that Intent and
        // launch brings the map up.
        main.findViewById(R.id.home_title_location).performClick();
        MapForHouseActivity activity = launch(nextStarted(main));
        BaiduMap map = map(activity);
        waitUntil(shows(map, "鼓楼区 4间", "玄武区 4间"));
        // Zoom 12 is the level at which district markers are shown; each district's count is the
        // sum of its towns, for example 鼓楼区 has 3 + 1 = 4.
        assertEquals(12f, map.getMapStatus().zoom, 0);

        // Tapping a district zooms to 14 and replaces the district markers with that district's
        // towns.
        map.performMarkerClick(marker(map, "鼓楼区 4间"));
        waitUntil(shows(map, "湖南路 3间", "山西路 1间"));
        assertEquals(14f, map.getMapStatus().zoom, 0);
    }

    @Test
    public void townOpensSlidingListThatPagesAndOpensHouse() {
        MapForHouseActivity activity = openMap();
        BaiduMap map = map(activity);
        map.performMarkerClick(marker(map, "鼓楼区 4间"));
        waitUntil(shows(map, "湖南路 3间", "山西路 1间"));
        final RecyclerView list = activity.findViewById(R.id.recyclerView_child2);
        // The list's adapter must be the ExRcvAdapterWrapper, because the footer checks below read
        // its footer view.
        final ExRcvAdapterWrapper wrapper = (ExRcvAdapterWrapper) list.getAdapter();

        map.performMarkerClick(marker(map, "湖南路 3间"));
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return wrapper.getItemCount() == 3;
            }
        });
        SlidingUpPanelLayout panel = activity.findViewById(R.id.slidingUpPanelLayout);
        // A town tap leaves the panel collapsed and fills its header with the town name and its
        // district.
        assertEquals(SlidingUpPanelLayout.PanelState.COLLAPSED, panel.getPanelState());
        assertEquals("湖南路", ((TextView) activity.findViewById(R.id.child2_title_name)).getText().toString());
        assertEquals("鼓楼区", ((TextView) activity.findViewById(R.id.child2_title_address)).getText().toString());

        // Scrolled to its end the list shows the loading footer and asks for page 2, which is
        // empty here; the reply takes the footer away.
        final List<View> footers = new ArrayList<>();
        // The observer records the footer whenever the data changes while a footer is present, so
        // the later check can tell that the footer appeared and then left. Checking only for a
        // missing footer could pass before the scroll had any effect.
        wrapper.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                if (wrapper.getFooterView() != null) {
                    footers.add(wrapper.getFooterView());
                }
            }
        });
        list.scrollBy(0, 2000);
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return !footers.isEmpty() && wrapper.getFooterView() == null;
            }
        });
        // The empty second page adds nothing, so the count stays at the first page's 3.
        assertEquals(3, wrapper.getItemCount());

        // Another town starts again from its first page.
        map.performMarkerClick(marker(map, "山西路 1间"));
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                // The street text is checked as well as the count, so a list that only shrank
                // without being replaced by the new town's rows does not pass.
                return wrapper.getItemCount() == 1 && texts(list).contains("山西路小区2栋");
            }
        });
        // Tapping the first row's collection layout opens the detail screen for that house's id.
        list.getChildAt(0).findViewById(R.id.item_collection_layout).performClick();
        Intent detail = nextStarted(activity);
        assertEquals(HouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("h-2", detail.getStringExtra("house_id"));
    }

    @Test
    public void searchingKnownPlaceMovesMapThere() {
        MapForHouseActivity activity = openMap();
        BaiduMap map = map(activity);
        search(activity, "新街口");
        // The empty icon text is the search pin. It comes first in the list, ahead of the towns
        // around the found point.
        waitUntil(shows(map, "", "珠江路 4间", "湖南路 3间", "山西路 1间"));
        assertEquals(32.0415, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(118.7781, map.getMapStatus().target.longitude, 1e-9);
        assertEquals(14f, map.getMapStatus().zoom, 0);
    }

    @Test
    public void searchRepeatedBeforeItsAnswerMovesMapAndPinTapKeepsTownsTappable() {
        MapForHouseActivity activity = openMap();
        BaiduMap map = map(activity);
        // An unknown place is searched and then a known one before the first answer arrives. The
        // wait requires the known place's pin and towns, so a late reply to the first search must
        // not move the map back.
        search(activity, "火星基地");
        search(activity, "新街口");
        waitUntil(shows(map, "", "珠江路 4间", "湖南路 3间", "山西路 1间"));

        // the search pin is no town: a town tapped after it still opens its list
        map.performMarkerClick(marker(map, ""));
        settle();
        map.performMarkerClick(marker(map, "湖南路 3间"));
        final RecyclerView list = activity.findViewById(R.id.recyclerView_child2);
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() == 3;
            }
        });
    }

    @Test
    public void searchingUnknownPlaceShowsNotFoundDialog() {
        MapForHouseActivity activity = openMap();
        BaiduMap map = map(activity);
        search(activity, "火星基地");
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("暂未找到符合条件的房源，", ((TextView) dialog.findViewById(R.id.dialog_text_1)).getText().toString());
        assertEquals("请重新输入！", ((TextView) dialog.findViewById(R.id.dialog_text_2)).getText().toString());
        // A failed search leaves the district markers exactly as they were.
        assertEquals(Arrays.asList("鼓楼区 4间", "玄武区 4间"), texts(map));
    }

    @Test
    public void locateButtonCentresOnDevicePosition() {
        // The system property fixes the position the LocationClient reports. The finally block
        // clears it so later tests do not see it.
        System.setProperty(LocationClient.PROPERTY_LOCATION, "32.051,118.788");
        try {
            MapForHouseActivity activity = openMap();
            BaiduMap map = map(activity);
            activity.findViewById(R.id.location_layout).performClick();
            // Here the position pin (empty text) comes after the towns, the reverse of the search
            // case, and the map zooms to 18.
            waitUntil(shows(map, "珠江路 4间", "湖南路 3间", "山西路 1间", ""));
            assertEquals(32.051, map.getMapStatus().target.latitude, 1e-9);
            assertEquals(118.788, map.getMapStatus().target.longitude, 1e-9);
            assertEquals(18f, map.getMapStatus().zoom, 0);
        } finally {
            System.clearProperty(LocationClient.PROPERTY_LOCATION);
        }
    }

    @Test
    public void filterChoicesNarrowMarkersAndListAndResetClearsThem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.main_find_house).performClick();
        settle();
        main.findViewById(R.id.map_find_btn).performClick();
        MapForHouseActivity activity = launch(nextStarted(main));
        BaiduMap map = map(activity);
        waitUntil(shows(map, "鼓楼区 4间", "玄武区 4间"));

        // Together these choices leave only 山西路 with its one listing.
        filter(activity, "整租", "只看优惠房源", "2500元以上", "两居室", "南", "拎包入住");
        waitUntil(shows(map, "山西路 1间"));
        final RecyclerView list = activity.findViewById(R.id.recyclerView_child2);
        map.performMarkerClick(marker(map, "山西路 1间"));
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() == 1 && texts(list).contains("山西路小区2栋");
            }
        });

        filter(activity, "重置");
        // Reset brings back all three towns at street level, not the district markers.
        waitUntil(shows(map, "湖南路 3间", "山西路 1间", "珠江路 4间"));
    }

    @Test
    public void chipsTappedAgainFilterNothing() {
        MapForHouseActivity activity = openMap();
        // Each chip is tapped twice and so ends up deselected, which must give the same unfiltered
        // three towns.
        filter(activity, "整租", "整租", "只看优惠房源", "只看优惠房源", "2500元以上", "2500元以上");
        waitUntil(shows(map(activity), "湖南路 3间", "山西路 1间", "珠江路 4间"));
    }

    /**
     * Opens the filter screen from the map, taps the chips or buttons with these labels, submits,
     * and hands the result back to the map.
     */
    private static void filter(Activity activity, String... labels) {
        activity.findViewById(R.id.map_for_house_head_screen).performClick();
        Intent request = nextStarted(activity);
        final ScreenForMapActivity screen = launch(request);
        // Waits until the feature flow layout has children, so that labels inside it can be found
        // by text.
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return ((android.view.ViewGroup) screen.findViewById(R.id.flow_house_tese)).getChildCount() > 0;
            }
        });
        for (String label : labels) {
            ArrayList<View> found = new ArrayList<>();
            screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
            // The first view carrying the label is clicked; a label with no match throws
            // IndexOutOfBoundsException here.
            found.get(0).performClick();
            // a frame between taps: ButterKnife drops a second click in the same one
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        screen.findViewById(R.id.commit_screen_submit).performClick();
        // Submitting must finish the screen, and its result Intent is then delivered to the map
        // through receiveResult together with the request that started it.
        assertTrue(screen.isFinishing());
        Shadows.shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Shadows.shadowOf(screen).getResultIntent());
    }

    private static MapForHouseActivity openMap() {
        MapForHouseActivity activity = launch(new Intent(RuntimeEnvironment.getApplication(), MapForHouseActivity.class));
        // Blocks until both district markers are on the map.
        waitUntil(shows(map(activity), "鼓楼区 4间", "玄武区 4间"));
        // the city of the first town is looked up next
        settle();
        return activity;
    }

    private static void search(MapForHouseActivity activity, String text) {
        EditText search = activity.findViewById(R.id.map_for_house_head_search);
        search.setText(text);
        // Firing IME_ACTION_SEARCH runs the field's editor action, as the keyboard's search key
        // would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static BaiduMap map(Activity activity) {
        return ((MapView) activity.findViewById(R.id.mapView)).getMap();
    }

    /**
     * Returns the first marker whose icon text matches exactly; the error message lists every
     * marker text to help diagnose a failure.
     */
    private static Marker marker(BaiduMap map, String text) {
        for (Marker m : map.getMarkers()) {
            if (m.getIconText().equals(text)) {
                return m;
            }
        }
        throw new AssertionError("no marker " + text + " in " + texts(map));
    }

    private static List<String> texts(BaiduMap map) {
        List<String> list = new ArrayList<>();
        for (Marker m : map.getMarkers()) {
            list.add(m.getIconText());
        }
        return list;
    }

    private static Condition shows(final BaiduMap map, final String... markers) {
        return new Condition() {
            @Override
            public boolean holds() {
                // Passes only when the markers match in both count and order.
                return texts(map).equals(Arrays.asList(markers));
            }
        };
    }
}
