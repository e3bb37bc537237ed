package com.veltania.paddling.MainPagePack.fragments;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.veltania.paddling.MainPagePack.ActivityMain;
import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.VisibilityAwareFragment;
import com.veltania.paddling.MainPagePack.adapters.PaddlingAdapter;
import com.veltania.paddling.MainPagePack.custom.DistanceComparator;
import com.veltania.paddling.MainPagePack.models.GoPaddlingData;
import com.veltania.paddling.MainPagePack.models.Paddling;
import com.veltania.paddling.MainPagePack.utils.AppUtils;
import com.veltania.paddling.MainPagePack.utils.GeoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows the paddling locations of the map as a list.
 */
public class PaddlingListFragment extends VisibilityAwareFragment {

    /**
     * Cleared and refilled in place, never reassigned, because this object is passed to the
     * adapter.
     */
    private List<Paddling> paddlings = new ArrayList<>();
    private Context context;
    private Location currentLocation;
    private LatLng userLatLng;
    private ActivityMain mainActivity;
    private View rootView;

    private void populateList() {

        // Creating a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

        // create divider line
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);

        // create adapter for the recycler view
        RecyclerView.Adapter adapter = new PaddlingAdapter(mainActivity, paddlings, currentLocation);

        // get the recycler view and apply configurations
        RecyclerView recyclerView = rootView.findViewById(R.id.paddlingList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setAdapter(adapter);
        // The decoration is added again each time populateList runs.
        recyclerView.setHasFixedSize(true);

        // clear paddlings
        paddlings.clear();

        // add all the locations
        paddlings.addAll(GoPaddlingData.getInstance().paddlingInMap);

        // if we have the user's location sort the list
        if (userLatLng != null) {
            // Safe to use currentLocation here: L0 sets it only when userLatLng is non-null.
            Collections.sort(paddlings, new DistanceComparator(currentLocation));
        }

        // notify to update data
        adapter.notifyDataSetChanged();
    }

    @Override
    public void L0(Bundle savedInstanceState) {
        super.L0(savedInstanceState);
        context = L();
        // The cast throws ClassCastException if the host is not ActivityMain; a null host passes
        // through.
        mainActivity = (ActivityMain) L();
        if (mainActivity != null) {
            // get the user's location
            userLatLng = mainActivity.getUserLatLng();
        }
        // create location from the user's location
        if (userLatLng != null) {
            // Every later use of currentLocation depends on this; it stays null when no user
            // location is known.
            currentLocation = GeoUtils.toLocation("", userLatLng);
        }
    }

    @Override
    public View P0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment and get the toolbar
        rootView = inflater.inflate(R.layout.fragment_paddling_list, container, false);
        Toolbar toolbar = rootView.findViewById(R.id.toolbar_paddlinglist);
        // setup toolbar for the activity
        AppUtils.setupToolbar(L(), toolbar, "nav_paddling_list");
        // return final view
        return rootView;
    }

    @Override
    public void f1() {
        super.f1();
        // mainActivity is the host cast captured in L0.
        mainActivity.trackScreenView("Locations_List_View");
    }

    @Override
    public void k1(View view, Bundle savedInstanceState) {
        // populateList needs rootView, which is inflated in P0 before this runs.
        super.k1(view, savedInstanceState);
        // populate all the list
        populateList();
    }
}
