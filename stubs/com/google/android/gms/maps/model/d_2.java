// Stand-in for Google Maps' MarkerOptions (model.d_2): position, icon, title, snippet and anchor of a marker to add.
package com.google.android.gms.maps.model;

public class d_2 {
    LatLng position;
    a icon;
    String title, snippet;
    float anchorU = 0.5f, anchorV = 1f;

    public d_2 I0(LatLng position) {
        this.position = position;
        return this;
    }

    public d_2 k0(a icon) {
        this.icon = icon;
        return this;
    }

    public d_2 K0(String title) {
        this.title = title;
        return this;
    }

    public d_2 snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public d_2 k(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }
}
