/*
 * Hosts the main screen: a five-page pager of map, search, trip plans, favorites and more,
 * switched from bottomNav through navListener, with detail, comment, add-location and image
 * screens placed over it through fragmentManager. Navigation, back handling and the photo flow all
 * read and write the shared fields currentScreen, hasPendingImages and selectedImages. Location
 * data flows from locationCallback into userLatLng, then to the map page and, while
 * trackingLocation is set, to addLocationFragment. setupLocationCallback must run before
 * startLocationRequests can start updates. onResume registers the GPS receiver and starts updates,
 * and onPause unregisters it and stops them.
 */
package com.veltania.paddling.MainPagePack;

import android.Manifest;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.f_2;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.veltania.paddling.MainPagePack.custom.CustomViewPager;
import com.veltania.paddling.MainPagePack.custom.LocationReceiver;
import com.veltania.paddling.MainPagePack.custom.FragmentListPagerAdapter;
import com.veltania.paddling.MainPagePack.models.City;
import com.veltania.paddling.MainPagePack.models.GoPaddlingData;
import com.veltania.paddling.MainPagePack.models.Paddling;
import com.veltania.paddling.MainPagePack.views.activities.ActivityReminder;
import com.veltania.paddling.MainPagePack.utils.AppUtils;
import com.veltania.paddling.MainPagePack.utils.GeoUtils;
import com.veltania.paddling.MainPagePack.fragments.TripPlansFragment;
import com.veltania.paddling.MainPagePack.fragments.LocationFragment;
import com.veltania.paddling.MainPagePack.fragments.comment.ContactInfoFragment;
import com.veltania.paddling.MainPagePack.fragments.comment.ImagePreviewFragment;
import com.veltania.paddling.MainPagePack.fragments.comment.LocationDetailsFragment;
import com.veltania.paddling.MainPagePack.fragments.comment.SubmitCommentFragment;
import com.veltania.paddling.MainPagePack.fragments.AddLocationFragment;
import com.veltania.paddling.MainPagePack.fragments.FavoritesFragment;
import com.veltania.paddling.MainPagePack.fragments.MoreOptionsFragment;
import com.veltania.paddling.MainPagePack.fragments.PaddlingListFragment;
import com.veltania.paddling.MainPagePack.fragments.PaddlingMapFragment;
import com.veltania.paddling.MainPagePack.fragments.SearchFragment;

import d.l.a.i_2;

