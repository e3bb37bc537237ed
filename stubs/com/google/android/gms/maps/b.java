// Stand-in for Google Maps' CameraUpdateFactory (maps.b): a = newLatLng, b = newLatLngZoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class b {
    public static a a(LatLng target) {
        return new a(target, Float.NaN);
    }

    public static a b(LatLng target, float zoom) {
        return new a(target, zoom);
    }
}
