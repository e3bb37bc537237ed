/*
 * Orders Paddling items by the value distance(location) returns for the location given at
 * construction, smallest first. Double.compareTo makes equal distances compare as 0.
 */
package com.veltania.paddling.MainPagePack.custom;

import android.location.Location;

import com.veltania.paddling.MainPagePack.models.Paddling;

import java.util.Comparator;

public class DistanceComparator implements Comparator<Paddling> {
    private Location location;

    public DistanceComparator(Location location) {
        this.location = location;
    }

    @Override
    public int compare(Paddling paddling0, Paddling paddling1) {
        Double distance0 = paddling0.distance(location);
        Double distance1 = paddling1.distance(location);
        return distance0.compareTo(distance1);
    }
}
