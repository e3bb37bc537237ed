// Stand-in for Google Maps' LatLngBounds: a south-west/north-east box; k = contains (also across the date line).
package com.google.android.gms.maps.model;

public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public boolean k(LatLng point) {
        boolean inLng = southwest.e <= northeast.e ? southwest.e <= point.e && point.e <= northeast.e
                : southwest.e <= point.e || point.e <= northeast.e;
        return southwest.d <= point.d && point.d <= northeast.d && inLng;
    }

    public static class Builder {
        private double south = 90, north = -90, west = 180, east = -180;

        public Builder include(LatLng point) {
            south = Math.min(south, point.d);
            north = Math.max(north, point.d);
            west = Math.min(west, point.e);
            east = Math.max(east, point.e);
            return this;
        }

        public LatLngBounds build() {
            if (south > north) throw new IllegalStateException("no included points");
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
