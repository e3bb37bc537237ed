/*
 * Holds the who-part of a trip: paddler and craft counts, both starting at zero, and an initially
 * empty paddler list.
 */
package com.veltania.paddling.MainPagePack.models;

import java.util.ArrayList;
import java.util.List;

public class WhoTrip {
    public int paddlerCount;
    public int craftCount;
    public List<Paddler> paddlers;

    public WhoTrip() {
        paddlerCount = 0;
        craftCount = 0;
        paddlers = new ArrayList<>();
    }
}
