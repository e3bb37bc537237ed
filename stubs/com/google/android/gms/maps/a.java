// Stand-in for Google Maps' CameraUpdate (maps.a): a target and/or zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class a {
    final LatLng target;
    final float zoom;

    a(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
