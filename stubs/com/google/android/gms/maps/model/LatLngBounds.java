// Stand-in for Google Maps' LatLngBounds: a south-west/north-east box; k = contains (also across the date line).
package com.google.android.gms.maps.model;

public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        // South above north is not refused here; the library's constructor throws.
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public boolean k(LatLng point) {
        boolean inLng = southwest.e <= northeast.e ? southwest.e <= point.e && point.e <= northeast.e
                : southwest.e <= point.e || point.e <= northeast.e;
        return southwest.d <= point.d && point.d <= northeast.d && inLng;
    }
}
