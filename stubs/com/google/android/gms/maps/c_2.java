// Stand-in for Google Maps' GoogleMap (maps.c_2): markers, camera, map type and listeners in memory; calls back map ready, clicks and camera idle.
package com.google.android.gms.maps;

import android.graphics.Point;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public interface d_2 {
        boolean k(com.google.android.gms.maps.model.c_2 marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private final View view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<com.google.android.gms.maps.model.c_2> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private int mapType = 1;
    private boolean idlePending;
    private OnCameraIdleListener idleListener;
    private OnMapClickListener clickListener;
    private d_2 markerClickListener;

    c_2(View view) {
        this.view = view;
    }

    void whenReady(f_2 callback) {
        main.post(() -> {
            callback.l(this);
            cameraMoved();
        });
    }

    public com.google.android.gms.maps.model.c_2 a(com.google.android.gms.maps.model.d_2 options) {
        com.google.android.gms.maps.model.c_2 marker = new com.google.android.gms.maps.model.c_2(options, markers, view::postInvalidate);
        markers.add(marker);
        view.postInvalidate();
        return marker;
    }

    public void b(a update) {
        move(update);
    }

    public void c(a update) {
        move(update);
    }

    public void d() {
        markers.clear();
        view.postInvalidate();
    }

    public CameraPosition e() {
        return new CameraPosition(target, zoom);
    }

    public int f() {
        return mapType;
    }

    public g_2 g() {
        return new g_2(target, zoom, width(), height(), density());
    }

    public UiSettings h() {
        return uiSettings;
    }

    public void i(a update) {
        move(update);
    }

    public void j(int type) {
        mapType = type;
        view.postInvalidate();
    }

    public void k(OnCameraIdleListener listener) {
        idleListener = listener;
    }

    public void l(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void m(d_2 listener) {
        markerClickListener = listener;
    }

    /** Markers on the map, oldest first. */
    public List<com.google.android.gms.maps.model.c_2> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** A click on the map at a position: the app's map-click listener gets it. */
    public void clickMap(LatLng point) {
        if (clickListener != null) clickListener.onMapClick(point);
    }

    /** A click on a marker: the app's marker-click listener first; unless it consumes it, the camera centres on the marker. */
    public void clickMarker(com.google.android.gms.maps.model.c_2 marker) {
        if (markerClickListener != null && markerClickListener.k(marker)) return;
        // Only centres the camera; the library's default also opens the marker's info window.
        move(b.a(marker.a()));
    }

    /** A tap at view pixel (x, y): the topmost visible marker there is clicked, otherwise the map at that position. */
    public void tap(float x, float y) {
        g_2 projection = g();
        float slop = 8 * density();
        for (int n = markers.size() - 1; n >= 0; n--) {
            com.google.android.gms.maps.model.c_2 marker = markers.get(n);
            RectF area = marker.getArea(projection.c(marker.a()), density());
            area.inset(-slop, -slop);
            if (marker.isVisible() && area.contains(x, y)) {
                clickMarker(marker);
                return;
            }
        }
        clickMap(projection.a(new Point(Math.round(x), Math.round(y))));
    }

    /**
     * Every camera change lands at once, with none of the motion of the library's animated moves.
     */
    private void move(a update) {
        if (update.target != null) target = update.target;
        if (!Float.isNaN(update.zoom)) zoom = clampZoom(update.zoom);
        view.postInvalidate();
        cameraMoved();
    }

    private void cameraMoved() {
        if (idlePending) return;
        idlePending = true;
        main.post(() -> {
            idlePending = false;
            if (idleListener != null) idleListener.onCameraIdle();
        });
    }

    private static float clampZoom(float value) {
        return Float.isNaN(value) || Float.isInfinite(value) ? 21 : Math.max(2, Math.min(21, value));
    }

    private int width() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    private int height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }
}
