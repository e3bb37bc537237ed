/*
 * Geometry helpers built on android.location.Location and LatLng: a radius derived from the four
 * corners of a region, exact location comparison, distances rounded to two decimals, and
 * conversions between the two point types.
 */
package com.veltania.paddling.MainPagePack.utils;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

public class GeoUtils {
    public static double computeBoundsRadius(com.google.android.gms.maps.model.i_2 region) {
        LatLng farRight = region.g;
        LatLng farLeft = region.f;
        LatLng nearRight = region.e;
        LatLng nearLeft = region.d;

        final float[] distanceWidth = new float[1];
        final float[] distanceHeight = new float[1];

        // Distances across the region in both directions; the larger one is scaled by 3/5
        Location.distanceBetween((farLeft.d + nearLeft.d) / 2, farLeft.e, (farRight.d + nearRight.d) / 2, farRight.e, distanceWidth);
        Location.distanceBetween(farRight.d, (farRight.e + farLeft.e) / 2, nearRight.d, (nearRight.e + nearLeft.e) / 2, distanceHeight);

        // distanceBetween writes meters into element 0 of each array; for a width of 10000 m and a
        // height of 6000 m the result is 10000 * 3 / 5 = 6000 m.
        final float max = (distanceWidth[0] > distanceHeight[0]) ? distanceWidth[0] : distanceHeight[0];

        return (max * 3f / 5f);
    }

    public static boolean isSameLocation(Location location1,
                                         Location location2) {
        // Compares with exact double equality and no tolerance; other fields such as altitude or
        // time are ignored.
        return  location1.getLatitude() == location2.getLatitude() &&
                location1.getLongitude() == location2.getLongitude();
    }

    public static double distanceKm(Location location1, Location location2) {
        // distanceTo gives meters, so 1234.5 m becomes 1.2345 km and then 1.23.
        return roundTo2Decimals(location1.distanceTo(location2) / 1000);
    }

    public static double distanceMiles(Location location1, Location location2) {
        // The factor converts meters to miles, so 1609.344 m gives 1.0.
        return roundTo2Decimals(location1.distanceTo(location2) * 0.000621371192);
    }

    private static double roundTo2Decimals(double d) {
        final long power = (long) Math.pow(10, 2);

        // Scales by 100, rounds to the nearest long and divides back: 0.126 gives 12.6, rounds to
        // 13, and returns 0.13.
        return Math.round(d * power) / (double) power;
    }

    public static LatLng toLatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    public static Location toLocation(String locationProvider, LatLng latLng) {
        Location location = new Location(locationProvider);
        location.setLatitude(latLng.d);
        location.setLongitude(latLng.e);

        return location;
    }
}
