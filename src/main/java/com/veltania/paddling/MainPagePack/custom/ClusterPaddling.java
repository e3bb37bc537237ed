/*
 * Adapts Paddling to interface b: w() returns getLatLng(), getTitle returns title(), and C1
 * returns what s of a new f_2 gives for this item. The selected flag starts false.
 */
package com.veltania.paddling.MainPagePack.custom;

import com.google.android.gms.maps.model.LatLng;
import com.veltania.paddling.MainPagePack.models.Paddling;

public class ClusterPaddling extends Paddling implements e.e.f.a.f.b {
    /**
     * Read by ClusterRenderer to decide whether to notify its selected-item listener.
     */
    public boolean selected = false;

    public ClusterPaddling() {
        super();
    }

    @Override
    public LatLng w() {
        return getLatLng();
    }

    @Override
    public String getTitle() {
        return title();
    }

    @Override public String C1() {
        return new e.e.e.f_2().s(this);
    }
}
