// Stand-in for Google Maps' CameraUpdateFactory (maps.b): a = newLatLng, b = newLatLngZoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class b {
    public static a a(LatLng target) {
        return new a(target, Float.NaN, null, 0);
    }

    public static a b(LatLng target, float zoom) {
        return new a(target, zoom, null, 0);
    }

    public static a newLatLngBounds(LatLngBounds bounds, int padding) {
        return new a(null, Float.NaN, bounds, padding);
    }
}
