/*
 * Shows paddling locations as clustered markers on a map page and lets the user pick one to see
 * its name, body of water and distance, open its details or add it to the trip plan. Once l()
 * receives the map it attaches listeners; each camera-idle event stores zoom and centre in the
 * GoPaddlingData singleton and calls saveMapState, which queries the search index for locations
 * within a capped radius. Each response is parsed on a new background thread in fetchPaddlings,
 * then showPaddlingMarkers rebuilds the clusters on the UI thread. The user's position can come
 * from LocationProvider, from the activity or from updateUserLocation, and initialCameraPending
 * records whether the startup camera position is still to be set.
 */
package com.veltania.paddling.MainPagePack.fragments;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.reflect.TypeToken;
import com.veltania.paddling.MainPagePack.ActivityMain;
import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.VisibilityAwareFragment;
import com.veltania.paddling.MainPagePack.custom.ClusterPaddling;
import com.veltania.paddling.MainPagePack.custom.ClusterRenderer;
import com.veltania.paddling.MainPagePack.custom.LocationProvider;
import com.veltania.paddling.MainPagePack.models.City;
import com.veltania.paddling.MainPagePack.models.GoPaddlingData;
import com.veltania.paddling.MainPagePack.models.Paddling;
import com.veltania.paddling.MainPagePack.cache.DraftCache;
import com.veltania.paddling.MainPagePack.services.AlgoliaSearchService;
import com.veltania.paddling.MainPagePack.utils.AddressFormatter;
import com.veltania.paddling.MainPagePack.utils.AppUtils;
import com.veltania.paddling.MainPagePack.utils.GeoUtils;
import com.veltania.paddling.MainPagePack.utils.MapOverlays;

