/*
 * Runs the launch screen. onCreate fills the shared GoPaddlingData singleton with the stored user,
 * screen density, distance unit and any deep-link slug. It also copies saved favourites into
 * FavoriteCache and starts a facility fetch whose results join the singleton's FACILITIES when
 * they arrive. It then compares the installed version code with the remote-config value of
 * android_playstore_version_code. A lower installed code shows an update dialog. Otherwise, or
 * when the task's s() is false, openReminderScreen moves to ActivityReminder after delayMillis.
 */
package com.veltania.paddling.MainPagePack;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.maps.d_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.veltania.paddling.MainPagePack.cache.FavoriteCache;
import com.veltania.paddling.MainPagePack.cache.PaddlingCache;
import com.veltania.paddling.MainPagePack.cache.SettingsCache;
import com.veltania.paddling.MainPagePack.cache.UserCache;
import com.veltania.paddling.MainPagePack.models.Facility;
import com.veltania.paddling.MainPagePack.models.GoPaddlingData;
import com.veltania.paddling.MainPagePack.network.GraphQlService;
import com.veltania.paddling.MainPagePack.views.activities.ActivityReminder;

import e.c.a.a;
import e.c.a.h.p;
import e.e.b.b.f.f_2;
import e.e.b.b.f.l_2;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends AppCompatActivity {

    /**
     * Delay in milliseconds used by every openReminderScreen call; it is a mutable instance field,
     * so changing it before that call changes the wait.
     */
    long delayMillis = 1000;

    private void handleDeepLink() {

        // Only the last path segment of the launch intent's data Uri is kept, e.g. a path ending
        // /trails/river-run stores river-run; with no data Uri the slug field is left as it was.
        Uri deepLinkData = getIntent().getData();
        if (deepLinkData != null) {
            GoPaddlingData.getInstance().slugToView = deepLinkData.getLastPathSegment();
        }
    }

    private void checkRemoteConfigVersion() {
        try {
            final int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;

            final Map<String, Object> defualts = new HashMap<>();
            // The installed version code is put into the map given to n under the same key that g
            // reads in the listener below.
            defualts.put("android_playstore_version_code", versionCode);

            final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            remoteConfig.n(defualts);
            final l_2<Boolean> task = remoteConfig.d();

            // The listener is registered with this activity as its first argument and holds the
            // only branch of this method that leaves the splash screen.
            task.c(this, new f_2<Boolean>() {
                @Override
                public void a(l_2<Boolean> task) {
                    if (task.s()) {
                        boolean updated = task.p();
                        Log.e("FirebaseRemoteConfig", "Config params updated: " + updated);

                        // Example: installed 41 with remote 42 shows the dialog; remote 41 or 40
                        // goes to the reminder screen.
                        if (versionCode < remoteConfig.g("android_playstore_version_code")) {
                            // Old version
                            showUpdateDialog();
                        } else {
                            openReminderScreen();
                        }
                    } else {
                        // A task whose s() is false still leads to the reminder screen, so the
                        // user is not held on the splash screen.
                        openReminderScreen();
                    }
                }
            });

        } catch (PackageManager.NameNotFoundException e) {
            // Only getPackageInfo throws this exception; on this path no listener is registered,
            // so neither the dialog nor the reminder screen is reached from here.
            e.printStackTrace();
        }
    }

    private void doNothing() {
    }

    private void showMapFragment() {

        FragmentManager fm = getFragmentManager();
        d_2 fragment = new d_2();
        // The fragment goes into the mapDummyInitializer container through the framework
        // FragmentManager, and replace rather than add keeps a single fragment in that container.
        fm.beginTransaction().replace(R.id.mapDummyInitializer, fragment).commit();
    }

    private void logScreenView() {
        Bundle b = new Bundle();
        b.putString("screen_name", "SplashScreen");
        FirebaseAnalytics.getInstance(this).logEvent("screen_view", b);
    }

    private void loadFavoriteLocations() {
        FavoriteCache fc = new FavoriteCache(this);
        // Favourites held by PaddlingCache under FAVORITE_LOCATIONS are copied into FavoriteCache
        // on each launch; an empty store skips saveAll.
        PaddlingCache paddlingCache = new PaddlingCache(this, "FAVORITE_LOCATIONS");
        if (paddlingCache.size() > 0) {
            fc.saveAll(paddlingCache.getAll());
        }
    }

    private void openPlayStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.veltania.paddling.MainPagePack"));
        // The store listing opens with ACTION_VIEW in a new task; this activity is not finished,
        // so the splash screen stays behind it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void fetchFacilities() {

        GraphQlService.getInstance().fetchLocationFacilities(new a.a_2<GetLocationFacilitiesQuery.Data>() {
            @Override
            public void b(e.c.a.j.b e) {

            }

            @Override
            public void f(p<GetLocationFacilitiesQuery.Data> response) {

                // With no data or no categories nothing is added; otherwise each category becomes
                // a Facility, and the LinkedHashSet merges equal ones while keeping response
                // order.
                if (response.b() == null || response.b().categories == null) return;
                LinkedHashSet<Facility> facilities = new LinkedHashSet<>();
                for (GetLocationFacilitiesQuery.Category cat : response.b().categories) {
                    facilities.add(new Facility(cat));
                }
                GoPaddlingData.getInstance().FACILITIES.addAll(facilities);
            }
        });
    }

    private void openReminderScreen() {

        // A new Timer is created per call. The finish and startActivity calls run about
        // delayMillis (1000 ms) after this is called, and the timer's thread then ends.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                // finish is called before starting ActivityReminder, so the splash screen is not
                // kept on the back stack.
                SplashScreen.this.finish();
                Intent i = new Intent(SplashScreen.this, ActivityReminder.class);
                SplashScreen.this.startActivity(i);
            }
        }, delayMillis);
    }

    private void showUpdateDialog() {
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog, so
        // one of the two buttons decides the next step.
        new AlertDialog.Builder(this)
                .setTitle("GoPaddling")
                .setMessage("Please update the app to a newer version to enjoy the improvements and bugfixes.")
                .setCancelable(false)
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        openPlayStore();
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Declining uses the same delayed switch taken when no update is needed.
                        openReminderScreen();
                    }
                })
                .create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Facilities are requested, and favourites and the deep link stored, here before
        // checkRemoteConfigVersion, because that call is what leaves the splash screen.
        setContentView(R.layout.fragment_new_splash_screen);
        showMapFragment();
        loadFavoriteLocations();
        doNothing();
        fetchFacilities();
        logScreenView();
        handleDeepLink();
        // These values are read from GoPaddlingData by later screens, so they are set before the
        // version check can move on to ActivityReminder.
        GoPaddlingData.getInstance().user = UserCache.getInstance(this).getUser();
        GoPaddlingData.getInstance().density = getResources().getDisplayMetrics().densityDpi;
        GoPaddlingData.getInstance().distancePrefence = SettingsCache.getDistanceUnit(this);
        String densityName;
        int density = GoPaddlingData.getInstance().density;
        // Only five densities get a name; any other, e.g. 480 dpi, is logged as DENSITY: 480.
        switch (density) {
            case DisplayMetrics.DENSITY_LOW:
                densityName = "LDPI";
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                densityName = "MDPI";
                break;
            case DisplayMetrics.DENSITY_HIGH:
                densityName = "HDPI";
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                densityName = "XHDPI";
                break;
            case DisplayMetrics.DENSITY_560:
                densityName = "560dp";
                break;
            default:
                densityName = "DENSITY: " + GoPaddlingData.getInstance().density;
                break;
        }
        Log.e("Density", densityName);

        checkRemoteConfigVersion(); // redirects to openReminderScreen within listener
    }
}
