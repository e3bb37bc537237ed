/*
 * Robolectric tests open the location detail page in ActivityMain and check what it shows and what
 * its actions do, using the server's seed locations. Every test starts from a fresh install and
 * then launches the app, either through AppStart.launch or by building the activity directly.
 * open() passes a Paddling carrying only an id and a title to showPaddling, and loaded() waits
 * until the page has fetched the rest or a sorry dialog appears. failNext arms a server-side
 * failure before the request it targets is made. The remaining helpers read rows, facility states
 * and dialog texts by walking the view hierarchy.
 */
package com.veltania.paddling.MainPagePack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.h_2;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.veltania.paddling.MainPagePack.cache.DraftCache;
import com.veltania.paddling.MainPagePack.cache.FavoriteCache;
import com.veltania.paddling.MainPagePack.cache.UserCache;
import com.veltania.paddling.MainPagePack.models.GoPaddlingData;
import com.veltania.paddling.MainPagePack.models.Paddling;
import com.veltania.paddling.MainPagePack.models.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The location page (LocationFragment) against the stand-in backend's seed locations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocationPageTest {

    /**
     * Text expected inside the error dialog; tests match it with contains because dialogText joins
     * every visible text of the dialog.
     */
    private static final String SORRY = "Sorry, we can't find this information.";
    /**
     * Each test assigns this before any helper runs, because page() and started() dereference it.
     */
    private ActivityMain main;

    @Before
    public void install() throws Exception {
        // Runs before every test so that caches from an earlier test don't leak; tests that seed a
        // favourite or a user do so after this and before launching.
        Phone.freshInstall();
    }

    /** Opens the location page by id, as the map, search, list and favourites pages do, and waits for the server. */
    private View open(String id, String title) {
        // Only the id and the title are set, so coordinates, facilities and the rest must come
        // from the server, which is what loaded() waits for.
        Paddling p = new Paddling();
        p.setObjectID(id);
        p.setTitle(title);
        main.showPaddling(p);
        // Passing true lets the wait also end on the sorry dialog, so a failing load doesn't stall
        // the test.
        return loaded(true);
    }

    private View loaded(boolean orSorry) {
        // Because && binds tighter than ||, this reads as "page present with non-empty
        // coordinates" or "orSorry and a dialog showing"; for id 999 the coordinates stay empty,
        // so only the dialog ends the wait.
        Phone.until(() -> page() != null && text(R.id.gps_coordinates).length() > 0 || orSorry && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Lets work still pending after the coordinates appear run before the assertions read the
        // page.
        Phone.run(500);
        return page();
    }

    private View page() {
        // Yields null once the detail fragment has no view, which the Map test asserts after
        // leaving the page.
        return main.detailFragment.getView();
    }

    /**
     * Only valid after a load: it throws if there is no page or the id isn't a TextView.
     */
    private String text(int id) {
        return ((TextView) page().findViewById(id)).getText().toString();
    }

    private static List<String> rows(ListView list, int id) {
        List<String> out = new ArrayList<>();
        // Reads the list's current child views, that is, the rows laid out on screen, not the
        // adapter's items.
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    /** Facility rows as "name:checked:grey". */
    private List<String> facilities() {
        ListView list = page().findViewById(R.id.list_facilities);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.facility_name);
            // An entry such as "Paid Parking:false:true" means unticked and drawn in the grey
            // colour, so tests can check that the tick and the grey text go together.
            out.add(name.getText() + ":" + ((CheckBox) list.getChildAt(i).findViewById(R.id.facility_checkbox)).isChecked()
                    + ":" + (name.getCurrentTextColor() == Color.parseColor("#8A8A8A")));
        }
        return out;
    }

    private static String dialogText(Dialog d) {
        StringBuilder b = new StringBuilder();
        // Starts at the window's decor view so that title, message and button labels all end up in
        // one '|'-separated string.
        collect(d.getWindow().getDecorView(), b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        // Hidden TextViews are skipped; buttons are TextViews too, which is why the sheet's text
        // ends with its Cancel label.
        if (v instanceof TextView && v.isShown()) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    private static void failNext(String path) throws Exception {
        // Must run before the request it targets; the assert on the response code below makes sure
        // the failure is armed before the test goes on.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(GoPaddlingData.SERVER_URL + "/admin/fail?path=" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // With output enabled, closing the empty body sends the POST with no content, and
        // getResponseCode waits for the reply.
        c.getOutputStream().close();
        assertEquals(200, c.getResponseCode());
    }

    private Intent started() {
        // Each call consumes one started intent and returns null when none was started, which the
        // Share and Directions tests use to prove nothing was launched.
        return shadowOf(main).getNextStartedActivity();
    }

    private static MapView mapIn(View root, int id) {
        return root.findViewById(id);
    }

    private static ResolveInfo app(String pkg) {
        // A minimal ResolveInfo with only the package and activity names set, enough for the
        // package manager shadow to report an app for an intent.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        return info;
    }

    @Test
    public void showsALocationWithItsPhotosFacilitiesCommentsMarkerAndAds() throws Exception {
        // Location allowed and no deep link, as in MapPageTest.start.
        main = AppStart.launch(new ArrayList<>(), true, null);
        View page = open("101", "Pony Pasture Rapids");

        assertEquals("Pony Pasture Rapids", text(R.id.locationTitle));
        assertEquals("James River", text(R.id.locationBodyWater));
        assertEquals("Class I-II ledges below a big gravel beach. Scout the Choo Choo rapid at high water.", text(R.id.description).trim());
        // All 13 facilities are always listed; the first five alternate between ticked with normal
        // text and unticked with grey text.
        assertEquals(13, facilities().size());
        assertEquals(Arrays.asList("Launch Point:true:false", "Paid Parking:false:true", "Free Parking:true:false",
                "Year-Round Bathrooms:false:true", "Seasonal Bathrooms:true:false"), facilities().subList(0, 5));
        assertTrue(page.findViewById(R.id.image_slider).isShown());
        assertFalse(page.findViewById(R.id.no_image_found).isShown());
        assertNotNull(Phone.withText(page.findViewById(R.id.image_slider), "The main ledge"));
        assertEquals("37.5553, -77.5167", text(R.id.gps_coordinates));
        ListView comments = page.findViewById(R.id.list_comments);
        assertEquals(Arrays.asList("Kim Lake", "Pat Rivers"), rows(comments, R.id.comment_name));
        assertEquals("Great surf waves at 5 feet on the Westham gauge.", rows(comments, R.id.comment_message).get(1));
        assertFalse(page.findViewById(R.id.emptyComments).isShown());
        // The page's own map holds one marker, placed at the same coordinates the page prints.
        List<com.google.android.gms.maps.model.c_2> markers = mapIn(page, R.id.paddlingMap).getMap().getMarkers();
        assertEquals(1, markers.size());
        assertEquals(37.5553, markers.get(0).a().d, 1e-9);
        assertEquals(-77.5167, markers.get(0).a().e, 1e-9);
        assertTrue(((ViewGroup) page.findViewById(R.id.adView1)).getChildAt(0) instanceof h_2);
        assertTrue(((ViewGroup) page.findViewById(R.id.adView2)).getChildAt(0) instanceof h_2);
        Phone.screenshot(main, "LocationPage_101");
    }

    @Test
    public void deepLinkBySlugShowsAFavouriteWithoutPhotosFacilitiesOrComments() throws Exception {
        Paddling favourite = new Paddling();
        favourite.setObjectID("106");
        favourite.setTitle("Falling Creek Access");
        // Saved before launch so that the page opens with the favourite box already ticked.
        new FavoriteCache(Phone.app()).save(favourite);
        // The last path segment of the link is the location's slug, which the app must resolve to
        // id 106 without open() being called.
        main = AppStart.launch(new ArrayList<>(), true, "https://watersports.example/locations/falling-creek-access");
        // The link opens the page by itself, so the test only waits for the fragment;
        // loaded(false) then ends only when the coordinates appear.
        Phone.until(() -> main.detailFragment != null);
        loaded(false);

        assertEquals("Falling Creek Access", text(R.id.locationTitle));
        assertTrue(((CheckBox) page().findViewById(R.id.isFavorite)).isChecked());
        assertEquals("37.4487, -77.4466", text(R.id.gps_coordinates));
        assertTrue(page().findViewById(R.id.no_image_found).isShown());
        assertFalse(page().findViewById(R.id.image_slider).isShown());
        List<String> facilities = facilities();
        assertEquals(13, facilities.size());
        // A location without facilities still lists all 13, each unticked and grey.
        for (String f : facilities) assertTrue(f, f.endsWith(":false:true"));
        assertTrue(page().findViewById(R.id.emptyComments).isShown());
        assertEquals(0, ((ListView) page().findViewById(R.id.list_comments)).getChildCount());

        // Unticking a favourite asks for confirmation first; DELETE removes id 106 from the cache.
        page().findViewById(R.id.isFavorite).performClick();
        Phone.tapIn(ShadowAlertDialog.getLatestAlertDialog(), "DELETE");
        assertFalse(new FavoriteCache(main).contains("106"));
    }

    @Test
    public void unknownIdOrServerFailureSaysSorryAndTheActionsWait() throws Exception {
        // Built directly rather than through AppStart.launch, since this test needs no launch
        // options.
        main = org.robolectric.Robolectric.buildActivity(ActivityMain.class).setup().get();
        // The first open fails at the GraphQL request and the second asks for an id the server
        // doesn't know; both must end in the same sorry dialog.
        failNext("/graphql");
        open("101", "Pony Pasture Rapids");
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains(SORRY));
        assertEquals("", text(R.id.gps_coordinates));
        // Dismissing is required, because otherwise the next loaded(true) would stop at once on
        // this dialog, which is still showing.
        Phone.tapIn(ShadowDialog.getLatestDialog(), "OK");
        open("999", "Lost Lake");
        assertTrue(dialogText(ShadowDialog.getLatestDialog()).contains(SORRY));
        Phone.tapIn(ShadowDialog.getLatestDialog(), "OK");

        // After a failed load every action is refused: Copy and Directions toast, Share starts
        // nothing, Favorite and Add to plan store nothing, and the page stays open.
        Phone.tap(main, "Copy");
        assertEquals("Paddling Location not yet loaded. Please wait.", ShadowToast.getTextOfLatestToast());
        Phone.tap(main, "Directions");
        assertEquals("Can't get paddling location. Please try again.", ShadowToast.getTextOfLatestToast());
        Phone.tap(main, "Share");
        assertNull(started());
        Phone.tap(main, "Favorite");
        assertFalse(((CheckBox) page().findViewById(R.id.isFavorite)).isChecked());
        assertTrue(new FavoriteCache(main).getAll().isEmpty());
        Phone.tap(main, "Add to plan");
        assertFalse(DraftCache.getInstance(main).hasDraft());
        assertNotNull(page());
    }

    @Test
    public void favouriteIsStoredAndRemovedOnlyOnDelete() throws Exception {
        main = AppStart.launch(new ArrayList<>(), true, null);
        open("101", "Pony Pasture Rapids");
        // Tapping Favorite stores the location, and the Favorites tab then lists it by title.
        Phone.tap(main, "Favorite");
        Phone.tap(main, "Favorites");
        ListView favourites = main.findViewById(R.id.favorite_list);
        assertEquals(Arrays.asList("Pony Pasture Rapids"), rows(favourites, R.id.favorite_name));

        // Reopening from the favourites list goes through the same page, and here success is
        // expected, so no sorry dialog is accepted.
        favourites.getChildAt(0).performClick();
        loaded(false);
        CheckBox box = page().findViewById(R.id.isFavorite);
        assertTrue(box.isChecked());
        box.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialogText(confirm).contains("Are you sure you want to delete Pony Pasture Rapids from your favorites?"));
        // CANCEL keeps both the tick and the cached favourite.
        Phone.tapIn(confirm, "CANCEL");
        assertTrue(box.isChecked());
        assertTrue(new FavoriteCache(main).contains("101"));

        box.performClick();
        Phone.tapIn(ShadowAlertDialog.getLatestAlertDialog(), "DELETE");
        assertFalse(box.isChecked());
        // Back returns to the favourites tab (index 3), whose list no longer holds the deleted
        // location.
        main.onBackPressed();
        Phone.run(500);
        assertEquals(3, main.viewPager.getCurrentItem());
        assertEquals(0, rows(main.findViewById(R.id.favorite_list), R.id.favorite_name).size());
    }

    @Test
    public void actionsShareDirectionsCopyReportViewOnMapAndAddToPlan() throws Exception {
        main = org.robolectric.Robolectric.buildActivity(ActivityMain.class).setup().get();
        open("101", "Pony Pasture Rapids");

        Phone.tap(main, "Share");
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared text is wrapped in a chooser; the link is built from the slug of the title.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://watersports.example/locations/pony-pasture-rapids", share.getStringExtra(Intent.EXTRA_TEXT));

        Phone.tap(main, "Directions");
        Intent directions = started();
        assertEquals("com.google.android.apps.maps", directions.getPackage());
        // Directions target the Google Maps package with "lat,lng" and no space, while Copy below
        // uses ", ".
        assertEquals(Uri.parse("http://maps.google.com/maps?daddr=37.5553,-77.5167"), directions.getData());

        Phone.tap(main, "Copy");
        assertEquals("Paddling Location coordinates have been copied to clipboard.", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("37.5553, -77.5167", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Phone.tap(main, "More");
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Visible texts of the More sheet in order; the spaces around Cancel are part of its
        // label.
        assertEquals("Report Issue|Add Comment|Add photo(s)| Cancel |", dialogText(sheet));
        Phone.tapIn(sheet, "Report Issue");
        // Signed out, so yourName and yourEmail are empty; the location name and the share link
        // are form-encoded.
        assertEquals("https://form.example/location-issue?submissionType=report_issue&appVersion=4.3.1.1&ID=101"
                + "&locationName=Pony+Pasture+Rapids&urlOn=https%3A%2F%2Fwatersports.example%2Flocations%2Fpony-pasture-rapids"
                + "&yourName=&yourEmail=", started().getDataString());

        // Map switches to tab 0, closes the detail page and centres the map on this location.
        Phone.tap(main, "Map");
        assertEquals(0, main.viewPager.getCurrentItem());
        assertNull(page());
        LatLng centre = mapIn(main.mapFragment.getView(), R.id.gmap).getMap().e().d;
        assertEquals(37.5553, centre.d, 1e-9);
        assertEquals(-77.5167, centre.e, 1e-9);

        // Opened again because Map closed it.
        open("101", "Pony Pasture Rapids");
        Phone.tap(main, "Add to plan");
        // Gives the switch to the plan tab (index 2) time to complete before the draft is read.
        Phone.run(1000);
        assertEquals(2, main.viewPager.getCurrentItem());
        assertEquals("Pony Pasture Rapids", DraftCache.getInstance(main).getWhereTrip().paddlings.get(0).title);
        assertNotNull(Phone.withText(main.getWindow().getDecorView(), "Pony Pasture Rapids"));
    }

    @Test
    public void commentServerFailureKeepsTheEmptyPlaceholder() throws Exception {
        main = org.robolectric.Robolectric.buildActivity(ActivityMain.class).setup().get();
        // A failure on the comments request leaves the rest of the page loading; only the comments
        // keep their empty placeholder.
        failNext("/comments/list");
        open("101", "Pony Pasture Rapids");
        assertTrue(page().findViewById(R.id.emptyComments).isShown());
        assertEquals(0, ((ListView) page().findViewById(R.id.list_comments)).getChildCount());
    }

    @Test
    public void directionsFallBackToAnyMapAppThenToAToast() throws Exception {
        main = org.robolectric.Robolectric.buildActivity(ActivityMain.class).setup().get();
        open("106", "Falling Creek Access");
        // With activity checking on, startActivity fails for an intent nothing resolves, so with
        // no maps app installed Directions shows a toast and starts nothing.
        shadowOf(Phone.app()).checkActivities(true);
        Phone.tap(main, "Directions");
        assertNull(started());
        assertEquals("Can't find an app to open the map.", ShadowToast.getTextOfLatestToast());

        Intent anyMap = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr=37.4487,-77.4466"));
        // Registering any app for the plain maps intent makes the fallback succeed: it has no
        // package and carries the location's coordinates.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(anyMap, app("org.osmand"));
        Phone.tap(main, "Directions");
        Intent directions = started();
        assertNull(directions.getPackage());
        assertEquals(anyMap.getData(), directions.getData());
    }

    @Test
    public void signedInUserReportsWithNameAndAddsCommentsAndPhotosFromTheSheet() throws Exception {
        // Saved before launch so that the app starts signed in.
        User pat = new com.google.gson.Gson().fromJson("{\"id\":\"7\",\"username\":\"patrivers\",\"firstName\":\"Pat\",\"lastName\":\"Rivers\",\"email\":\"pat@example.com\"}", User.class);
        UserCache.getInstance(Phone.app()).saveUser(pat);
        main = AppStart.launch(new ArrayList<>(), true, null);
        open("101", "Pony Pasture Rapids");
        // The page's own "Report issue" button, not the sheet entry; for a signed-in user the form
        // link ends with the name and the form-encoded email.
        Phone.tap(main, "Report issue");
        assertTrue(started().getDataString().endsWith("&yourName=Pat+Rivers&yourEmail=pat%40example.com"));
        Phone.tap(main, "More");
        Phone.tapIn(ShadowDialog.getLatestDialog(), "Add photo(s)");
        // Add photo(s) records this location as the one to edit and asks for storage write
        // permission.
        assertEquals("101", GoPaddlingData.getInstance().paddleToEdit.objectID());
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions).contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE));
        Phone.tap(main, "More");
        Phone.tapIn(ShadowDialog.getLatestDialog(), "Add Comment");
        // The comment form opens prefilled with the signed-in user's email.
        Phone.run(500);
        assertTrue(main.commentFragment.getView().isShown());
        assertEquals("pat@example.com", ((TextView) main.commentFragment.getView().findViewById(R.id.email)).getText().toString());
    }
}