import e.a.a.a.i_2;
import e.a.a.a.j_2;
import e.e.e.l_2;
import e.e.e.q;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PaddlingMapFragment extends VisibilityAwareFragment implements com.google.android.gms.maps.f_2 {

    /**
     * Null until l() is handed the map; several methods check it, but showPickedLocationOnMap and
     * showCity use it unchecked.
     */
    private com.google.android.gms.maps.c_2 map;
    private View rootView;
    private LinearLayout infoLayout, rootLayout;
    private Paddling selectedPaddling;
    private Context context;
    private ActivityMain activity;

    /**
     * Set by showPickedLocationOnMap and cleared by clearLocationSelection; l() uses the pair to
     * centre on the pick, and showPaddlingMarkers marks the item at that point as selected.
     */
    private boolean hasSelectedLocation;
    private LatLng selectedLatLng;
    private FloatingActionMenu fabMenu;
    private FloatingActionButton zoomButton;
    /**
     * Null means no known position: the location button then shows the disabled icon and the info
     * panel shows "??" for distance.
     */
    private LatLng userLocation;
    private com.google.android.gms.maps.model.a roundMarkerIcon;
    private com.google.android.gms.maps.model.a redMarkerIcon;
    private com.google.android.gms.maps.model.a userMarkerIcon;
    private com.google.android.gms.maps.model.c_2 userMarker;
    /**
     * The marker currently drawn with the red icon; it is put back to the round icon before
     * another one is highlighted, and reset to null on each camera-idle event.
     */
    private com.google.android.gms.maps.model.c_2 selectedMarker;
    /**
     * The same list object is published as GoPaddlingData.paddlingInMap, so other readers see it
     * being cleared before each query and refilled when results arrive.
     */
    private List<Paddling> paddlings;
    private e.a.a.a.f_2 markerCallback;
    private AlgoliaSearchService apiClient;
    private i_2 locationIndex;
    private e.e.f.a.f.c_2<ClusterPaddling> clusterManager;
    private ClusterRenderer clusterRenderer;
    private ClusterPaddling selectedItem;
    /**
     * True until some path sets the first camera position; while true, the camera-idle listener
     * and saveMapState do not store the map's centre as the remembered one.
     */
    private boolean initialCameraPending = true;

    /**
     * Called from l(), so the icons stay null before the map is ready; showPaddlingInfo checks two
     * of them for null for that reason.
     */
    private void loadMarkerIcons() {
        roundMarkerIcon = AppUtils.toBitmapDescriptor(f0().getDrawable(R.drawable.ic_red_round_marker));
        redMarkerIcon = AppUtils.toBitmapDescriptor(f0().getDrawable(R.drawable.ic_red_marker));
        userMarkerIcon = AppUtils.toBitmapDescriptor(f0().getDrawable(R.drawable.ic_blue_user_marker));
    }

    @Override
    public View P0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view, wires the three buttons and registers this fragment with the child map
        // fragment so that l() is called later.
        rootView = inflater.inflate(R.layout.fragment_paddling_map, container, false);
        rootLayout = rootView.findViewById(R.id.llRootLayout);
        zoomButton = rootView.findViewById(R.id.zoomLocation);
        zoomButton.setOnClickListener(view -> centerOnUserLocation());
        rootView.findViewById(R.id.viewLocationDetails).setOnClickListener(view -> openLocationDetails());
        rootView.findViewById(R.id.addToPlan).setOnClickListener(view -> {
            DraftCache.getInstance(S()).addPaddling(selectedPaddling);
            activity.openTripPlan();
        });
        context = L();
        SupportMapFragment mapFragment = (SupportMapFragment) this.R().c(R.id.gmap);
        if (mapFragment != null) {
            mapFragment.h2(this);
        }
        // The location callback may arrive before or after l(); it only sets the camera (zoom
        // 11.7) if the map already exists and nothing has set the start position yet, otherwise
        // l() uses the stored userLocation.
        if (GoPaddlingData.getInstance().permittedLocation) {
            LocationProvider.requestLocation(context, location -> {
                userLocation = GeoUtils.toLatLng(location);
                if (map != null && initialCameraPending) {
                    map.i(com.google.android.gms.maps.b.b(userLocation, 11.7f));
                    this.activity.setUserLatLng(userLocation);
                    initialCameraPending = false;
                }
                updateLocationButton();
            });
        }
        // With no fix yet, falls back to the position the activity last stored, so the button icon
        // below reflects it.
        if (activity != null){
            if (userLocation == null) {
                userLocation = activity.getUserLatLng();
            }
        }
        updateLocationButton();
        AppUtils.setupToolbar(context, rootView.findViewById(R.id.toolbar_home), "nav_paddling_map");
        new com.google.android.gms.maps.model.d_2().k0(roundMarkerIcon);
        return rootView;
    }

    @Override
    public void I0(Context context) {
        // The cast throws ClassCastException if the host is anything other than ActivityMain.
        super.I0(context);
        activity = (ActivityMain) L();
    }

    /**
     * Zoom comes from the shared state. If a camera position is still pending it is set here;
     * otherwise a user marker is created once and later moved by animateMarker. A null latLng
     * keeps the previous userLocation.
     */
    public void updateUserLocation(LatLng latLng) {
        float zoomLevel = GoPaddlingData.getInstance().mapCurrentZoom;
        if (userLocation == null) {
            updateLocationButton();
            showGpsFixedIcon();
        }
        if (latLng != null) {
            userLocation = latLng;
        }
        if (map != null) {
            if (initialCameraPending) {
                map.i(com.google.android.gms.maps.b.b(userLocation, zoomLevel));
                initialCameraPending = false;
            } else if (userMarker == null) {
                com.google.android.gms.maps.model.d_2 markerOptions = new com.google.android.gms.maps.model.d_2();
                markerOptions.I0(userLocation);
                markerOptions.k0(userMarkerIcon);
                userMarker = map.a(markerOptions);
            } else {
                animateMarker(userMarker, latLng, false);
            }
        }
    }

    /**
     * Only acts with the both location permissions granted and a known position; in every other
     * case it asks the activity to start location requests instead.
     */
    private void centerOnUserLocation() {
        if (activity == null){
            activity = (ActivityMain) L();
        }
        if (activity != null) {
            if (userLocation != null){
                if (androidx.core.content.a.a(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && androidx.core.content.a.a(context, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    // Before the map is ready there is no camera to move.
                    if (map != null)
                        map.c(com.google.android.gms.maps.b.a(userLocation));
                } else {
                    activity.startLocationRequests();
                }
            }else {
                activity.startLocationRequests();
            }
        }
    }

    /**
     * The button is looked up again from rootView each time, and its icon only changes when D0()
     * holds and L() is non-null.
     */
    private void updateLocationButton() {
        if (rootView != null){
            zoomButton = rootView.findViewById(R.id.zoomLocation);
        }
        if (D0() && zoomButton != null) {
            if (L() != null) {
                if (userLocation != null) {
                    zoomButton.setImageDrawable(androidx.core.content.a.e(L(), R.drawable.ic_black_gps_fixed));
                } else {
                    zoomButton.setImageDrawable(androidx.core.content.a.e(L(), R.drawable.ic_red_location_disabled));
                }
            }
        }
    }

    /**
     * Clearing userLocation as well means the next updateUserLocation takes its no-location branch
     * and creates a fresh marker instead of animating the removed one.
     */
    public void removeUserMarker() {
        if (userMarker != null){
            userMarker.d();
            userMarker = null;
            userLocation = null;
        }
    }

    /**
     * Undoes a picked location: restores the default status text, hides the back button and info
     * panel and reverts the highlighted marker's icon, printing any exception from that marker.
     */
    public void clearLocationSelection() {
        if (rootView != null){
            ((TextView)rootView.findViewById(R.id.map_status)).setText("Paddling Location");
        }
        hasSelectedLocation = false;
        selectedLatLng = null;
        if (selectedMarker != null){
            try {
                selectedMarker.e(roundMarkerIcon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (rootView != null){
            rootView.findViewById(R.id.map_back).setVisibility(View.GONE);
            rootView.findViewById(R.id.infoLocation).setVisibility(View.GONE);
        }
    }

    @Override
    public void T0() {
        super.T0();
        // Any location selection is cleared whenever T0 runs.
        clearLocationSelection();
    }

    /**
     * Moves a marker to toPosition over 500 ms with frames posted on a Handler of the calling
     * thread; the only caller passes false for hideMarker. Nothing happens for a null marker or
     * target.
     */
    private void animateMarker(com.google.android.gms.maps.model.c_2 marker, LatLng toPosition, boolean hideMarker) {
        if (marker == null || toPosition == null) return;
        Handler handler = new Handler();
        long start = SystemClock.uptimeMillis();
        com.google.android.gms.maps.g_2 projection = map.g();
        LatLng startLatLng = projection.a(projection.c(marker.a()));
        Interpolator interpolator = new LinearInterpolator();
        handler.post(new Runnable() {
            public void run() {
                try {
                    long elapsed = SystemClock.uptimeMillis() - start;
                    float t = interpolator.getInterpolation(Math.min(1f, elapsed / 500f));
                    // Linear blend between the fixed start and the target. At 250 ms t is 0.5, so
                    // the marker sits at the midpoint. Frames are re-posted every 16 ms until t
                    // reaches 1, where it stays, so the last frame ends on the target.
                    double lng = t * toPosition.e + (1 - t) * startLatLng.e;
                    double lat = t * toPosition.d + (1 - t) * startLatLng.d;
                    marker.f(new LatLng(lat, lng));
                    if (t < 1.0) {
                        handler.postDelayed(this, 16);
                    } else {
                        // Runs once, on the final frame, after the marker has reached the target.
                        marker.g(!hideMarker);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Records the pick so later marker loads highlight the item at that point, then sets the
     * camera at zoom 11.7.
     */
    public void showPickedLocationOnMap(LatLng latLng) {
        if (L() instanceof ActivityMain) {
            ((ActivityMain) L()).trackScreenView("View_Location_on_Map");
        }
        hasSelectedLocation = true;
        selectedLatLng = latLng;
        map.i(com.google.android.gms.maps.b.b(latLng, 11.7f));
    }

    @Override
    public void onPageShown() {
        // The screen view is only logged when the host is ActivityMain.
        super.onPageShown();
        if (L() instanceof ActivityMain) {
            ((ActivityMain) L()).trackScreenView("View_Main_Map");
        }
    }

    @Override
    public void f1() {
        super.f1();
        // Setup only happens when the view exists; the menu listener switches the map type to 1
        // when fabMenu.s() holds, then resets the menu icon to the layers drawable.
        if (rootView != null){
            fabMenu = rootView.findViewById(R.id.floatingmenu);
            fabMenu.setIconAnimated(false);
            fabMenu.setOnMenuButtonClickListener(view -> {
                if (fabMenu.s()) {
                    map.j(1);
                }
                fabMenu.getMenuIconView().setImageDrawable(androidx.core.content.a.e(J1(), R.drawable.ic_black_layers));
                fabMenu.u(true);
            });
            activity = (ActivityMain) L();
        }
    }

    /**
     * Unlike updateLocationButton, sets the disabled icon without checking D0() or userLocation.
     */
    public void showLocationDisabledIcon() {
        if (rootView != null){
            zoomButton = rootView.findViewById(R.id.zoomLocation);
        }
        if (L() != null) {
            if (zoomButton != null) {
                zoomButton.setImageDrawable(androidx.core.content.a.e(L(), R.drawable.ic_red_location_disabled));
            }
        }
    }

    @Override
    public void l(com.google.android.gms.maps.c_2 gMaps) {
        map = gMaps;
        loadMarkerIcons();
        LatLng lastKnownCenterLocation = GoPaddlingData.getInstance().mapCenterLatlng;
        float zoomLevel = GoPaddlingData.getInstance().mapCurrentZoom;
        if (userLocation != null) {
            if (lastKnownCenterLocation == null) {
                map.i(com.google.android.gms.maps.b.b(userLocation, zoomLevel));
            } else {
                map.i(com.google.android.gms.maps.b.b(lastKnownCenterLocation, zoomLevel));
            }
            initialCameraPending = false;
        }
        if (hasSelectedLocation) {
            if (selectedLatLng != null) {
                map.i(com.google.android.gms.maps.b.b(selectedLatLng, zoomLevel));
            }
        }
        map.h().a(false);
        clusterManager = new e.e.f.a.f.c_2<>(activity, map);
        clusterRenderer = new ClusterRenderer(S(), map, clusterManager);
        // Re-selects an item the renderer reports as drawn with its selected flag, so the info
        // panel survives a marker rebuild.
        clusterRenderer.setSelectedItemRenderedListener((item, marker) -> {
            item.selected = true;
            showPaddlingInfo(marker);
            selectedItem = item;
        });
        clusterManager.l(clusterRenderer);
        // Returning true marks the click as handled after showing the panel; without a rendered
        // marker the item is still stored as selected.
        clusterManager.j(item -> {
            com.google.android.gms.maps.model.c_2 marker = clusterRenderer.D(item);
            item.selected = true;
            if (marker != null) {
                showPaddlingInfo(marker);
            }
            selectedItem = item;
            return true;
        });
        // Hides the info panel, puts the highlighted marker back to the round icon and drops every
        // selection reference.
        map.l(location -> {
            if (infoLayout != null) {
                infoLayout.setVisibility(View.GONE);
            }
            if (selectedMarker != null) {
                try {
                    selectedMarker.e(roundMarkerIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The selection is dropped even when a camera move has already let go of its marker.
            selectedLatLng = null;
            selectedItem = null;
        });
        // On each idle event the highlight reference is dropped, zoom and centre are saved once
        // the start camera is set, and saveMapState reloads locations for the new view.
        map.k(() -> {
            if (map != null) {
                selectedMarker = null;
                map.d();
                if (!initialCameraPending) {
                    GoPaddlingData.getInstance().mapCurrentZoom = map.e().e;
                    GoPaddlingData.getInstance().mapCenterLatlng = map.e().d;
                }
                saveMapState();
            }
        });
        map.m(clusterManager);
    }

    /**
     * The radius is capped at 160467.203125 and then truncated to int, so 200000.0 becomes 160467
     * and 5000.7 becomes 5000.
     */
    private void saveMapState() {
        // Search radius around the camera centre, capped before querying
        double radius = GeoUtils.computeBoundsRadius(map.g().b());
        if (radius > 160467.203125) {
            radius = 160467.203125;
        }
        LatLng center = map.e().d;
        loadPaddlingsAround(center, (int) radius);
        // Like the camera-idle listener, the map's view is not stored as the centre while a
        // location fix is still to place the camera; without location nothing is pending.
        if (!initialCameraPending || !GoPaddlingData.getInstance().permittedLocation) {
            GoPaddlingData.getInstance().mapCenterLatlng = center;
        }
    }

    /**
     * Scales by densityDpi over the default density of 160; at 480 dpi the factor is 3, so 52 dp
     * gives 156 px.
     */
    private static float dpToPx(float dp, Context context) {
        float density = context.getResources().getDisplayMetrics().densityDpi;
        return dp * (density / DisplayMetrics.DENSITY_DEFAULT);
    }

    // Whether the marker lies in the bottom strip covered by the info panel
    private boolean isMarkerUnderSheet(com.google.android.gms.maps.model.c_2 marker) {
        LatLng latLng = marker.a();
        Point point = map.g().c(latLng);
        int sheetHeight = Math.round(dpToPx(52, context));
        int sheetTop = rootLayout.getHeight() - sheetHeight;
        int bufferPixels = Math.round(dpToPx(15, context));
        return point.y >= sheetTop + bufferPixels;
    }

    /**
     * The previous highlight is reverted first, then the new marker turns red and the string it
     * carries is parsed as JSON into the Paddling shown and stored for the detail and plan
     * buttons.
     */
    private void showPaddlingInfo(com.google.android.gms.maps.model.c_2 marker) {
        if (selectedMarker != null && roundMarkerIcon != null){
            try {
                selectedMarker.e(roundMarkerIcon);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (redMarkerIcon != null){
            marker.e(redMarkerIcon);
        }
        String markerData = marker.b();
        Paddling paddling = new e.e.e.f_2().j(markerData, Paddling.class);
        selectedPaddling = paddling;
        String distance;
        if (userLocation != null){
            Location pLoc = GeoUtils.toLocation("", userLocation);
            // Any preference other than exactly "km" is shown in miles.
            if (GoPaddlingData.getInstance().distancePrefence.equals("km")) {
                distance = paddling.distanceKilometers(pLoc);
            } else {
                distance = paddling.distanceMiles(pLoc);
            }
        }else {
            if (GoPaddlingData.getInstance().distancePrefence.equals("km")) {
                distance = "?? km";
            } else {
                distance = "?? mi";
            }
        }
        String title = marker.c();
        ((TextView)rootView.findViewById(R.id.nameLocation)).setText(title);
        ((TextView)rootView.findViewById(R.id.nameBodyOfWater)).setText(paddling.bodyOfWaterText());
        ((TextView)rootView.findViewById(R.id.distanceLocation)).setText(distance);
        infoLayout = rootView.findViewById(R.id.infoLocation);
        infoLayout.setVisibility(View.VISIBLE);
        selectedMarker = marker;
        // Recentres the camera on the marker only when the panel would cover it.
        if (isMarkerUnderSheet(marker)){
            map.c(com.google.android.gms.maps.b.a(marker.a()));
        }
    }

    /**
     * Does nothing when no paddling has been selected yet.
     */
    private void openLocationDetails() {
        if (selectedPaddling != null){
            activity.showPaddling(selectedPaddling);
        }
    }

    /**
     * Does nothing if L() is null when called or the map is not ready on the UI thread. Items
     * without a geolocation are reported and skipped.
     */
    private void showPaddlingMarkers(List<ClusterPaddling> mPaddlings) {
        if (L() != null) {
            L().runOnUiThread(() -> {
                if (map != null) {
                    map.d();
                    clusterManager.e();
                    LatLngBounds bounds = map.g().b().h;
                    for (ClusterPaddling paddling : mPaddlings) {
                        if (paddling.getGeoloc() == null) {
                            FirebaseCrashlytics.getInstance().c("This Paddle is abnormal, id: " + paddling.objectID() + " title: " + paddling.getTitle() + " location " + paddling.getGeoloc());
                            continue;
                        }
                        // An item is added only if it is inside the current view and not already
                        // in the list by equals; items outside the view are removed from the list
                        // instead.
                        if (bounds.k(paddling.getLatLng()) && !paddlings.contains(paddling)) {
                            if (hasSelectedLocation) {
                                if (selectedLatLng != null) {
                                    Location selectedLocation = GeoUtils.toLocation("", selectedLatLng);
                                    if (GeoUtils.isSameLocation(paddling.getLocation(), selectedLocation)) {
                                        paddling.selected = true;
                                    }
                                }
                            }
                            // A selection is restored by location match, so an item picked before
                            // a reload stays highlighted after it.
                            if (selectedItem != null){
                                Location selectedLocation = GeoUtils.toLocation("", selectedItem.getLatLng());
                                if (GeoUtils.isSameLocation(paddling.getLocation(), selectedLocation)) {
                                    paddling.selected = true;
                                }
                            }
                            paddlings.add(paddling);
                            clusterManager.d(paddling);
                        }else {
                            paddlings.remove(paddling);
                        }
                    }
                    try {
                        // An IllegalArgumentException from the cluster step is reported rather
                        // than thrown, and the user marker and zoom steps still run.
                        clusterManager.f();
                    } catch (IllegalArgumentException e) {
                        FirebaseCrashlytics.getInstance().c("Clustering Error" + e);
                    }
                    // The user marker is created again after each reload.
                    addUserMarker();
                    adjustZoom();
                }
            });
        }
    }

    /**
     * Runs on a new thread per response; a null object or one without a "hits" member is ignored,
     * and only the parsed list is handed on to the UI thread.
     */
    private void fetchPaddlings(JSONObject data) {
        new Thread() {
            public void run() {
                if (data != null) {
                    l_2 hitsObject = q.d(data.toString()).h().w("hits");
                    if (hitsObject != null) {
                        String hitsJson = hitsObject.toString();
                        try {
                            // Any RuntimeException from parsing is reported together with the raw
                            // hits text and drops that response.
                            List<ClusterPaddling> mPaddlings = new e.e.e.f_2().k(hitsJson, new TypeToken<List<ClusterPaddling>>() { }.getType());
                            showPaddlingMarkers(mPaddlings);
                        } catch (RuntimeException err) {
                            // a missing field, or a field whose type does not fit the model
                            FirebaseCrashlytics.getInstance().c("MalformedJSONException: " + hitsJson);
                        }
                    }
                }
            }
        }.start();
    }

    // Moves the camera in again when the map is zoomed out too far
    private void adjustZoom() {
        // Only when the zoom is below 8.5 is a camera update built around the current centre with
        // 168 padding.
        if (map != null) {
            float userZoom = map.e().e;
            int mapPadding = 168;
            if (userZoom < 8.5f) {
                if (L() != null) {
                    com.google.android.gms.maps.a update = MapOverlays.cameraUpdateAround(L(), map.e().d, mapPadding);
                    map.b(update);
                }
            }
        }
    }

    /**
     * Each call with a known position creates another marker and keeps only the newest in
     * userMarker.
     */
    private void addUserMarker() {
        if (userLocation != null) {
            com.google.android.gms.maps.model.d_2 markerOptions = new com.google.android.gms.maps.model.d_2();
            markerOptions.I0(userLocation);
            markerOptions.k0(userMarkerIcon);
            userMarker = map.a(markerOptions);
        }
    }

    /**
     * Client, index, list and callback are created on first use and reused after that. The list is
     * cleared before the reply arrives, and the callback ignores its exception argument, passing
     * only the JSON object on.
     */
    private void loadPaddlingsAround(LatLng position, int range) {
        if (apiClient == null) {
            apiClient = new AlgoliaSearchService(context);
            locationIndex = apiClient.getIndex("production_locations");
        }
        if (paddlings == null) {
            paddlings = new ArrayList<>();
        }
        if (markerCallback == null) {
            markerCallback = (jsonObject, algoliaException) -> fetchPaddlings(jsonObject);
        }
        j_2 query = apiClient.buildGeoQuery(position, range);
        paddlings.clear();
        locationIndex.a(query, markerCallback);
        GoPaddlingData.getInstance().paddlingInMap = paddlings;
    }

    /**
     * Only the view with id satellite switches the map to type 2 and shows the mountain icon.
     */
    public void onSatelliteClick(Context context, View view) {
        if (map != null) {
            if (view.getId() == R.id.satellite) {
                map.j(2);
                fabMenu.getMenuIconView().setImageDrawable(androidx.core.content.a.e(context, R.drawable.ic_black_mountain));
                fabMenu.u(true);
            }
        }
    }

    /**
     * Sets the fixed-position icon without checking D0() or userLocation.
     */
    public void showGpsFixedIcon() {
        if (rootView != null){
            zoomButton = rootView.findViewById(R.id.zoomLocation);
        }
        if (L() != null) {
            if (zoomButton != null) {
                zoomButton.setImageDrawable(androidx.core.content.a.e(L(), R.drawable.ic_black_gps_fixed));
            }
        }
    }

    /**
     * Requires rootView. Without a user position the city takes the camera at zoom 11.7 and the
     * pending flag is cleared so a later fix does not pull the view away; with one, a camera
     * update built from the city position alone is used.
     */
    public void showCity(City city) {
        if (rootView != null){
            activity.setCurrentScreen("city");
            String cityDetails = city.local_name() + ", " + AddressFormatter.formatState(city.getState());
            TextView cityTxt = rootView.findViewById(R.id.map_status);
            cityTxt.setText(cityDetails);
            rootView.findViewById(R.id.infoLocation).setVisibility(View.GONE);
            if (userLocation == null) {
                initialCameraPending = false;
                map.i(com.google.android.gms.maps.b.b(city.getLatLng(), 11.7f));
            } else {
                map.i(com.google.android.gms.maps.b.a(city.getLatLng()));
            }
        }
    }
}
