/*
 * Checks the Search tab end to end. Each test opens ActivityMain through MapPageTest.start and
 * puts text into the tab's box with type or search. It then waits with Phone.until until
 * rows(main, R.id.result_list) reads the expected list, in which each result gives its name
 * followed by its distance. Pressing a result moves the pager to item 0, which StartTest shows is
 * the map page, and back returns to item 1, the search page, with its results kept.
 */
package com.veltania.paddling.MainPagePack;

import static com.veltania.paddling.MainPagePack.MapPageTest.map;
import static com.veltania.paddling.MainPagePack.MapPageTest.press;
import static com.veltania.paddling.MainPagePack.MapPageTest.rows;
import static com.veltania.paddling.MainPagePack.MapPageTest.shown;
import static com.veltania.paddling.MainPagePack.MapPageTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.Collections;

/** Search for locations and cities, and clearing the search. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchPageTest {

    @Test
    public void typedTextListsMatchingLocationsWithDistanceAndATapShowsOneOnTheMap() throws Exception {
        ActivityMain main = start(true);
        type(main, "Creek");
        // Results arrive asynchronously, so the test polls instead of asserting after a fixed
        // wait; typing alone, without a submit, already lists the matches in the asserted order.
        Phone.until(() -> rows(main, R.id.result_list).equals(Arrays.asList(
                "Reedy Creek Put-In", "0.77 mi", "Falling Creek Access", "5.75 mi")));

        press(main, "Falling Creek Access");
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals(new LatLng(37.4487, -77.4466), map(main).e().d);
        Phone.until(() -> shown(main, "Falling Creek") && shown(main, "5.75 mi"));
        // Back from a result shown on the map returns to the search page rather than leaving the
        // app.
        main.onBackPressed();
        Phone.run(300);
        assertEquals(1, main.viewPager.getCurrentItem());
        assertTrue(shown(main, "Reedy Creek Put-In"));
    }

    @Test
    public void anEmptySubmitIsIgnoredAndNoMatchShowsTheMessageOfTheMode() throws Exception {
        ActivityMain main = start(false);
        // An empty submit leaves the list empty and does not even show the mode labels; only the
        // non-empty submit below brings up the "Cities" choice.
        search(main, "");
        assertEquals(Collections.emptyList(), rows(main, R.id.result_list));
        assertFalse(shown(main, "Cities"));

        search(main, "zzz");
        Phone.until(() -> shown(main, "No paddling locations found."));
        // After switching to Cities, the same text shows the city message instead, and the list is
        // still empty.
        Phone.tap(main, "Cities");
        Phone.until(() -> shown(main, "No cities found."));
        assertEquals(Collections.emptyList(), rows(main, R.id.result_list));
    }

    @Test
    public void citiesReadCityAndStateAndATapMovesTheMapToTheCity() throws Exception {
        ActivityMain main = start(true);
        search(main, "Richmond");
        Phone.until(() -> shown(main, "No paddling locations found."));
        Phone.tap(main, "Cities");
        // City rows read city and state or province, each followed by its distance.
        Phone.until(() -> rows(main, R.id.result_list).equals(Arrays.asList(
                "Richmond, VA", "2.01 mi", "Richmond, British Columbia", "2394 mi")));

        press(main, "Richmond, VA");
        assertEquals(0, main.viewPager.getCurrentItem());
        assertEquals(new LatLng(37.5407, -77.4360), map(main).e().d);
        assertTrue(shown(main, "Richmond, VA"));
    }

    @Test
    public void theCloseButtonEmptiesTheTextAndTheResults() throws Exception {
        ActivityMain main = start(true);
        EditText box = type(main, "Landing");
        Phone.until(() -> rows(main, R.id.result_list).size() == 4);
        // The close button clears both the box and the list; the 1000 ms run gives the cleared
        // text time to reach the list.
        main.findViewById(R.id.search_close_btn).performClick();
        Phone.run(1000);
        assertEquals("", box.getText().toString());
        assertEquals(Collections.emptyList(), rows(main, R.id.result_list));
    }

    /** Opens the search tab and types the text into its box. */
    private static EditText type(ActivityMain main, String text) {
        Phone.tap(main, "Search");
        // Assumes the EditText is the searchview's first child; if the layout changes, this cast
        // fails.
        EditText box = (EditText) ((ViewGroup) main.findViewById(R.id.searchview)).getChildAt(0);
        // Setting the text is enough to list results, as the first test shows; the 500 ms run is
        // ten Phone steps.
        box.setText(text);
        Phone.run(500);
        return box;
    }

    /** Types the text and presses the keyboard's search key. */
    static void search(ActivityMain main, String text) {
        // IME_ACTION_SEARCH is the keyboard's search key. onEditorAction sends it to the box's
        // editor-action handling, so with type's wait the text has had 1000 ms before returning.
        type(main, text).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Phone.run(500);
    }
}
