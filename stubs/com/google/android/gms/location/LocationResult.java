// Stand-in for Play services' LocationResult: k = getLocations.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public class LocationResult {
    private final List<Location> locations;

    public LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public List<Location> k() {
        return locations;
    }
}
