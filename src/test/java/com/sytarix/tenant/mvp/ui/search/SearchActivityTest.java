/*
 * Robolectric tests of SearchActivity, each reached through openSearch, which builds a fresh
 * MainActivity and presses its find-house and search buttons. One test waits for the hot words,
 * types part of a name, clicks the first suggestion and follows the started intent into
 * HouseListActivity. The other runs sixteen searches from the keyboard. It checks that a new
 * search screen shows only the fifteen newest, newest first, and that clearing hides the history
 * on later screens too. Where data must load, the waits advance the main looper 20 ms per try.
 */
package com.sytarix.tenant.mvp.ui.search;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sytarix.tenant.AppTestBase;
import com.sytarix.tenant.MainActivity;
import com.sytarix.tenant.R;
import com.sytarix.tenant.mvp.ui.resources.HouseListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * SearchActivity, opened from the Find-house tab, against the stub server. A tall screen, so every
 * row is laid out.
 */
@Config(qualifiers = "h2600dp")
public class SearchActivityTest extends AppTestBase {

    @Test
    public void hotWordsAndSuggestionsOpenTheListForAName() {
        final SearchActivity search = openSearch();
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                return texts(search.findViewById(R.id.search_hot_layout)).equals("湖南路 | 珠江路 | 颐和公寓 | 玄武门 |");
            }
        });

        ((EditText) search.findViewById(R.id.search_key)).setText("珠江");
        final RecyclerView results = search.findViewById(R.id.search_result_recyclerView);
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                frames(20);
                return texts(results).equals("珠江路 | 珠江路花园 | 珠江路名苑 |");
            }
        });
        // The first suggestion is the area name itself, and that name travels as search_name.
        results.getChildAt(0).findViewById(R.id.item_search_result_content).performClick();
        Intent intent = nextStarted(search);
        assertEquals("珠江路", intent.getStringExtra("search_name"));

        final HouseListActivity list = launch(intent);
        waitUntil(new Condition() {
            @Override
            public boolean holds() {
                frames(20);
                return names(list).equals("珠江路花园 珠江路花园 珠江路花园 珠江路名苑");
            }
        });
    }

    @Test
    public void historyKeepsFifteenNewestFirstAndClears() {
        SearchActivity search = openSearch();
        EditText key = search.findViewById(R.id.search_key);
        for (int i = 1; i <= 16; i++) {
            key.setText("词" + i);
            // The keyboard search action submits the word and starts a list screen at once,
            // checked before the next word is typed.
            key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals("词" + i, nextStarted(search).getStringExtra("search_name"));
        }
        settle();

        // Stored on the device: a new search screen shows the same history.
        search = openSearch();
        frames(100);
        String history = texts(search.findViewById(R.id.search_history_recyclerView));
        // Items end with " |", so the last part keeps it: "a | b |" splits into "a" and "b |", two
        // parts. Fifteen parts here means 词1 was dropped.
        assertEquals(15, history.split(" \\| ").length);
        assertTrue(history, history.startsWith("词16 | 词15 |") && history.endsWith("词3 | 词2 |"));

        search.findViewById(R.id.search_clear_history).performClick();
        assertEquals(View.GONE, search.findViewById(R.id.search_history_layout).getVisibility());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // Checked on a fresh screen as well, so the stored history is gone and not only hidden.
        assertEquals(View.GONE, openSearch().findViewById(R.id.search_history_layout).getVisibility());
    }

    private static SearchActivity openSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_find_house).performClick();
        settle();
        main.findViewById(R.id.search_house).performClick();
        return launch(nextStarted(main));
    }

    private static String names(HouseListActivity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            View name = rows.getChildAt(i).findViewById(R.id.item_house_list_name);
            sb.append(' ').append(((TextView) name).getText());
        }
        // Each name is appended after a space; trim drops the first one, giving "a b c".
        return sb.toString().trim();
    }

    private static void frames(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
