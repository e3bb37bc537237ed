// Stand-in for Google Maps' VisibleRegion (model.i_2): corners d=near-left (SW), e=near-right (SE), f=far-left (NW), g=far-right (NE), and bounds h.
package com.google.android.gms.maps.model;

public class i_2 {
    public final LatLng d, e, f, g;
    public final LatLngBounds h;

    public i_2(LatLng nearLeft, LatLng nearRight, LatLng farLeft, LatLng farRight, LatLngBounds bounds) {
        d = nearLeft;
        e = nearRight;
        f = farLeft;
        g = farRight;
        h = bounds;
    }
}
