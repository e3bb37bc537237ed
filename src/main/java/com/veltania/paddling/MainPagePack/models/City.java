/*
 * Holds a city record whose coordinates sit in the "lat" and "lng" entries of _geoloc, and whose
 * state and local names come from the administrative and locale_names collections. The coordinate
 * accessors build getLocation, and the distance methods pass that together with a caller's
 * Location to GeoUtils to produce labelled strings.
 */
package com.veltania.paddling.MainPagePack.models;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.veltania.paddling.MainPagePack.utils.GeoUtils;

import e.e.e.i_2;
import e.e.e.l_2;
import e.e.e.o;

import java.util.ArrayList;
import java.util.List;

public class City {
    private i_2 administrative;
    private i_2 locale_names;
    //{"lat":37.34668,"lng":-80.04614}
    private o _geoloc;
    String country;
    private String country_code;

    int population;
    /**
     * get country code like 'US', 'GB' etc
     */
    public String getCountry_code() {
        return country_code;
    }

    public double latitude() {
        return _geoloc.w("lat").c();
    }

    public double longitude() {
        return _geoloc.w("lng").c();
    }

    /**
     * Needs at least one administrative entry: states() returns an empty list when administrative
     * is null or empty, and get(0) on that list throws.
     */
    public String getState() {
        return states().get(0);
    }

    public List<String> states() {
        List<String> states = new ArrayList<String>();
        if (administrative != null) {
            for (l_2 state : administrative) {
                states.add(state.k());
            }

        }
        return states;
    }
    /**
     * Returns "" when locale_names is null, because local_names() then holds a single empty
     * string; an empty but non-null locale_names leaves nothing at index 0.
     */
    public String local_name() {
        return local_names().get(0);
    }

    public Location getLocation() {
        Location locationA = new Location("");
        locationA.setLatitude(_geoloc.w("lat").c());
        locationA.setLongitude(_geoloc.w("lng").c());
        return locationA;
    }

    public LatLng getLatLng() {
        double latitude = _geoloc.w("lat").c();
        double longitude = _geoloc.w("lng").c();
        return new LatLng(latitude, longitude);
    }

    private double distance(Location locationB) {
        return GeoUtils.distanceMiles(locationB, getLocation());
    }

    public String distanceMiles(Location location) {
        if (location != null) {
            double distance = distance(location);
            // At 100 or more the value is cut to a whole number, so 123.7 gives "123 mi", while
            // 42.25 keeps its full double text, "42.25 mi".
            return (distance >= 100 ? String.valueOf((int) distance) : String.valueOf(distance)) + " mi";
        }
        return "?? mi";
    }

    public String distanceKilometers(Location locationB) {
        if (locationB != null) {
            double distanceKM = GeoUtils.distanceKm(locationB, getLocation());
            return (distanceKM >= 100 ? String.valueOf((int) distanceKM) : String.valueOf(distanceKM)) + " km";
        }
        return "?? km";
    }

    public List<String> local_names() {

        List<String> names = new ArrayList<String>();
        if (locale_names != null) {
            for (l_2 name : locale_names) {
                names.add(name.k());
            }
        } else {
            names.add("");
        }
        return names;
    }
}
