// Stand-in for Google Maps' PolygonOptions (model.g_2): outline, holes, fill colour and stroke width of a polygon.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    private final List<LatLng> points = new ArrayList<>();
    private final List<List<LatLng>> holes = new ArrayList<>();
    private int fillColor;
    private float strokeWidth = 10;

    public g_2 p(int color) {
        fillColor = color;
        return this;
    }

    public g_2 k(Iterable<LatLng> outline) {
        for (LatLng point : outline) points.add(point);
        return this;
    }

    public g_2 l(Iterable<LatLng> hole) {
        List<LatLng> ring = new ArrayList<>();
        for (LatLng point : hole) ring.add(point);
        holes.add(ring);
        return this;
    }

    public g_2 t0(float width) {
        strokeWidth = width;
        return this;
    }
}
