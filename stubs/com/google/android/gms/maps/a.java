// Stand-in for Google Maps' CameraUpdate (maps.a): a target and/or zoom, or bounds to fit with padding.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class a {
    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;
    final int padding;

    a(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.padding = padding;
    }
}
