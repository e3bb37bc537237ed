// Stand-in for Google Maps' MapFragment (maps.d_2), a framework fragment whose view is a MapView.
package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class d_2 extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This fragment offers no getMapAsync, unlike the library's.
        return new MapView(inflater.getContext());
    }
}