import e.e.b.b.f.l_2;
import e.e.b.c.l.e_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActivityMain extends androidx.appcompat.app.c_2 {

    PaddlingMapFragment mapFragment;
    LocationFragment detailFragment;
    SearchFragment searchFragment;
    TripPlansFragment tripPlansFragment;
    MoreOptionsFragment moreOptionsFragment;
    SubmitCommentFragment commentFragment;
    LocationDetailsFragment locationDetailsFragment;
    FavoritesFragment favoritesFragment;
    AddLocationFragment addLocationFragment;
    FragmentListPagerAdapter pagerAdapter;
    i_2 fragmentManager;
    /**
     * Holds "map", "city" or "location". Both navListener and onBackPressed send the user back to
     * search while a city or location view is open, so any code path that leaves those views must
     * set "map" again.
     */
    String currentScreen = "map";
    /**
     * Set after a non-empty image pick. onBackPressed clears it and reopens the picker, so backing
     * out of the preview returns to image selection instead of leaving the flow.
     */
    boolean hasPendingImages = false;

    BottomNavigationViewEx bottomNav;
    MenuItem selectedMenuItem;
    LatLng userLatLng;
    /**
     * When true, the location callback and the GPS receiver call methods on addLocationFragment,
     * so it must only be set once showAddLocation or startNewPaddling has created that fragment.
     */
    public boolean trackingLocation = false;

    View rootView;
    private LocationRequest locationRequest;
    private com.google.android.gms.location.a fusedLocationClient;
    private com.google.android.gms.location.b locationCallback;
    LocationReceiver locationReceiver;
    boolean gpsEnabled;
    CustomViewPager viewPager;
    /**
     * Supplied by setSelectedPaddling and passed to commentFragment.submit when a comment is
     * posted.
     */
    Paddling selectedPaddling;
    /**
     * The last picked image list; pickImages passes it back to the picker so the earlier choice
     * can be restored, and resetPendingImages clears it.
     */
    List<Uri> selectedImages;

    /**
     * Page positions, which must match the order in which setupViewPager adds fragments and the
     * order of bottomNav's menu items; LOCATION is the map page at position 0.
     */
    private static class TabIndex {
        static int SEARCH = 1;
        static int LOCATION = 0;
        static int TRIPS = 2;
        static int FAVORITES = 3;
        static int MORE = 4;
    }

    /**
     * Handles bottom-bar taps: it returns true for the five known items and false for anything
     * else, so unknown ids are not treated as handled.
     */
    private e_2.c_2 navListener =
            new e_2.c_2() {
                @Override
                public boolean a(MenuItem item) {
                    // Runs before the page changes, so clearSearchIfVisible still sees the page
                    // that is being left.
                    popBackStackAll();
                    clearSearchIfVisible();
                    int targetIndex;
                    switch (item.getItemId()) {
                        case R.id.navigation_search:
                            // With a city or location view open, the search tab goes through
                            // backToSearch, which also resets currentScreen and clears the map
                            // selection instead of only changing page.
                            if(currentScreen.equals("city") || currentScreen.equals("location"))
                                backToSearch(new View(ActivityMain.this));
                            else viewPager.L(TabIndex.SEARCH, false);
                            return true;
                        case R.id.navigation_favorites:
                            targetIndex = TabIndex.FAVORITES;
                            currentScreen = "map";
                            break;
                        case R.id.navigation_trips:
                            targetIndex = TabIndex.TRIPS;
                            currentScreen = "map";
                            break;
                        // Leaves currentScreen untouched, so an open city or location view on the
                        // map survives a return to this tab.
                        case R.id.navigation_location:
                            targetIndex = TabIndex.LOCATION;
                            break;
                        case R.id.navigation_more:
                            targetIndex = TabIndex.MORE;
                            currentScreen = "map";
                            break;
                        default:
                            return false;
                    }
                    viewPager.L(targetIndex, false);
                    return true;
                }
            };

    /**
     * Keeps bottomNav's checked item in step with the pager: c(i) unchecks the item recorded last,
     * or item 0 if none has been recorded yet, then checks and records item i.
     */
    private d.v.a.b.j_2 pageChangeListener = new d.v.a.b.j_2() {

        @Override
        public void b(int i) {

        }

        @Override
        public void a(int i, float v, int i1) {

        }

        @Override
        public void c(int i) {
            if (selectedMenuItem != null) {
                selectedMenuItem.setChecked(false);
            } else {
                bottomNav.getMenu().getItem(0).setChecked(false);
            }
            bottomNav.getMenu().getItem(i).setChecked(true);
            selectedMenuItem = bottomNav.getMenu().getItem(i);
        }
    };


    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int screenHeight = rootView.getRootView().getHeight();

            // r.bottom is the position above soft keypad or device button.
            // if keypad is shown, the r.bottom is smaller than that before.
            int keypadHeight = screenHeight - r.bottom;

            View view = rootView.findViewById(R.id.fragment_holder);


            // For example, with screenHeight 2000 and r.bottom 1200, keypadHeight is 800, which
            // exceeds 300 (15% of 2000), so the bottom padding becomes 608; with r.bottom 1900 the
            // gap of 100 is below that limit and the padding resets to 0.
            if (keypadHeight > screenHeight * 0.15) { // 0.15 ratio is perhaps enough to determine keypad height.
                // keyboard is opened
                view.setPadding(0, 0, 0, (int) (keypadHeight * 0.76));

            } else {
                // keyboard is closed
                view.setPadding(0, 0, 0, 0);

            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate; on a recreated activity it starts ActivityReminder and
        // finishes, so the rest of onCreate still runs but the screen closes.
        openReminderIfNeeded(savedInstanceState);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        rootView = findViewById(R.id.activity_main_root);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // The callback and client are created first, then a background thread waits 500 ms before
        // startLocationRequests builds the request and checks settings.
        if(GoPaddlingData.getInstance().permittedLocation) {
            setupLocationCallback();
            new Thread(() -> {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                startLocationRequests();
            }).start();
        }

        fragmentManager = l();

        bottomNav = findViewById(R.id.navigation_bottom);
        bottomNav.setOnNavigationItemSelectedListener(navListener);

        viewPager = findViewById(R.id.viewpager);
        viewPager.setPagingEnabled(false);
        viewPager.b(pageChangeListener);
        setupViewPager();

        initializeAds();

        // slugToView is cleared before use, so a detail screen requested from outside opens only
        // once and not again on a later onCreate.
        String slugToView = GoPaddlingData.getInstance().slugToView;

        if(slugToView != null) {
            GoPaddlingData.getInstance().slugToView = null;
            showPaddlingBySlug(slugToView);
        }

    }

    /**
     * The add order sets each page's index and has to stay in step with TabIndex and with the
     * screen-name array in onBackPressed.
     */
    private void setupViewPager() {
        pagerAdapter = new FragmentListPagerAdapter(fragmentManager);
        mapFragment = new PaddlingMapFragment();

        pagerAdapter.addFragment(mapFragment);

        searchFragment = new SearchFragment();
        pagerAdapter.addFragment(searchFragment);

        tripPlansFragment = new TripPlansFragment();
        pagerAdapter.addFragment(tripPlansFragment);

        favoritesFragment = new FavoritesFragment();
        pagerAdapter.addFragment(favoritesFragment);

        moreOptionsFragment = new MoreOptionsFragment();
        pagerAdapter.addFragment(moreOptionsFragment);

        viewPager.setAdapter(pagerAdapter);

    }


    /**
     * savedInstanceState is non-null only when the activity is being recreated, so this redirect
     * never fires on a fresh launch.
     */
    private void openReminderIfNeeded(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Intent intent = new Intent(this, ActivityReminder.class);
            startActivity(intent);
            finish();
            overridePendingTransition(0, R.anim.fade_out);
        }
    }

    private void initializeAds() {
        com.google.android.gms.ads.o.a(this, initializationStatus -> Log.e("initializeAds", "State: " + initializationStatus));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onCreate so the view tree no longer refers to this
        // activity after it is destroyed.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops GPS provider broadcasts and location updates while paused; onResume builds and
        // registers a new receiver and restarts updates.
        if(locationReceiver != null)
            unregisterReceiver(locationReceiver);
        stopLocationUpdates();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 1 is also the value startLocationRequests passes to resolvable.b, so a
        // grant here restarts updates and, on the map page, shows the fixed-GPS icon.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocationUpdates();
                    if(viewPager.getCurrentItem() == TabIndex.LOCATION)
                        mapFragment.showGpsFixedIcon();
                }
        }


    }


    @Override
    protected void onResume() {
        super.onResume();

        // gpsEnabled changes only when a LocationManager is returned; otherwise it keeps the value
        // it had before.
        if(GoPaddlingData.getInstance().permittedLocation) {
            LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (manager != null)
                gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            if (gpsEnabled)
                startLocationUpdates();

            // The receiver keeps gpsEnabled current after resume: enabling restarts updates, and
            // disabling clears userLatLng, stops updates and removes the user marker from the map
            // and the add-location screen.
            locationReceiver = new LocationReceiver(new LocationReceiver.LocationReceiverListener() {
                @Override
                public void onGpsEnabled() {
                    gpsEnabled = true;
                    startLocationUpdates();
                    if(trackingLocation)
                        addLocationFragment.showLocationFixed();
                }

                @Override
                public void onGpsDisabled() {
                    gpsEnabled = false;
                    userLatLng = null;
                    stopLocationUpdates();
                    if(viewPager.getCurrentItem() == TabIndex.LOCATION) {
                        mapFragment.showLocationDisabledIcon();
                        mapFragment.removeUserMarker();
                    }
                    // trackingLocation implies addLocationFragment was created by showAddLocation
                    // or startNewPaddling.
                    if(trackingLocation) {
                        addLocationFragment.showLocationDisabled();
                        addLocationFragment.clearUserMarker();
                    }
                }
            });
            // Registered for PROVIDERS_CHANGED_ACTION, so the listener fires whenever any location
            // provider is turned on or off.
            registerReceiver(locationReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
        }
    }

    /**
     * When location is permitted it builds locationRequest and checks the settings it needs;
     * success starts updates, and a failure of type j_2 is handed to resolvable.b with request
     * code 1.
     */
    public void startLocationRequests() {

        if(GoPaddlingData.getInstance().permittedLocation) {

            locationRequest = new LocationRequest();
            locationRequest.p(2000);
            locationRequest.l(1000);
            locationRequest.w(100); // high accuracy

            com.google.android.gms.location.e_2.a builder = new com.google.android.gms.location.e_2.a();
            builder.a(locationRequest);

            l_2<f_2> task = com.google.android.gms.location.d_2.b(this).n(builder.b());

            task.h(this, locationSettingsResponse -> startLocationUpdates());
            task.e(this, e -> {
                if (e instanceof com.google.android.gms.common.api.j_2) {
                    try {
                        com.google.android.gms.common.api.j_2 resolvable = (com.google.android.gms.common.api.j_2) e;
                        resolvable.b(ActivityMain.this,
                                1);
                    } catch (IntentSender.SendIntentException sendEx) {
                        Log.e("Error", "" + sendEx);
                    }
                }
            });
        } else {
            // Without permission it requests it; on grant it sets up the callback and calls itself
            // again, which builds the request only if permittedLocation reads true by then. A
            // denial does nothing.
            ActivityReminder.requestLocationPermission(this, new ActivityReminder.PermissionCallback() {
                @Override
                public void onGranted() {
                    setupLocationCallback();
                    startLocationRequests();
                }

                @Override
                public void onDenied() {

                }
            });
        }

    }


    /**
     * Does nothing until setupLocationCallback has assigned fusedLocationClient and
     * startLocationRequests has built locationRequest.
     */
    public void startLocationUpdates() {

        if (fusedLocationClient != null && locationRequest != null) {
            Log.v("startLocationUpdate", "starting location requests.");

            fusedLocationClient.o(locationRequest, locationCallback, null);
        }
    }

    /**
     * Safe to call before setupLocationCallback has run, because the fusedLocationClient check
     * skips the removal while it is still null.
     */
    public void stopLocationUpdates() {
        Log.v("stopLocationUpdate", "stopping location requests.");
        if (fusedLocationClient != null) {
            fusedLocationClient.n(locationCallback);
        }
    }


    public void postComment(View v) {
        commentFragment.submit(selectedPaddling);

    }

    public void reportIssue(View v) {
        detailFragment.reportIssue();
    }

    /**
     * Any IllegalStateException from the pop is printed and swallowed, so navigation code that
     * calls this continues either way.
     */
    public void popBackStackAll() {
        try {
            if (fragmentManager.e() > 0) {
                fragmentManager.k(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void popFragment() {
        if (fragmentManager.e() > 0) {
            fragmentManager.i();
        }
    }

    /**
     * Works on the fragment manager returned by tripPlansFragment.R(), not on the activity's
     * fragmentManager.
     */
    public void popStack() {
        if (tripPlansFragment.R().e() > 0) {
            tripPlansFragment.R().k(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        }
    }

    /**
     * Switches to the map page before handing the city over, so mapFragment shows it on the
     * current page.
     */
    public void showCity(City c) {
        viewPager.L(TabIndex.LOCATION, true);
        if(mapFragment != null)
            mapFragment.showCity(c);
    }

    public void showLocation(LatLng latLng) {
        popBackStackAll();
        viewPager.L(TabIndex.LOCATION, true);
        if(mapFragment != null)
            mapFragment.showPickedLocationOnMap(latLng);
    }

    public void clearSearchIfVisible()
    {
        // Search is cleared only when the search page is current and no city or location view is
        // open, so those states keep their results.
        if(viewPager.getCurrentItem() == TabIndex.SEARCH && searchFragment != null) {
            if(currentScreen.equals("map"))
                searchFragment.clearSearch();
        }
    }

    /**
     * Builds a new LocationFragment for each call and stores it in detailFragment, which
     * reportIssue uses; the title and objectID travel as bundle arguments.
     */
    public void showPaddling(Paddling paddling) {
        Bundle arg = new Bundle();
        arg.putString("PADDLING_TITLE", paddling.title());
        arg.putString("PADDLING_ID", paddling.objectID());
        detailFragment = new LocationFragment();
        detailFragment.P1(arg);
        AppUtils.replaceFragment(fragmentManager, detailFragment, true);
    }

    /**
     * Same as showPaddling, but the fragment gets only a PADDLING_SLUG argument, with no title or
     * id.
     */
    public void showPaddlingBySlug(String slug) {
        Bundle arg = new Bundle();
        arg.putString("PADDLING_SLUG", slug);
        detailFragment = new LocationFragment();
        detailFragment.P1(arg);
        AppUtils.replaceFragment(fragmentManager, detailFragment, true);
    }

    /**
     * currentScreen is set first, so a later back press or search-tab tap returns to search
     * instead of staying on the map.
     */
    public void showPaddlingLocation(Paddling paddling) {
        currentScreen = "location";
        showLocation(paddling.getLatLng());
    }

    /**
     * Acts only on the trips page; elsewhere the call is ignored. The class's simple name
     * is the tag, so a fragment already stacked under that tag is reused instead of f.
     */
    public void showFragment(d.l.a.d_2 f) {
        //create unique id
        if(viewPager.getCurrentItem() == TabIndex.TRIPS) {
            // The simple class name serves as both the fragment tag and the name passed to ft.d,
            // so two instances of one class share a single tag.
            String id = f.getClass().getSimpleName();
            d.l.a.d_2 fr = tripPlansFragment.R().d(id);
            if (fr != null) {
                f = fr;
            }
            d.l.a.o ft = tripPlansFragment.R().a();
            ft.k(R.id.placeholder, f, id);
            ft.d(id);
            ft.e();
        }
    }


    public void showLocationDetails() {
        locationDetailsFragment = new LocationDetailsFragment();
        AppUtils.replaceFragment(fragmentManager, locationDetailsFragment, true);
    }

    public void setSelectedPaddling(Paddling p)
    {
        selectedPaddling = p;
    }

    /**
     * Returns true when the user is not logged in and a dialog is shown, so callers stop; OK
     * closes every stacked screen and opens the more page, and the dialog cannot be dismissed by
     * touching outside it.
     */
    public boolean requireLogin() {
        if (!GoPaddlingData.getInstance().user.isUser()) {
            AlertDialog.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(this, R.style.CustomAlertDialog);
            } else {
                builder = new AlertDialog.Builder(this);
            }
            builder.setTitle("Authentication Needed")
                    .setMessage("You need to login to proceed with this action.")
                    .setPositiveButton("OK", (dialog, which) -> {
                        dialog.dismiss();
                        popBackStackAll();
                        viewPager.setCurrentItem(TabIndex.MORE);
                    })
                    .setNegativeButton("CANCEL", (dialog, which) -> {
                        dialog.dismiss();
                    })
                    .setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            return true;
        } else return false;
    }

    // hides the keyboard when a touch lands outside the focused text field
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View focused = getCurrentFocus();
            if (focused instanceof EditText) {
                Rect outRect = new Rect();
                focused.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    focused.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
                }
            }
        }
        // The event is always handed to super, so the touch still reaches its target after the
        // keyboard is hidden.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Requires login, then asks for storage permission; once granted it configures the picker,
     * which routes a non-empty choice to the preview and an empty one to the contact form.
     */
    public void getPictures(View view) {

        if(requireLogin()) return;

        i.a.e_2<Boolean> observer = new i.a.e_2<Boolean>() {
            @Override
            public void a() {

            }

            @Override
            public void c(i.a.f.a disposable) {

            }

            @Override
            public void f(Boolean granted) {
                if(granted) {

                    h.a.i_2.b builder = h.a.i_2.d3(ActivityMain.this);
                    builder.w(1600);
                    builder.B(false);
                    builder.s("Next");
                    builder.x(1);
                    builder.y("Please select at least 1 image.");
                    builder.t(R.string.empty_photo_selection);
                    builder.C(selectedUris -> {
                        if(selectedUris.size() > 0) {
                            showSelectedImages(selectedUris);
                            hasPendingImages = true;
                        } else {
                            callContactInfo(view);
                        }
                    });
                }
            }

            @Override
            public void e(Throwable e) {

            }
        };

        // The request names WRITE_EXTERNAL_STORAGE and gives the outcome to observer, whose f
        // receives the granted flag.
        new e.g.a.b(this).n(Manifest.permission.WRITE_EXTERNAL_STORAGE).b(observer);

    }

    public void resetPendingImages() {
        selectedImages = null;
        hasPendingImages = false;
    }

    /**
     * Starts a new form: the pending images are dropped and a blank Paddling with isPaddleCreate
     * true means nextDetails will ask for photos again.
     */
    public void closeForms() {
        resetPendingImages();
        GoPaddlingData.getInstance().paddleToAdd = new Paddling();
        GoPaddlingData.getInstance().isPaddleCreate = true;
    }

    public List<Uri> getSelectedImages() {
        return selectedImages;
    }

    /**
     * The list is copied into an ArrayList because Bundle.putParcelableArrayList takes that type;
     * the preview goes into replace_container under the tag "SHOW_IMAGES".
     */
    public void showSelectedImages(List<Uri> urls) {
        selectedImages = urls;
        Bundle arg = new Bundle();
        arg.putParcelableArrayList("IMAGES_URI", new ArrayList<>(urls));
        ImagePreviewFragment frag = new ImagePreviewFragment();
        frag.P1(arg);
        d.l.a.o ft = fragmentManager.a();
        ft.l(R.anim.enter_from_right, 0, 0, R.anim.exit_to_right);
        ft.k(R.id.replace_container, frag, "SHOW_IMAGES");
        ft.d(null);
        ft.e();
    }


    /**
     * Opens the search page. It also resets currentScreen and clears the map selection, which the
     * search tab and back key rely on.
     */
    public void backToSearch(View v) {
        viewPager.setCurrentItem(TabIndex.SEARCH);
        currentScreen = "map";
        mapFragment.clearLocationSelection();
    }

    public void listQuery(View view) {
        PaddlingListFragment listFragment = new PaddlingListFragment();
        AppUtils.replaceFragment(fragmentManager, listFragment, true);
    }

    public void callContactInfo(View view) {
        ContactInfoFragment f = new ContactInfoFragment();
        AppUtils.replaceFragment(fragmentManager, f, true);
    }

    public void goToMap(){
        popBackStackAll();
        viewPager.setCurrentItem(TabIndex.LOCATION);
    }

    public void setCurrentScreen(String screen) {
        currentScreen = screen;
    }

    // Map type selector --------------------------------------------------------------------------

    public void changeMapType(View view)
    {
        if(viewPager.getCurrentItem() == TabIndex.LOCATION)
            mapFragment.onSatelliteClick(this, view);

    }

    /**
     * Only acts while the favorites page is current.
     */
    public void refreshFavorites() {
        if(viewPager.getCurrentItem() == TabIndex.FAVORITES)
            pagerAdapter.k();
    }


    /**
     * When creating a new paddling, the user is offered photos first; when editing, the flow goes
     * straight to contact info.
     */
    public void nextDetails(View view) {
        if (GoPaddlingData.getInstance().isPaddleCreate)
            askPhotos(view);
        else callContactInfo(view);

    }

    /**
     * pendingOpen is set before the page switch, so tripPlansFragment can see it when it becomes
     * the current page.
     */
    public void openTripPlan() {
        popBackStackAll();
        tripPlansFragment.pendingOpen = true;
        viewPager.setCurrentItem(TabIndex.TRIPS);
    }

    public void openLocationTab() {
        viewPager.setCurrentItem(TabIndex.LOCATION);
    }

    public void showAddLocation() {
        if (requireLogin()) return;
        addLocationFragment = new AddLocationFragment();
        AppUtils.replaceFragment(fragmentManager, addLocationFragment, true);

    }

    public void openAddComment() {
        if(requireLogin()) return;
        commentFragment = new SubmitCommentFragment();
        AppUtils.replaceFragment(fragmentManager, commentFragment, true);
    }

    /**
     * Replaces the screen with a fresh AddLocationFragment after l().i(), and assigns it to
     * addLocationFragment so that location updates reach it while trackingLocation is set.
     */
    public void startNewPaddling() {
        GoPaddlingData.getInstance().paddleToAdd = new Paddling();
        l().i();
        AppUtils.replaceFragment(l(), addLocationFragment = new AddLocationFragment(), false);
    }

    /**
     * The Paddling built here holds only the title read from nameLocation, so showPaddling passes
     * a null or default objectID.
     */
    public void viewLocation(View view) {
        TextView nameView = findViewById(R.id.nameLocation);
        String title = nameView.getText().toString();
        Paddling p = new Paddling();
        p.setTitle(title);
        showPaddling(p);
    }

    /**
     * Shows an action sheet with three choices: Cancel dismisses it, "Add photo(s)" runs
     * getPictures, and "Not Now" goes to callContactInfo.
     */
    public void askPhotos(View view) {
        cn.bingoogolapple.alertcontroller.d_2 dialog = new cn.bingoogolapple.alertcontroller.d_2(this, "", "",
                cn.bingoogolapple.alertcontroller.d_2.e_2.ActionSheet);
        dialog.h(new cn.bingoogolapple.alertcontroller.c_2(" Cancel ",
                cn.bingoogolapple.alertcontroller.c_2.a.Cancel, dialog::dismiss));
        dialog.h(new cn.bingoogolapple.alertcontroller.c_2("Add photo(s)",
                cn.bingoogolapple.alertcontroller.c_2.a.Default, () ->
                getPictures(view)));
        dialog.h(new cn.bingoogolapple.alertcontroller.c_2("Not Now",
                cn.bingoogolapple.alertcontroller.c_2.a.Default, () ->
                callContactInfo(view)));
        dialog.show();

    }

    /**
     * Must run before startLocationUpdates can do anything, because it assigns both
     * locationCallback and fusedLocationClient.
     */
    public void setupLocationCallback() {

        locationCallback = new com.google.android.gms.location.b() {
            @Override
            public void b(LocationResult result) {
                if (result == null) {
                    return;
                }

                // Each location in the result overwrites userLatLng, so the last one in the batch
                // is what getUserLatLng returns.
                for (Location location : result.k()) {
                    // Update UI with location data
                    userLatLng = GeoUtils.toLatLng(location);
                    // The map gets updates only while the map page is current. The add-location
                    // screen needs trackingLocation set and addLocationFragment created.
                    if(viewPager.getCurrentItem() == TabIndex.LOCATION) {
                        mapFragment.updateUserLocation(userLatLng);
                    }
                    if(trackingLocation)
                        addLocationFragment.updateUserLocation(userLatLng);
                }
            }
        };

        fusedLocationClient = com.google.android.gms.location.d_2.a(this);

    }

    public void onToggleSearch(View button) {
        searchFragment.onToggleChanged(button);
    }

    /**
     * Action sheet for creating something new: a paddling location, which requires login, or a
     * trip plan.
     */
    public void newFabClick(View view) {
        cn.bingoogolapple.alertcontroller.d_2 dialog = new cn.bingoogolapple.alertcontroller.d_2(this, "Create a new", "",
                cn.bingoogolapple.alertcontroller.d_2.e_2.ActionSheet);
        dialog.h(new cn.bingoogolapple.alertcontroller.c_2(" Cancel ",
                cn.bingoogolapple.alertcontroller.c_2.a.Cancel, dialog::dismiss));
        dialog.h(new cn.bingoogolapple.alertcontroller.c_2("Paddling Location",
                cn.bingoogolapple.alertcontroller.c_2.a.Default, this::showAddLocation));
        dialog.h(new cn.bingoogolapple.alertcontroller.c_2("Trip Plan",
                cn.bingoogolapple.alertcontroller.c_2.a.Default, this::openTripPlan));
        dialog.show();
    }

    /**
     * Analytics
     */

    public void trackScreenView(String screenName) {
        // Logs a "screen_view" event whose "screen_name" parameter is the given name.
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        FirebaseAnalytics.getInstance(this).a("screen_view", bundle);
    }

    /**
     * Order of checks: pop the activity's stack if it has entries, then leave a city or location
     * view for search, then pop the trip plans stack, and otherwise fall back to the default back
     * behaviour.
     */
    @Override
    public void onBackPressed() {
        int stackCount = fragmentManager.e();
        if(stackCount > 0) {
            if(stackCount == 1) {
                // Indexed by viewPager's current item, so these five names follow the page order
                // (map, search, trips, favorites, more); e.g. popping the last screen while on
                // favorites logs "Favorites".
                String[] screens = { "View_Main_Map", "Search", "Trip_Plan_All", "Favorites", "About" };
                trackScreenView(Arrays.asList(screens).get(viewPager.getCurrentItem()));

            }

            fragmentManager.i();

            // Backing out of the image preview reopens the picker with the earlier selection
            // instead of leaving the photo step.
            if(hasPendingImages) {
                hasPendingImages = false;
                pickImages();
            }

        }
        else if(currentScreen.equals("city") || currentScreen.equals("location"))
            backToSearch(new View(this));
        else if(viewPager.getCurrentItem() == TabIndex.TRIPS) {
            if(tripPlansFragment.R().e() > 0) {
                tripPlansFragment.R().i();
            } else super.onBackPressed();

        }
        else super.onBackPressed();
    }


    public void setUserLatLng(LatLng mUserLatLng) {

        userLatLng = mUserLatLng;

    }

    public LatLng getUserLatLng() {
        return userLatLng;
    }



    /**
     * Reopens the picker pre-filled with selectedImages, then clears the pending state right away;
     * a new non-empty pick sets it again through showSelectedImages.
     */
    private void pickImages() {

        h.a.i_2.b builder = h.a.i_2.d3(ActivityMain.this);
        builder.w(1600);
        builder.B(false);
        builder.s("Next");
        builder.x(1);
        builder.y("Please select at least 1 image.");
        builder.t(R.string.empty_photo_selection);
        builder.z(selectedImages);

        builder.C(selectedUris -> {
            if(selectedUris.size() > 0) {
                showSelectedImages(selectedUris);
                hasPendingImages = true;
            } else {
                // An empty pick skips to the contact form; callContactInfo does not use its view
                // argument, so null is accepted.
                callContactInfo(null);
            }
        });
        resetPendingImages();
    }

}
