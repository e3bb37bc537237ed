// Stand-in for Google Maps' SupportMapFragment: a fragment (d.l.a.d_2) whose view is a MapView; h2 = getMapAsync.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import d.l.a.d_2;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends d_2 {
    private final List<f_2> waiting = new ArrayList<>();
    private MapView mapView;

    @Override
    public View P0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(inflater.getContext());
        for (f_2 callback : waiting) mapView.getMap().whenReady(callback);
        waiting.clear();
        return mapView;
    }

    /** The map is handed to the callback on the main thread once the fragment's view exists. */
    public void h2(f_2 callback) {
        if (mapView != null) mapView.getMap().whenReady(callback);
        else waiting.add(callback);
    }
}
