/*
 * Tests the favourites and More pages end to end under Robolectric, each starting from a fresh
 * install. Locations and the user come from the content server through GraphQlService, so the
 * titles and distances asserted are that server's data. The helpers fill the favourite and user
 * stores directly, simulate a GPS reading at RICHMOND, make the server fail a path, and read the
 * pages back as text, the way a user sees them. Tests open ActivityMain either through
 * AppStart.launch, the full start, or directly through main().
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
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.veltania.paddling.MainPagePack.cache.FavoriteCache;
import com.veltania.paddling.MainPagePack.cache.SettingsCache;
import com.veltania.paddling.MainPagePack.cache.UserCache;
import com.veltania.paddling.MainPagePack.fragments.login.LoginDialog;
import com.veltania.paddling.MainPagePack.models.GoPaddlingData;
import com.veltania.paddling.MainPagePack.models.Paddling;
import com.veltania.paddling.MainPagePack.models.User;
import com.veltania.paddling.MainPagePack.network.GraphQlService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The favourites page and the More page (sign in and out, units, about). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FavoritesAndMorePageTest {

    /**
     * Every distance below is measured from this point; Pony Pasture Rapids is 4.54 mi, or 7.31
     * km, away from it.
     */
    private static final double[] RICHMOND = {37.5407, -77.4360};

    @Before
    public void install() throws Exception {
        Phone.freshInstall();
    }

    @Test
    public void favouritesShowDistancesThatFollowTheUserAndOpenTheirPage() throws Exception {
        favourite("101", "107");
        ActivityMain main = AppStart.launch(new ArrayList<>(), true, null);
        Phone.tap(main, "Favorites");
        // No location has been simulated yet, so each distance shows "??". Rows are sorted because
        // the list order is not under test.
        assertEquals(Arrays.asList("Pony Pasture Rapids ?? mi", "Sand Harbor ?? mi"), sorted(rows(main)));

        Phone.tap(main, "More");
        // The location is given while the More page is showing, so returning to Favorites must
        // recompute the distances.
        moveTo(RICHMOND);
        Phone.tap(main, "Favorites");
        assertEquals(Arrays.asList("Pony Pasture Rapids 4.54 mi", "Sand Harbor 2289 mi"), sorted(rows(main)));

        ((View) Phone.withText(main.favoritesFragment.getView(), "Pony Pasture Rapids").getParent()).performClick();
        // Waits until the detail view exists and shows "James River", so the title check runs on
        // the loaded page.
        Phone.until(() -> main.detailFragment.getView() != null && Phone.withText(main.detailFragment.getView(), "James River") != null);
        assertNotNull(Phone.withText(main.detailFragment.getView(), "Pony Pasture Rapids"));
    }

    @Test
    public void editModeRemovesAFavouriteOnlyAfterDeleteAndEndsWithTheLastOne() throws Exception {
        favourite("101", "107");
        ActivityMain main = main();
        Phone.tap(main, "Favorites");
        Phone.tap(main, "Edit");
        // In edit mode every row shows its remove button instead of a distance.
        assertEquals(Arrays.asList("Pony Pasture Rapids [remove]", "Sand Harbor [remove]"), sorted(rows(main)));

        AlertDialog confirm = remove(main, "Sand Harbor");
        assertEquals("Are you sure you want to delete Sand Harbor from your favorites?", shadowOf(confirm).getMessage().toString());
        // Cancelling must leave both rows; only the positive button deletes, removing the entry
        // from the list and from FavoriteCache alike.
        press(confirm, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, rows(main).size());
        press(remove(main, "Sand Harbor"), AlertDialog.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("Pony Pasture Rapids [remove]"), rows(main));
        assertEquals(Collections.singletonList("Pony Pasture Rapids"), titles(new FavoriteCache(main).getAll()));

        Phone.tap(main, "Done");
        assertEquals(Collections.singletonList("Pony Pasture Rapids ?? mi"), rows(main));
        Phone.tap(main, "Edit");
        press(remove(main, "Pony Pasture Rapids"), AlertDialog.BUTTON_POSITIVE);
        assertTrue(rows(main).isEmpty() && new FavoriteCache(main).getAll().isEmpty());
        // Removing the last favourite also ends edit mode, so no Done button is left.
        assertNull(Phone.withText(main.favoritesFragment.getView(), "Done"));
    }

    @Test
    public void signInRefusesAWrongPasswordThenShowsTheAccountAndKeepsItForTheNextStart() throws Exception {
        ActivityMain main = main();
        Phone.tap(main, "More");
        Phone.tap(main, "Log in");
        submit(main, "pat@example.com", "lake456");
        Phone.until(() -> "Sign-in failed. Please check your e-mail and password.".equals(errorText(main)));
        // A wrong password must leave the dialog open with its error, with the guest view,
        // including Sign up, still behind it.
        assertTrue(loginDialog(main).k2().isShowing() && shown(main, "Sign up"));
        submit(main, "pat@example.com", "river123");
        Phone.until(() -> shown(main, "patrivers"));
        for (String seen : new String[]{"Pat", "Rivers", "pat@example.com", "Log out"}) assertTrue(seen, shown(main, seen));
        // Success closes the dialog, so no fragment with its tag is found any more.
        assertNull(loginDialog(main));

        Phone.freshInstall(); // the app's process starts again; the phone keeps what the app stored
        ActivityMain next = AppStart.launch(new ArrayList<>(), true, null);
        Phone.tap(next, "More");
        // After the next start the account must still be shown, and Sign up must be gone.
        assertTrue(shown(next, "patrivers") && shown(next, "pat@example.com") && !shown(next, "Sign up"));
    }

    @Test
    public void loginOpensOneDialogAndRefusesEmptyFieldsAndServerFailure() throws Exception {
        ActivityMain main = main();
        Phone.tap(main, "More");
        Phone.tap(main, "Log in");
        // Tapped twice on purpose; only dialogs still showing are counted, and there must be
        // exactly one.
        Phone.tap(main, "Log in");
        int open = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) open++;
        assertEquals(1, open);

        // A password of one space counts as empty, and the message is checked right away, without
        // waiting for the server.
        submit(main, "pat@example.com", " ");
        assertEquals("Please enter your e-mail and password.", errorText(main));

        // Makes the server fail requests to /graphql, so the sign-in must end with the server
        // toast and leave the cached user a guest.
        failNext("/graphql");
        submit(main, "pat@example.com", "river123");
        Phone.until(() -> "Something went wrong on the server. Please try again later.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(main, "Sign up") && !shown(main, "Log out"));
        assertFalse(UserCache.getInstance(main).getUser().isUser());
    }

    @Test
    public void logoutAsksAndYesReturnsToTheGuestViewAndForgetsTheUser() throws Exception {
        signedIn();
        ActivityMain main = main();
        Phone.tap(main, "More");
        Phone.tap(main, "Log out");
        AlertDialog ask = alert();
        assertEquals("Are you sure you want to logout your account?", shadowOf(ask).getMessage().toString());
        // No keeps the user signed in; yes must clear both the UserCache copy and the in-memory
        // GoPaddlingData user.
        press(ask, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(shown(main, "patrivers"));

        Phone.tap(main, "Log out");
        press(alert(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(shown(main, "Log in") && shown(main, "Sign up") && !shown(main, "patrivers") && !shown(main, "Log out"));
        assertFalse(UserCache.getInstance(main).getUser().isUser());
        assertFalse(GoPaddlingData.getInstance().user.isUser());
    }

    @Test
    public void chosenUnitIsSavedAndUsedByMapListSearchAndFavourites() throws Exception {
        favourite("101");
        ActivityMain main = AppStart.launch(new ArrayList<>(), true, null);
        moveTo(RICHMOND);
        // Gives the app time to take in the new location before the unit is changed.
        Phone.run(2000);
        Phone.tap(main, "More");
        Phone.tap(main, "Kilometers (km)");
        assertEquals("km", SettingsCache.getDistanceUnit(main));

        Phone.tap(main, "Favorites");
        // 4.54 mi from the first test is 7.31 km (4.54 × 1.609 ≈ 7.31), so the favourites follow
        // the saved unit.
        assertEquals(Collections.singletonList("Pony Pasture Rapids 7.31 km"), rows(main));
        Phone.tap(main, "Search");
        ((SearchView) main.searchFragment.getView().findViewById(R.id.searchview)).setQuery("Pony", true);
        Phone.until(() -> shown(main, "7.31 km"));
        Phone.tap(main, "Map");
        // The map is read from the fragment's private field "map" by reflection, since the test
        // needs its markers and a marker click.
        com.google.android.gms.maps.c_2 map = field(main.mapFragment, "map");
        Phone.until(() -> map.getMarkers().size() > 1);
        for (com.google.android.gms.maps.model.c_2 m : map.getMarkers()) if ("Tredegar Landing".equals(m.c())) map.clickMarker(m);
        Phone.run(300);
        // Clicking the Tredegar Landing marker must fill the distance panel in the chosen unit.
        assertEquals("1.09 km", ((TextView) main.mapFragment.getView().findViewById(R.id.distanceLocation)).getText().toString());
        Phone.tap(main, "List");
        assertTrue(shown(main, "Locations on the Map") && shown(main, "3.99 km"));

        // Back leaves the list page; switching to miles must bring the favourites back to 4.54 mi.
        main.onBackPressed();
        Phone.tap(main, "More");
        Phone.tap(main, "Miles (mi)");
        assertEquals("mi", SettingsCache.getDistanceUnit(main));
        Phone.tap(main, "Favorites");
        assertEquals(Collections.singletonList("Pony Pasture Rapids 4.54 mi"), rows(main));
    }

    @Test
    public void aboutShowsVersionAndCopyrightAndOpensTheWebAddresses() throws Exception {
        ActivityMain guest = main();
        Phone.tap(guest, "More");
        assertTrue(shown(guest, "App Version: 4.3.1.1"));
        // The year comes from the calendar at run time, so the check keeps passing in later years.
        assertTrue(shown(guest, "Copyright © " + Calendar.getInstance().get(Calendar.YEAR) + " GoPaddling. All rights reserved."));
        assertEquals("https://vendor.example/members/login", opened(guest, "Sign up"));
        assertEquals("https://vendor.example/contact/", opened(guest, "Contact us"));

        // Once signed in, the account button opens the profile page instead.
        signedIn();
        ActivityMain member = main();
        Phone.tap(member, "More");
        assertEquals("https://vendor.example/members/profile", opened(member, "Manage account"));
    }

    /**
     * Starts ActivityMain directly, skipping SplashScreen and the reminder, so anything the start
     * would load must be put in place first, as signedIn does for the user.
     */
    private static ActivityMain main() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        Phone.run(500);
        return main;
    }

    /** Saves the locations, as the content server holds them, as the user's favourites. */
    private static void favourite(String... ids) {
        FavoriteCache store = new FavoriteCache(Phone.app());
        // A one-element array, because the anonymous callback can only change state it reaches
        // through a final reference; the wait below ends once every id is stored.
        int[] saved = {0};
        for (String id : ids)
            GraphQlService.getInstance().fetchLocationById(id, new e.c.a.a.a_2<GetLocationDetailsQuery.Data>() {
                @Override public void f(e.c.a.h.p<GetLocationDetailsQuery.Data> r) { store.save(Paddling.from(r.b())); saved[0]++; }
                @Override public void b(e.c.a.j.b e) { throw new AssertionError(e); }
            });
        Phone.until(() -> saved[0] == ids.length);
    }

    /** Pat (id 7) as the content server holds him, stored as the signed-in user and loaded as SplashScreen does. */
    private static void signedIn() {
        User[] user = {null};
        GraphQlService.getInstance().fetchUserById(7, new e.c.a.a.a_2<GetUserDetailsQuery.Data>() {
            @Override public void f(e.c.a.h.p<GetUserDetailsQuery.Data> r) { user[0] = User.from(r.b().getUser()); }
            @Override public void b(e.c.a.j.b e) { throw new AssertionError(e); }
        });
        Phone.until(() -> user[0] != null);
        UserCache.getInstance(Phone.app()).saveUser(user[0]);
        // Read back from UserCache rather than taken from user[0], so the user in memory is what
        // the store returns, as at a real start.
        GoPaddlingData.getInstance().user = UserCache.getInstance(Phone.app()).getUser();
    }

    private static void moveTo(double[] latLng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latLng[0]);
        fix.setLongitude(latLng[1]);
        // Stamped with the current time, so the reading is newer than any earlier one.
        fix.setTime(System.currentTimeMillis());
        shadowOf(Phone.app().getSystemService(LocationManager.class)).simulateLocation(fix);
        // Gives listeners time to receive the simulated location.
        Phone.run(300);
    }

    private static void failNext(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(GoPaddlingData.SERVER_URL + "/admin/fail?path=" + path).openConnection();
        c.setRequestMethod("POST");
        // Any answer but 200 stops the test here, before it acts on a server that was not set to
        // fail.
        assertEquals(200, c.getResponseCode());
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the owner's runtime class, so a field declared in a
        // superclass would not be found.
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(owner);
    }

    private static boolean shown(ActivityMain main, String text) {
        return Phone.withText(main.getWindow().getDecorView(), text) != null;
    }

    /** The favourites rows as the user reads them: title, then the distance or the remove button. */
    private static List<String> rows(ActivityMain main) {
        ListView list = main.favoritesFragment.getView().findViewById(R.id.favorite_list);
        List<String> rows = new ArrayList<>();
        // Only child views are read, which are the rows laid out on screen; the tests keep to two
        // rows, which fit.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.favorite_name)).getText() + " " + (row.findViewById(R.id.removeHolder).isShown()
                    ? "[remove]" : ((TextView) row.findViewById(R.id.favorite_distance)).getText()));
        }
        return rows;
    }

    private static List<String> sorted(List<String> list) {
        // Sorts in place and returns the same list.
        Collections.sort(list);
        return list;
    }

    private static List<String> titles(List<Paddling> paddlings) {
        List<String> titles = new ArrayList<>();
        for (Paddling p : paddlings) titles.add(p.title());
        return titles;
    }

    private static AlertDialog remove(ActivityMain main, String title) {
        // The title's parent is taken as the row, so the remove holder is searched for within that
        // title's row only.
        View row = (View) Phone.withText(main.favoritesFragment.getView(), title).getParent();
        row.findViewById(R.id.removeHolder).performClick();
        return alert();
    }

    private static AlertDialog alert() {
        // Holds on until the newest alert is open, so callers never get a dialog already dismissed
        // in an earlier step.
        Phone.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Gives the click's handlers time to run before the caller checks the result.
        Phone.run(200);
    }

    private static LoginDialog loginDialog(ActivityMain main) {
        // Null once the dialog is dismissed, which the sign-in test relies on.
        return (LoginDialog) main.moreOptionsFragment.getFragmentManager().findFragmentByTag(LoginDialog.dialogTag);
    }

    private static void submit(ActivityMain main, String email, String password) {
        // Requires the login dialog to be open; the short run after the click lets it start its
        // work, and callers wait for the outcome themselves.
        View form = loginDialog(main).getView();
        ((EditText) form.findViewById(R.id.dialog_email)).setText(email);
        ((EditText) form.findViewById(R.id.dialog_password)).setText(password);
        form.findViewById(R.id.dialog_submit).performClick();
        Phone.run(100);
    }

    private static String errorText(ActivityMain main) {
        TextView error = loginDialog(main).getView().findViewById(R.id.auth_error);
        // Null while the error view is hidden, so text left in it from before does not count.
        return error.isShown() ? error.getText().toString() : null;
    }

    /** Taps the button and answers the web address it opens. */
    private static String opened(ActivityMain main, String button) {
        Phone.tap(main, button);
        // The button is expected to start a VIEW activity, and its data string is the address the
        // test compares.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        return web.getDataString();
    }
}
