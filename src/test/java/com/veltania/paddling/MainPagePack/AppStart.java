/*
 * Drives the app's real start path under Robolectric. launch takes the launcher intent from the
 * package manager, starts SplashScreen with it, answers the reminder's permission request, taps
 * the reminder's button and returns the ActivityMain that follows, recording each screen through
 * seen. Other tests reuse launch to reach the map page, with or without location permission and
 * with an optional link.
 */
package com.veltania.paddling.MainPagePack;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: runs the app in Robolectric the way a phone would. It starts the stand-in backend,
 * launches the manifest's launcher activity, follows each activity the app starts, presses the
 * reminder's button and stops on ActivityMain's map page, saving a PNG of each screen under
 * target/screens. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** Goes from the launcher to the map page, as the app is installed now; with a link, the launcher intent carries it. */
    public static ActivityMain launch(List<String> reached, boolean grantLocation, String link) throws Exception {
        Intent launcher = Phone.app().getPackageManager().getLaunchIntentForPackage(Phone.app().getPackageName());
        // The link rides on the launcher intent as a VIEW action with the link as its data, so
        // SplashScreen is started with it.
        if (link != null) launcher.setAction(Intent.ACTION_VIEW).setData(android.net.Uri.parse(link));
        Activity splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        seen(reached, splash);

        Activity reminder = Phone.follow(splash);
        seen(reached, reminder);
        ShadowActivity.PermissionsRequest asked = shadowOf(reminder).getLastRequestedPermission();
        // Answered only if the reminder asked. The grant is applied to the app before the result
        // is delivered, so permission checks made inside the callback already see it.
        if (asked != null) {
            int answer = grantLocation ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            if (grantLocation) shadowOf(Phone.app()).grantPermissions(asked.requestedPermissions);
            int[] results = new int[asked.requestedPermissions.length];
            // Every requested permission gets the same answer.
            java.util.Arrays.fill(results, answer);
            reminder.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        }
        Phone.tap(reminder, "I will wear my life jacket");

        ActivityMain main = (ActivityMain) Phone.follow(reminder);
        // Gives ActivityMain time to settle before its screenshot.
        Phone.run(1500);
        seen(reached, main);
        return main;
    }

    private static void seen(List<String> reached, Activity activity) throws Exception {
        reached.add(activity.getClass().getSimpleName());
        Phone.screenshot(activity, activity.getClass().getSimpleName());
    }

    @Test
    public void start() throws Exception {
        Phone.freshInstall();
        List<String> reached = new ArrayList<>();
        launch(reached, true, null);
        System.out.println("Reached: " + String.join(" -> ", reached) + " (screenshots in target/screens)");
    }
}
