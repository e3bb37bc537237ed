/*
 * Lets the user pick a point on a map for a new paddling location and hands that point to the main
 * activity. A map tap drops or moves a red pin, and a tap on the user's own marker selects the
 * current position instead. The next button then runs a two-step flow: the first press zooms to
 * the pick at 17.5 and shows the verify row, and the second stores the point on the shared paddle
 * draft and asks the activity for the details screen. The state lives in fields such as tapStep,
 * selectedLocation and confirmPending, and b2(false) resets it.
 */
package com.veltania.paddling.MainPagePack.fragments;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.core.content.a;

import cn.bingoogolapple.alertcontroller.d_2;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.b;
import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.g_2;
import com.google.android.gms.maps.model.LatLng;
import com.veltania.paddling.MainPagePack.ActivityMain;
import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.VisibilityAwareFragment;
import com.veltania.paddling.MainPagePack.models.GoPaddlingData;
import com.veltania.paddling.MainPagePack.models.Paddling;
import com.veltania.paddling.MainPagePack.utils.MapIconUtils;

public class AddLocationFragment extends VisibilityAwareFragment implements com.google.android.gms.maps.f_2, c_2.d_2 {

    /**
     * Assigned only in l(); before that it is null.
     */
    private c_2 map;
    private FloatingActionMenu menu;
    /**
     * Counts presses of the next button: 0 until the first press that has a selection, 1 after it;
     * b2(false) puts it back to 0.
     */
    private int tapStep = 0;
    /**
     * selectedLocation is the point the next button acts on, set by a map tap or by tapping the
     * user marker; mapCenter, once set to a confirmed pick, overrides the shared center when l()
     * positions the camera.
     */
    private LatLng userLocation, selectedLocation, mapCenter;
    private View.OnClickListener satelliteClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            // Passes 2 to map.j and shows the mountain icon; the menu button listener in k1 passes
            // 1 instead when menu.s() holds.
            map.j(2);
            menu.getMenuIconView().setImageDrawable(a.e(K1(), R.drawable.ic_black_mountain));
            menu.u(true);
        }
    };
    private View rootView;
    /**
     * Compared against in k() to decide whether a marker tap selects the user's current position.
     */
    private com.google.android.gms.maps.model.c_2 userMarker;
    /**
     * The single pin from map taps: later taps move it instead of adding more, and it is removed
     * when the user marker is tapped or the page is hidden.
     */
    private com.google.android.gms.maps.model.c_2 newMarker;
    private com.google.android.gms.maps.model.a pinIcon, userIcon;
    private ActivityMain mainActivity;
    private d_2 tapDialog;
    /**
     * True means the tap hint should appear the next time the view is built or the page becomes
     * visible; it is cleared after each showing, so P0 and b2 together show it at most once per
     * visit.
     */
    private boolean showTapHint = true;
    private LinearLayout confirmationLayout;
    /**
     * Set when the second next press leaves for the details screen, so that the rebuilt view shows
     * both confirmation rows again; P0 clears it after reading it.
     */
    private boolean confirmPending = false;
    private View.OnClickListener zoomClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Shared by the start-over and zoom buttons, which are told apart by view id.
            int id = view.getId();

            switch (id){
                case R.id.start_over:
                    mainActivity.startNewPaddling();
                    break;
                case R.id.zoomLocation:
                    if (userLocation != null) {
                        map.c(b.a(userLocation));
                    } else {
                        // Without a known position the button asks the activity to start location
                        // requests instead of moving the camera.
                        mainActivity.startLocationRequests();
                    }
                    break;
            }
        }
    };


    // update location marker

        private void animateMarker(final com.google.android.gms.maps.model.c_2 marker,
                                   final LatLng toPosition,
                                   final boolean hideMarker)
        {
        // Moves the marker in a straight line from its current position to toPosition over 500 ms,
        // then sets its visibility from hideMarker. The start point is read from the map at call
        // time by projecting the marker to a screen point and back. Each frame sets t = elapsed /
        // 500 and blends end and start by t and 1 - t, so at 250 ms t is 0.5 and the marker sits
        // halfway. Frames repeat every 16 ms, roughly thirty in all, until t reaches 1.
        if(marker != null && toPosition != null) {
            final Handler handler = new Handler();
            final long startTime = SystemClock.uptimeMillis();
            final long duration = 500;
            g_2 proj = map.g();
            Point startPoint = proj.c(marker.a());
            final LatLng startLatLng = proj.a(startPoint);

            if (startLatLng != null) {
                final Interpolator interpolator = new LinearInterpolator();
                handler.post(new Runnable() {

                    @Override
                    public void run() {
                        long elapsed = SystemClock.uptimeMillis() - startTime;
                        float t = interpolator.getInterpolation((float) elapsed
                                / duration);
                        double lng = t * toPosition.e + (1 - t) * startLatLng.e;
                        double lat = t * toPosition.d + (1 - t) * startLatLng.d;
                        marker.f(new LatLng(lat, lng));

                        if (t < 1.0) {
                            // Post again 16ms later.
                            handler.postDelayed(this, 16);
                        } else {
                            // Only the last frame changes visibility.
                            if (hideMarker) {
                                marker.g(false);
                            } else {
                                marker.g(true);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Must run before any marker is created, because both the map-tap pin and the user marker read
     * their icons from these fields.
     */
    private void loadMarkerIcons(){

        // Get resource
        Drawable pinDrawable = f0().getDrawable(R.drawable.ic_red_add_location);
        Drawable userDrawable = f0().getDrawable(R.drawable.ic_blue_user_marker);

        // Set icons
        pinIcon = MapIconUtils.fromDrawable(pinDrawable);
        userIcon = MapIconUtils.fromDrawable(userDrawable);
    }

    private void updateZoomIcon(){

        // Reads from rootView, so it only works after P0 has inflated the layout.
        FloatingActionButton actionButton = rootView.findViewById(R.id.zoomLocation);
        // The fixed icon needs both a known user position and a non-null S(); otherwise the
        // disabled icon is shown.
        if (userLocation != null && S() != null) {
            actionButton.setImageDrawable(a.e(K1(), R.drawable.ic_black_gps_fixed));
        } else {
            actionButton.setImageDrawable(a.e(K1(), R.drawable.ic_red_location_disabled));
        }
    }

    @Override
    public View P0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_add_location, container, false);
        // The child map fragment is handed this fragment through h2, and only when it is found in
        // the layout.
        SupportMapFragment mapFragment = (SupportMapFragment) R().c(R.id.addLocationMap);
        if (mapFragment != null) {
            mapFragment.h2(this);
        }
        menu = rootView.findViewById(R.id.primary_button);

        // Locations Confirm
        confirmationLayout = rootView.findViewById(R.id.location_confirmation);
        if (confirmPending) {
            confirmationLayout.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.verify_confirmation).setVisibility(View.VISIBLE);
        }


        // The fab menu keeps a still icon
        menu.setIconAnimated(false);

        // Setup Listeners
        rootView.findViewById(R.id.satellite).setOnClickListener(satelliteClickListener);
        rootView.findViewById(R.id.start_over).setOnClickListener(zoomClickListener);
        rootView.findViewById(R.id.zoomLocation).setOnClickListener(zoomClickListener);


        // The position is copied from the activity here, before the map exists, so that l() can
        // place the user marker at once.
        mainActivity = (ActivityMain) this.L();
        if (mainActivity != null){
            // check for location update
            userLocation = mainActivity.getUserLatLng();
            // update the zoom button icon
            updateZoomIcon();
        }

        // Dialog hint
        tapDialog = new d_2(J1(), "", "Tap Anywhere to Add a New Location", d_2.e_2.Alert);
        tapDialog.h(new cn.bingoogolapple.alertcontroller.c_2("OK", cn.bingoogolapple.alertcontroller.c_2.a.Cancel, () -> {
            tapDialog.dismiss();
        }));
        // show if needed
        if (showTapHint){
            tapDialog.show();
            showTapHint = false;
        }
        // Cleared after restoring, so a later rebuild without a new confirmed pick starts with the
        // rows hidden.
        confirmPending = false;
        return rootView;
    }

    @Override
    public void Q0() {
        super.Q0();

        // Q0 turns the activity's trackingLocation flag off and f1 turns it back on, so the flag
        // follows these two calls.
        if (L() != null) {
            ((ActivityMain) L()).trackingLocation = false;
        }
    }


    @Override
    public void b2(boolean visible)
    {
        super.b2(visible);
        if (visible) {
            // On becoming visible the pending hint is shown, and the position and zoom icon are
            // refreshed from the activity.
            if (tapDialog != null && showTapHint){
                tapDialog.show();
                showTapHint = false;
            }
            if (mainActivity != null) {
                userLocation = mainActivity.getUserLatLng();
                if (L() != null) {
                    updateZoomIcon();
                }
            }
        } else {
            // Leaving the page discards any unfinished pick: an empty Paddling replaces the shared
            // draft, and every selection field returns to its starting value.
            GoPaddlingData.getInstance().paddleToAdd = new Paddling();
            userLocation = null;
            selectedLocation = null;
            showTapHint = true;
            tapStep = 0;
            // A pin exists only after l() has set map, so map.j(1) is reached only with a map.
            if (newMarker != null) {
                map.j(1);
                newMarker.d();
                newMarker = null;
            }
            // confirmationLayout is assigned in P0 together with rootView, so the rootView check
            // covers both.
            if (rootView != null) {
                confirmationLayout.setVisibility(View.GONE);
                rootView.findViewById(R.id.verify_confirmation).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void f1() {
        super.f1();
        if (L() != null) {
            ((ActivityMain) L()).trackingLocation = true;
            ((ActivityMain) L()).trackScreenView("Add_New_Location_Start");
        }
    }


    public void showLocationDisabled(){

        // Called from the activity; these checks make it a no-op before the view is built or once
        // L() is null.
        FloatingActionButton actionButton = null;
        if (rootView != null) {
            actionButton = rootView.findViewById(R.id.zoomLocation);
        }

        if (this.L() != null && actionButton != null) {
            actionButton.setImageDrawable(a.e(L(), R.drawable.ic_red_location_disabled));
        }
    }


    public void showLocationFixed(){

        // Same guards as showLocationDisabled, with the fixed icon.
        FloatingActionButton actionButton = null;
        if (rootView != null) {
            actionButton = rootView.findViewById(R.id.zoomLocation);
        }

        if (this.L() != null && actionButton != null) {
            actionButton.setImageDrawable(a.e(L(), R.drawable.ic_black_gps_fixed));
        }
    }

    @Override
    public boolean k(com.google.android.gms.maps.model.c_2 marker) {

        // Tapping the user's own marker removes any dropped pin, shows the confirmation row and
        // selects the current position; taps on other markers change nothing.
        if (marker.equals(userMarker)) {

            // remove added marker
            if (newMarker != null) {
                newMarker.d();
                newMarker = null;
            }

            // turn on confirmation view
            confirmationLayout.setVisibility(View.VISIBLE);
            // set properties
            selectedLocation = userLocation;
        }

        // Returns false whether or not the marker was the user's.
        return false;
    }

    @Override
    public void k1(View view, Bundle bundle) {
        super.k1(view, bundle);
        menu.setOnMenuButtonClickListener((View v) -> {

            // When menu.s() holds this passes 1 to map.j; either way the layers icon is shown and
            // menu.u(true) is called.
            if (menu.s()){
                map.j(1);
            }
            menu.getMenuIconView().setImageDrawable(a.e(K1(), R.drawable.ic_black_layers));
            menu.u(true);
        });

        rootView.findViewById(R.id.next_add_location).setOnClickListener((View v) -> {

            // Tapped first time
            if (tapStep == 0 && selectedLocation != null) {

                tapStep++;

                // enable satellite and zoom to location
                map.j(2);
                map.i(b.b(selectedLocation, 17.5f));

                // change menu button
                menu.getMenuIconView().setImageDrawable(a.e(K1(), R.drawable.ic_black_mountain));

                // show confirmation buttons
                rootView.findViewById(R.id.verify_confirmation).setVisibility(View.VISIBLE);

            } else if (tapStep == 1 && selectedLocation != null){

                // Keep the confirmation visible on return
                confirmPending = true;
                mapCenter = selectedLocation;
                // Show paddle pref. view
                GoPaddlingData.getInstance().isPaddleCreate = true;
                GoPaddlingData.getInstance().paddleToAdd.set_geoloc(selectedLocation);

                mainActivity.showLocationDetails();
            }
        });
    }

    // map ready callback
    @Override
    public void l(c_2 googleMap) {

        // Stored first, because everything after this, including the tap callback, reads the
        // field.
        this.map = googleMap;

        map.h().a(false);
        loadMarkerIcons();
        // The zoom and the fallback center come from the shared GoPaddlingData, unless a confirmed
        // pick has already set mapCenter.
        final float zoom = GoPaddlingData.getInstance().mapCurrentZoom;

        if (mapCenter == null){
            mapCenter = GoPaddlingData.getInstance().mapCenterLatlng;
        }

        // The menu icon follows map.f(): 1 gets the layers icon and any other value gets the
        // mountain icon, matching the two listeners.
        if (map.f() == 1){
            menu.getMenuIconView().setImageDrawable(a.e(K1(), R.drawable.ic_black_layers));
        } else {
            menu.getMenuIconView().setImageDrawable(a.e(K1(), R.drawable.ic_black_mountain));
        }

        map.i(b.b(mapCenter, zoom));

        // The first map tap creates the pin and later taps move it; either way the tapped point
        // becomes selectedLocation. Example: tapping A and then B leaves one pin at B, with B
        // selected.
        map.l((latLng) -> {
            // Tapped on map
            if (newMarker != null) {
                newMarker.f(latLng);
            } else {
                // Add marker and show confirmation
                com.google.android.gms.maps.model.d_2 markerOptions = new com.google.android.gms.maps.model.d_2();
                markerOptions.I0(latLng);
                markerOptions.k0(pinIcon);
                newMarker = map.a(markerOptions);
                confirmationLayout.setVisibility(View.VISIBLE);
            }

            // set point
            selectedLocation = latLng;
        });

        // The user marker is created here only if a position was already known; otherwise
        // updateUserLocation creates it later.
        if (userLocation != null) {
            com.google.android.gms.maps.model.d_2 markerOptions = new com.google.android.gms.maps.model.d_2();
            markerOptions.K0("My Location");
            markerOptions.I0(userLocation);
            markerOptions.k0(userIcon);
            userMarker = map.a(markerOptions);
        }

        map.m(this);
    }

    public void updateUserLocation(LatLng latLng) {

        // Only the first fix after having none refreshes the button icons.
        if (userLocation == null) {
            updateZoomIcon();
            showLocationFixed();
        }

        // A null argument keeps the previous position.
        if (latLng != null) {
            userLocation = latLng;
        }

        // Before l() has run, only the field is updated and l() places the marker later. After
        // that, the marker is created once and then moved with the 500 ms animation, which does
        // nothing for a null target.
        if (map != null) {
            if (userMarker == null) {
                com.google.android.gms.maps.model.d_2 markerOptions = new com.google.android.gms.maps.model.d_2();
                markerOptions.I0(userLocation);
                markerOptions.k0(userIcon);
                userMarker = map.a(markerOptions);
            } else {
                animateMarker(userMarker, latLng, false);
            }
        }
    }

    public void clearUserMarker() {
        // The position is forgotten only when a marker existed to remove.
        if (userMarker != null){
            userMarker.d();
            userMarker = null;
            userLocation = null;
        }
    }

}
