/*
 * Drives the app under Robolectric the way a user and the phone's clock would. freshInstall resets
 * the HTTP backend at GoPaddlingData.SERVER_URL and the app's static state. run and until advance
 * time through step, and follow turns an activity's start request into a live activity. withText,
 * tap and tapIn find and click on-screen text. Every helper is static and shares the one main
 * looper and Robolectric's application, so a test calls freshInstall first, then launches, then
 * taps and runs in a user's order.
 */
package com.veltania.paddling.MainPagePack;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.veltania.paddling.MainPagePack.adapters.SearchAdapter;
import com.veltania.paddling.MainPagePack.cache.DraftCache;
import com.veltania.paddling.MainPagePack.cache.UserCache;
import com.veltania.paddling.MainPagePack.models.GoPaddlingData;
import com.veltania.paddling.MainPagePack.models.Paddling;
import com.veltania.paddling.MainPagePack.models.User;
import com.veltania.paddling.MainPagePack.views.activities.ActivityReminder;

import java.util.ArrayList;

import standin.Backend;

/** What the tests and the start do as the phone and its user: run the looper, follow started activities, take screenshots. */
public class Phone {

    /** A fresh install: the backend's seed data back, and no state left in the app's singletons from an earlier test. */
    public static void freshInstall() throws Exception {
        // The backend is reset first, then the shared GoPaddlingData fields are set to fixed
        // starting values. This keeps an earlier test's user, drafts, map position or facilities
        // out of the next test.
        freshBackend();
        GoPaddlingData data = GoPaddlingData.getInstance();
        data.user = new User();
        data.isPaddleCreate = true;
        data.paddleToAdd = new Paddling();
        data.paddleToEdit = new Paddling();
        data.mapCurrentZoom = 11.7f;
        data.permittedLocation = false;
        data.mapCenterLatlng = new LatLng(0d, 0d);
        data.paddlingInMap = new ArrayList<>();
        data.distancePrefence = "mi";
        data.FACILITIES.clear();
        data.slugToView = null;
        // The static instance fields are cleared by reflection rather than through the classes'
        // own methods. If a field name no longer exists, getDeclaredField throws
        // NoSuchFieldException and the install fails.
        setStatic(UserCache.class, "instance", null);
        setStatic(DraftCache.class, "instance", null);
        setStatic(FirebaseRemoteConfig.class, "instance", null);
        setStatic(SearchAdapter.class, "currentLocation", null);
        // The static callback is replaced by a dynamic proxy whose every method does nothing and
        // returns null, so whatever an earlier test stored there is no longer called.
        setStatic(ActivityReminder.class, "callback", (ActivityReminder.PermissionCallback) java.lang.reflect.Proxy.newProxyInstance(
                Phone.class.getClassLoader(), new Class<?>[]{ActivityReminder.PermissionCallback.class}, (proxy, method, args) -> null));
    }

    /**
     * The owner must declare the field itself, because getDeclaredField does not find inherited
     * fields; setAccessible lets private fields be written.
     */
    private static void setStatic(Class<?> owner, String name, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Starts the stand-in backend and puts its seed data back. */
    public static void freshBackend() throws IOException {
        Backend.start();
        // An empty POST to /admin/reset puts the seed data back. Closing the output stream sends
        // the empty body, and getResponseCode performs the request.
        HttpURLConnection c = (HttpURLConnection) new URL(GoPaddlingData.SERVER_URL + "/admin/reset").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().close();
        // Any status but 200 aborts the test, so it never runs against the previous test's backend
        // state.
        if (c.getResponseCode() != 200) throw new IOException("reset failed");
    }

    /** Lets the main looper and background work run for the given time of the phone's clock. */
    public static void run(long millis) {
        // Time moves in 50 ms steps, rounded up. For example, run(120) steps at t = 0, 50 and 100,
        // giving 150 ms of looper time, and run(0) does nothing.
        for (long t = 0; t < millis; t += 50) step();
    }

    /** Runs the phone until the condition holds; fails after 10 s. */
    public static void until(BooleanSupplier condition) {
        // The condition is checked before each step, so one that already holds returns at once.
        // After 400 failed checks, each followed by 50 ms of looper time and 25 ms of real sleep,
        // it throws.
        for (int i = 0; i < 400; i++) {
            if (condition.getAsBoolean()) return;
            step();
        }
        throw new AssertionError("the phone never got there");
    }

    /**
     * One tick: run everything due on the main looper in the next 50 ms of its clock, give
     * background threads 25 ms of real time, then run what they posted back.
     */
    private static void step() {
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            // Puts the interrupt flag back for the caller instead of swallowing it.
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one and brings that one up, as Android would. */
    public static Activity follow(Activity from) {
        // A one-element array is used because the lambda cannot assign a local.
        // getNextStartedActivity removes the intent it returns, so each poll sees the next start
        // request, if any.
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            // The class comes from the intent's explicit component. setup() takes the activity
            // through create, start and resume with that intent, and the 200 ms run lets its first
            // posted work finish.
            Class<? extends Activity> cls = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(cls, next[0]).setup().get();
            run(200);
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Saves what the activity's window shows as target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // Bitmap.createBitmap refuses a zero width or height, so a window that is not laid out yet
        // still gives a 1x1 image instead of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the test run's working directory, and mkdirs creates
        // target/screens when it is missing.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The shown view under root whose text is the given one. */
    public static View withText(View root, String text) {
        // The search is depth-first, parent before children, and the first match wins.
        // contentEquals compares characters, so styled text matches its plain form. isShown is
        // false under any hidden ancestor, so text on hidden pages is skipped.
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText()) && root.isShown())
            return root;
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Returns null when nothing under root matches; tap and tapIn turn that into an
        // AssertionError naming the text.
        return null;
    }

    /** Taps the shown view with that text in the activity. */
    public static void tap(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no \"" + text + "\" on screen");
        // performClick calls the click listener directly, without touch events, and the 100 ms run
        // lets the click's posted work happen.
        view.performClick();
        run(100);
    }

    /** Taps the view with that text in the dialog. */
    public static void tapIn(android.app.Dialog dialog, String text) {
        View view = withText(dialog.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in the dialog");
        view.performClick();
        // Dialog taps run 200 ms, twice as long as tap, before returning.
        run(200);
    }

    public static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
