/*
 * Drives the app from its launcher intent through SplashScreen, ActivityReminder and ActivityMain
 * under Robolectric, and checks what the start leaves behind: loaded facilities, carried-over
 * favourites, the recorded location permission and the map as first page. It also steers the
 * splash's store-version check through FirebaseRemoteConfig values or a failing fetch, then checks
 * whether an update prompt appears and where each button leads. The helpers poll with Phone.until
 * because the splash, the prompt and each next activity arrive asynchronously.
 */
package com.veltania.paddling.MainPagePack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.veltania.paddling.MainPagePack.cache.FavoriteCache;
import com.veltania.paddling.MainPagePack.models.Facility;
import com.veltania.paddling.MainPagePack.models.GoPaddlingData;
import com.veltania.paddling.MainPagePack.views.activities.ActivityReminder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start, the update prompt and deep links, from the launcher intent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    /**
     * AppStart.launch appends the simple name of each activity it reaches, so tests can assert the
     * order of the start.
     */
    private final List<String> reached = new ArrayList<>();

    @Before
    public void install() throws Exception {
        // Runs before every test so none sees favourites, remote values or data left by an earlier
        // launch.
        Phone.freshInstall();
    }

    @Test
    public void startLoadsFacilitiesCopiesOlderFavouritesAndOpensTheMap() throws Exception {
        // favourites kept by an older version of the app
        Phone.app().getSharedPreferences("FAVORITE_LOCATIONS", 0).edit()
                .putString("103", "{\"objectID\":\"103\",\"title\":\"Reedy Creek Put-In\"}").commit();
        // The second argument decides the location permission (true here, false in the denied
        // test), and null means no link to open.
        ActivityMain main = AppStart.launch(reached, true, null);

        assertEquals(Arrays.asList("SplashScreen", "ActivityReminder", "ActivityMain"), reached);
        List<String> titles = new ArrayList<>();
        for (Facility f : GoPaddlingData.getInstance().FACILITIES) titles.add(f.title);
        // Thirteen facility types are expected after start, whatever their order.
        assertEquals(13, titles.size());
        assertTrue(titles.containsAll(Arrays.asList("Launch Point", "Boat Ramp", "Hazard")));
        assertTrue(new FavoriteCache(main).contains("103"));
        assertTrue(GoPaddlingData.getInstance().permittedLocation);
        // Page 0 of the pager is the map, which must also be really on screen.
        assertEquals(0, main.viewPager.getCurrentItem());
        assertTrue(main.mapFragment.getView().isShown());
    }

    @Test
    public void deniedLocationIsRecordedAndTheMapStillOpens() throws Exception {
        ActivityMain main = AppStart.launch(reached, false, null);

        assertEquals("ActivityMain", reached.get(2));
        assertFalse(GoPaddlingData.getInstance().permittedLocation);
        assertTrue(new FavoriteCache(main).getAll().isEmpty());
        assertTrue(main.mapFragment.getView().isShown());
    }

    @Test
    public void newerStoreVersionAsksToUpdate() throws Exception {
        // 4312 sits above 4311, the highest value the next test expects to pass without a prompt.
        FirebaseRemoteConfig.getInstance().setRemoteValue("android_playstore_version_code", 4312);
        Activity splash = splash();
        AlertDialog prompt = prompt();
        assertEquals("Please update the app to a newer version to enjoy the improvements and bugfixes.",
                shadowOf(prompt).getMessage().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Polls because the store intent is started after the click, not within it.
        Intent store = next(splash);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.veltania.paddling.MainPagePack", store.getDataString());

        // A second splash is built because the first one has already moved on to the store.
        Activity again = splash();
        prompt().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(ActivityReminder.class.getName(), next(again).getComponent().getClassName());
    }

    @Test
    public void sameOrOlderStoreVersionOrFailedFetchGoesOnWithoutPrompt() throws Exception {
        // The string case switches the fetch to failing instead of setting a value, and comes last
        // so the integer cases are not affected by it.
        for (Object remote : new Object[]{4311, 4310, "fail"}) {
            if (remote instanceof Integer) FirebaseRemoteConfig.getInstance().setRemoteValue("android_playstore_version_code", remote);
            else FirebaseRemoteConfig.getInstance().setFetchFails(true);
            // The message names the failing case, e.g. "4310".
            assertEquals(String.valueOf(remote), ActivityReminder.class.getName(), next(splash()).getComponent().getClassName());
            // No prompt may have been shown in any case, since the latest dialog stays null across
            // the loop only if none ever appeared.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        }
    }

    @Test
    public void linkToASpotEndsOnItsPageAfterTheReminder() throws Exception {
        // A link still passes through the reminder: the activities reached match a plain start.
        ActivityMain main = AppStart.launch(reached, true, "https://watersports.example/spots/pony-pasture-rapids");

        assertEquals(Arrays.asList("SplashScreen", "ActivityReminder", "ActivityMain"), reached);
        // Polls because the spot's page is filled asynchronously after ActivityMain opens.
        Phone.until(() -> Phone.withText(main.detailFragment.getView(), "Pony Pasture Rapids") != null);
        assertTrue(main.detailFragment.isVisible());
    }

    private static Activity splash() {
        // The same intent a home-screen launcher would send, so SplashScreen starts as it does on
        // a device.
        Intent launcher = Phone.app().getPackageManager().getLaunchIntentForPackage(Phone.app().getPackageName());
        return Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
    }

    private static Intent next(Activity from) {
        // A one-element array lets the lambda hand back the intent; getNextStartedActivity removes
        // it from the queue.
        Intent[] next = new Intent[1];
        Phone.until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static AlertDialog prompt() {
        // The latest dialog can exist before it is showing, so both are required.
        Phone.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        return dialog;
    }
}
