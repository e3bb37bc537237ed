// Stand-in for Google Maps' LatLng: latitude d (clamped to ±90) and longitude e (wrapped to -180..180).
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double d;
    public final double e;

    public LatLng(double latitude, double longitude) {
        d = Math.max(-90, Math.min(90, latitude));
        e = longitude >= -180 && longitude < 180 ? longitude : ((longitude - 180) % 360 + 360) % 360 - 180;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LatLng && ((LatLng) other).d == d && ((LatLng) other).e == e;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(d) * 31 + Double.hashCode(e);
    }

    @Override
    public String toString() {
        return "lat/lng: (" + d + "," + e + ")";
    }
}
