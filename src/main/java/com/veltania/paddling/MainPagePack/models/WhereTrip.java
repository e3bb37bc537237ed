/*
 * Holds the where-part of a trip: an ordered list of paddlings, free-text notes and a confirmEnd
 * flag that starts true.
 */
package com.veltania.paddling.MainPagePack.models;

import java.util.ArrayList;
import java.util.List;

public class WhereTrip {
    public boolean confirmEnd;
    public List<TripPaddling> paddlings;

    public String notes;

    public WhereTrip() {
        confirmEnd = true;
        paddlings = new ArrayList<>();
    }

    public void addToPaddlings(TripPaddling addMe) {
        paddlings.add(addMe);
    }

    /**
     * Needs at least one paddling; on an empty list get throws IndexOutOfBoundsException, and
     * getLast does the same.
     */
    public TripPaddling getFirst() {
        return paddlings.get(0);
    }

    public TripPaddling getLast() {
        return paddlings.get(paddlings.size() - 1);
    }
}
