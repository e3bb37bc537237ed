// Stand-in for Google Maps' Marker (model.c_2): a marker kept by the stand-in map; changes redraw the map view.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.RectF;

import java.util.List;

public class c_2 {
    private final List<c_2> owner;
    private final Runnable redraw;
    private final String title, snippet;
    private final float anchorU, anchorV;
    private LatLng position;
    private a icon;
    private boolean visible = true;

    public c_2(d_2 options, List<c_2> owner, Runnable redraw) {
        this.owner = owner;
        this.redraw = redraw;
        position = options.position;
        icon = options.icon;
        title = options.title;
        snippet = options.snippet;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
    }

    public LatLng a() {
        return position;
    }

    public String b() {
        return snippet;
    }

    public String c() {
        return title;
    }

    public void d() {
        owner.remove(this);
        redraw.run();
    }

    public void e(a icon) {
        this.icon = icon;
        redraw.run();
    }

    public void f(LatLng position) {
        this.position = position;
        redraw.run();
    }

    public void g(boolean visible) {
        this.visible = visible;
        redraw.run();
    }

    public boolean isVisible() {
        return visible;
    }

    public Bitmap getIconBitmap() {
        return icon == null ? null : icon.bitmap;
    }

    /** Screen rectangle the marker covers when its position is at the given point (a 16 dp dot without icon). */
    public RectF getArea(Point at, float density) {
        // With no icon the area is a 16 dp dot, where the library shows its default pin.
        float w = icon == null ? 16 * density : icon.bitmap.getWidth();
        float h = icon == null ? 16 * density : icon.bitmap.getHeight();
        float left = at.x - anchorU * w, top = at.y - anchorV * h;
        return new RectF(left, top, left + w, top + h);
    }
}
