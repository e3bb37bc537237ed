/*
 * Robolectric tests for the map tab. They cover markers around the user, grouping of close
 * markers, the panel of a tapped marker, distance units, the location permission, GPS on and off,
 * map layers, the distance-sorted list, and navigation between tabs with Back. start() installs
 * afresh and launches the app, then, when location is allowed, feeds a GPS fix at (37.53, -77.47)
 * and waits for four titled markers plus the user's marker. Fixes are injected through the
 * LocationManager shadow. Markers are found by title, or by comparing their icon bitmap with a
 * drawable drawn at its intrinsic size. Screen text is read by walking the view hierarchy from the
 * decor view.
 */
package com.veltania.paddling.MainPagePack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.c_2;
import com.veltania.paddling.MainPagePack.cache.DraftCache;
import com.veltania.paddling.MainPagePack.models.GoPaddlingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The map page, its list of locations, location tracking, Back and the tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapPageTest {

    /** The seed locations the map shows around a user at (37.53, -77.47): the others lie outside the view. */
    private static final List<String> SHOWN = Arrays.asList("Reedy Creek Put-In", "Tredegar Landing",
            "Rocketts Landing Boat Ramp", "Pony Pasture Rapids");

    @Test
    public void locationsAroundTheUserShowAsMarkersAndATappedOneShowsItsPanel() throws Exception {
        ActivityMain main = start(true);
        com.google.android.gms.maps.c_2 map = map(main);
        // Compared as sets because the map's marker order isn't fixed.
        assertEquals(new HashSet<>(SHOWN), new HashSet<>(titles(map)));

        map.clickMarker(marker(map, "Tredegar Landing"));
        Phone.run(300);
        assertTrue(marker(map, "Tredegar Landing").getIconBitmap().sameAs(icon(R.drawable.ic_red_marker)));
        assertFalse(marker(map, "Reedy Creek Put-In").getIconBitmap().sameAs(icon(R.drawable.ic_red_marker)));
        // The panel's first visible texts are title, water body and distance from the user's fix;
        // the tapped marker alone turns red.
        assertEquals(Arrays.asList("Tredegar Landing", "James River", "1.36 mi"), panel(main));

        Phone.tap(main, "View details");
        // View details opens the location page, whose coordinates prove that it loaded.
        Phone.until(() -> shown(main, "37.5352, -77.4462"));
        main.onBackPressed();
        Phone.run(300);
        // After Back the panel's Add to plan still acts on the selected marker: it switches to tab
        // 2 and stores that location in the draft.
        Phone.tap(main, "Add to plan");
        Phone.until(() -> main.viewPager.getCurrentItem() == 2 && shown(main, "Add a location from the map"));
        assertTrue(shown(main, "Tredegar Landing"));
        assertEquals("Tredegar Landing", DraftCache.getInstance(main).loadDraft().whereTrip.paddlings.get(0).title);
    }

    @Test
    public void closeLocationsAreGroupedAndMovingTheCameraLoadsAgain() throws Exception {
        ActivityMain main = start(true);
        com.google.android.gms.maps.c_2 map = map(main);
        map.clickMarker(marker(map, "Tredegar Landing"));
        Phone.run(300);
        map.i(com.google.android.gms.maps.b.b(new LatLng(37.5, -77.47), 9f));
        // After this camera change the four titled markers must merge: the wait ends once no
        // titled marker is left and only the group and the user's marker remain.
        Phone.until(() -> titles(map).isEmpty() && map.getMarkers().size() == 2 && userMarker(map) != null);
        // the badge of a group of four is drawn at the size of its band, 20 dp
        c_2 group = map.getMarkers().get(0) == userMarker(map) ? map.getMarkers().get(1) : map.getMarkers().get(0);
        // 20 dp converted with xdpi / 160 and rounded; for example, at an xdpi of 320 the badge
        // must be 40×40 px.
        int side = Math.round(20 * main.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT);
        assertEquals(side + "x" + side, group.getIconBitmap().getWidth() + "x" + group.getIconBitmap().getHeight());
        // a tap on the map drops the selection, so it does not come back when the group splits
        map.clickMap(new LatLng(37.5, -77.47));
        // Back around the user, the group splits into the four markers again, with no panel and no
        // red icon.
        map.i(com.google.android.gms.maps.b.b(new LatLng(37.53, -77.47), 11.7f));
        Phone.until(() -> titles(map).size() == 4);
        Phone.run(300);
        assertFalse(main.findViewById(R.id.infoLocation).isShown());
        assertFalse(marker(map, "Tredegar Landing").getIconBitmap().sameAs(icon(R.drawable.ic_red_marker)));

        map.i(com.google.android.gms.maps.b.b(new LatLng(39.19, -119.93), 11.7f));
        // Locations are fetched for the new area, so only the one seed location there is titled.
        Phone.until(() -> titles(map).equals(Arrays.asList("Sand Harbor")));
    }

    @Test
    public void aCentreStoredEarlierIsKeptUntilAFixPlacesTheMap() throws Exception {
        Phone.freshInstall();
        GoPaddlingData.getInstance().mapCenterLatlng = new LatLng(37.6, -77.5);
        ActivityMain main = AppStart.launch(new ArrayList<>(), true, null);
        // A centre stored before launch survives it, and the first fix then replaces both the
        // stored centre and the map's centre.
        assertEquals(new LatLng(37.6, -77.5), GoPaddlingData.getInstance().mapCenterLatlng);
        fix(37.53, -77.47);
        Phone.until(() -> new LatLng(37.53, -77.47).equals(GoPaddlingData.getInstance().mapCenterLatlng));
        assertEquals(new LatLng(37.53, -77.47), map(main).e().d);
    }

    @Test
    public void withoutALocationTheDistanceIsUnknownAndTheLocationButtonAsksForIt() throws Exception {
        ActivityMain main = start(false);
        com.google.android.gms.maps.c_2 map = map(main);
        map.i(com.google.android.gms.maps.b.b(new LatLng(37.53, -77.47), 11.7f));
        // With no fix the map isn't moved to the user, so the test moves it to where the seed
        // markers are.
        Phone.until(() -> titles(map).size() == 4);
        map.clickMarker(marker(map, "Tredegar Landing"));
        Phone.run(300);
        // Without a position the distance can't be computed and shows "??".
        assertEquals("?? mi", panel(main).get(2));

        main.findViewById(R.id.zoomLocation).performClick();
        Phone.run(300);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
        shadowOf(Phone.app()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
        // The shadow grants the permissions, and the callback is delivered by hand, since nothing
        // else calls it in this test.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        Phone.run(500);
        fix(37.54, -77.46);
        Phone.until(() -> userMarker(map) != null);
        Phone.tap(main, "More");
        Phone.tap(main, "Kilometers (km)");
        Phone.tap(main, "Map");
        map.clickMarker(marker(map, "Tredegar Landing"));
        Phone.run(300);
        // After a fix and switching the unit under More, the distance is given in km from the new
        // position.
        assertEquals("1.33 km", panel(main).get(2));
    }

    @Test
    public void layersSwitchTheMapTypeAndTheLocationButtonCentresOnTheUser() throws Exception {
        ActivityMain main = start(true);
        com.google.android.gms.maps.c_2 map = map(main);
        View layers = ((FloatingActionMenu) main.findViewById(R.id.floatingmenu)).getMenuIconView();
        layers.performClick();
        main.findViewById(R.id.satellite).performClick();
        assertEquals(2, map.f());
        layers.performClick();
        layers.performClick();
        // Satellite changes the value f() reports, and tapping the layers icon twice more brings
        // it back.
        assertEquals(1, map.f());

        map.c(com.google.android.gms.maps.b.a(new LatLng(37.45, -77.40)));
        Phone.run(300);
        main.findViewById(R.id.zoomLocation).performClick();
        Phone.run(300);
        // After the map is panned away, the location button recentres it on the last fix.
        assertEquals(new LatLng(37.53, -77.47), map.e().d);
    }

    @Test
    public void theListShowsTheMapsLocationsNearestFirst() throws Exception {
        ActivityMain main = start(true);
        Phone.tap(main, "List");
        // Rows alternate name and distance, nearest first; "3.1 mi" shows that trailing zeros are
        // dropped.
        assertEquals(Arrays.asList("Reedy Creek Put-In", "0.77 mi", "Tredegar Landing", "1.36 mi",
                "Rocketts Landing Boat Ramp", "2.98 mi", "Pony Pasture Rapids", "3.1 mi"), rows(main, R.id.paddlingList));
        press(main, "Rocketts Landing Boat Ramp");
        // Pressing a row opens its location page, whose coordinates also drop trailing zeros.
        Phone.until(() -> shown(main, "37.5206, -77.417"));
    }

    @Test
    public void fixesPlaceAndMoveTheUsersMarkerAndGpsOffRemovesIt() throws Exception {
        ActivityMain main = start(true);
        com.google.android.gms.maps.c_2 map = map(main);
        ImageView button = main.findViewById(R.id.zoomLocation);
        // The user's marker must lie within 100 m of each fix, and it moves when a new fix
        // arrives.
        assertNear(37.53, -77.47, userMarker(map));
        fix(37.54, -77.46);
        Phone.run(1000);
        assertNear(37.54, -77.46, userMarker(map));

        // GPS off removes the user's marker and switches the button icon; a later fix restores
        // both.
        gps(false);
        assertNull(userMarker(map));
        assertTrue(shows(button, R.drawable.ic_red_location_disabled));
        gps(true);
        fix(37.55, -77.45);
        Phone.until(() -> userMarker(map) != null);
        assertNear(37.55, -77.45, userMarker(map));
        assertTrue(shows(button, R.drawable.ic_black_gps_fixed));
    }

    @Test
    public void tabsClearStackedScreensAndBackPopsThem() throws Exception {
        ActivityMain main = start(true);
        Phone.tap(main, "List");
        // Back from the List screen returns to the map page.
        main.onBackPressed();
        Phone.run(300);
        assertFalse(shown(main, "Locations on the Map"));
        assertTrue(shown(main, "Paddling Location"));

        Phone.tap(main, "List");
        // Switching tabs clears the stacked list screen, so it is gone on the return to the map.
        Phone.tap(main, "Trips");
        assertEquals(2, main.viewPager.getCurrentItem());
        assertFalse(shown(main, "Locations on the Map"));
        Phone.tap(main, "Map");
        assertEquals(0, main.viewPager.getCurrentItem());

        // A city chosen from search stays on the Search tab, and the Map tab still shows its own
        // page.
        SearchPageTest.search(main, "Richmond");
        Phone.tap(main, "Cities");
        Phone.until(() -> shown(main, "Richmond, VA"));
        press(main, "Richmond, VA");
        assertTrue(shown(main, "Richmond, VA"));
        Phone.tap(main, "Search");
        assertEquals(1, main.viewPager.getCurrentItem());
        Phone.tap(main, "Map");
        assertTrue(shown(main, "Paddling Location"));
    }

    /** A new user: launched from the start with location allowed (and then a fix at (37.53, -77.47)) or denied. */
    static ActivityMain start(boolean allowLocation) throws Exception {
        // This class has no @Before method, so every start begins with a fresh install here.
        Phone.freshInstall();
        ActivityMain main = AppStart.launch(new ArrayList<>(), allowLocation, null);
        if (allowLocation) {
            fix(37.53, -77.47);
            // Both waits are needed, because the seed markers and the user's marker appear
            // independently.
            Phone.until(() -> titles(map(main)).size() == 4 && userMarker(map(main)) != null);
        }
        return main;
    }

    /** A fix from the GPS, a second after the last one (the app asks for at most one a second). */
    static void fix(double lat, double lng) {
        // Advancing the clock first keeps each fix at least a second after the previous one.
        Phone.run(1000);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        // Both wall-clock and elapsed-realtime times are set, so the fix carries the current time
        // on both clocks.
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(Phone.app().getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    private static void gps(boolean on) {
        shadowOf(Phone.app().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        // The broadcast tells the app that the provider changed; the 300 ms let it react.
        Phone.app().sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        Phone.run(300);
    }

    static com.google.android.gms.maps.c_2 map(ActivityMain main) {
        return find(main.mapFragment.getView(), MapView.class).getMap();
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first search that returns the first match, or null when there is none.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    static List<String> titles(com.google.android.gms.maps.c_2 map) {
        List<String> titles = new ArrayList<>();
        // Markers without a title, such as the user's marker and group badges, are skipped.
        for (c_2 m : map.getMarkers()) if (m.c() != null) titles.add(m.c());
        return titles;
    }

    private static c_2 marker(com.google.android.gms.maps.c_2 map, String title) {
        for (c_2 m : map.getMarkers()) if (title.equals(m.c())) return m;
        throw new AssertionError("no marker " + title);
    }

    private static c_2 userMarker(com.google.android.gms.maps.c_2 map) {
        // The user's marker has no title, so it is recognised by its pixels; returns null while
        // absent, for example with GPS off.
        for (c_2 m : map.getMarkers()) if (m.getIconBitmap() != null && m.getIconBitmap().sameAs(icon(R.drawable.ic_blue_user_marker))) return m;
        return null;
    }

    private static void assertNear(double lat, double lng, c_2 marker) {
        float[] metres = new float[1];
        // distanceBetween writes the distance in metres into metres[0].
        Location.distanceBetween(lat, lng, marker.a().d, marker.a().e, metres);
        assertTrue(metres[0] + " m away", metres[0] < 100);
    }

    private static Bitmap icon(int res) {
        Drawable d = Phone.app().getDrawable(res);
        // Drawn at intrinsic size, so sameAs matches only icons rendered at that same size.
        Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, b.getWidth(), b.getHeight());
        d.draw(new Canvas(b));
        return b;
    }

    private static boolean shows(ImageView view, int res) {
        // Drawables loaded from the same resource share a ConstantState, so an identity comparison
        // tells which icon the button holds.
        return view.getDrawable().getConstantState() == Phone.app().getDrawable(res).getConstantState();
    }

    private static List<String> panel(ActivityMain main) {
        // Title, water body and distance; this throws if fewer than three texts are visible.
        return texts(main.findViewById(R.id.infoLocation)).subList(0, 3);
    }

    static List<String> rows(Activity activity, int list) {
        return texts(activity.findViewById(list));
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Only shown texts, in depth-first screen order, so a list yields each row's name then its
        // distance.
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    static boolean shown(Activity activity, String text) {
        return Phone.withText(activity.getWindow().getDecorView(), text) != null;
    }

    /** Taps the row that shows the text, as a finger on it would (the row takes the click). */
    static void press(Activity activity, String text) {
        View v = Phone.withText(activity.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" on screen");
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
        Phone.run(500);
    }
}
