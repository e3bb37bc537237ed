// Stand-in for Google Maps' CameraPosition: target d and zoom e.
package com.google.android.gms.maps.model;

/**
 * No tilt or bearing is held, unlike the library's camera position.
 */
public class CameraPosition {
    public final LatLng d;
    public final float e;

    public CameraPosition(LatLng target, float zoom) {
        d = target;
        e = zoom;
    }
}
