/*
 * Hosts a TripIndexFragment in the placeholder container and swaps it in or out as the page's
 * visibility changes. The child is created once and keeps a refresh listener: if pendingOpen was
 * set, it opens WhereTripFragment through the activity, and it clears the flag in every case.
 * viewCreated is true from P0 until Q0, so b2 runs transactions only while a view exists.
 */
package com.veltania.paddling.MainPagePack.fragments;

import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.veltania.paddling.MainPagePack.ActivityMain;
import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.fragments.trip.TripIndexFragment;
import com.veltania.paddling.MainPagePack.fragments.trip.WhereTripFragment;

import d.l.a.d_2;
import d.l.a.o;

public class TripPlansFragment extends d_2 {

    /**
     * Public; read and cleared by the refresh listener.
     */
    public boolean pendingOpen = false;
    private TripIndexFragment plansFragment;
    private boolean viewCreated = false;

    @Override
    public void L0(Bundle savedInstanceState) {
        super.L0(savedInstanceState);

        // Created once per instance, so repeated calls keep the same child and listener.
        if (plansFragment == null) {
            plansFragment = new TripIndexFragment();
            plansFragment.setRefreshListener(() -> {
                if (pendingOpen && L() != null) {
                    ((ActivityMain) L()).showFragment(new WhereTripFragment());
                }
                pendingOpen = false;
            });
        }
    }

    @Override
    public View P0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trip_plans, container, false);
        viewCreated = true;

        // The child is placed here only when q0() holds; otherwise b2 places it when the page
        // becomes visible.
        if (q0()) {
            o ft = R().a();
            ft.j(R.id.placeholder, plansFragment);
            ft.e();
        }

        return view;
    }

    @Override
    public void Q0() {
        super.Q0();
        viewCreated = false;
    }

    @Override
    public void b2(boolean visible) {
        super.b2(visible);

        if (viewCreated) {
            o ft;

            if (visible) {
                ft = R().a();
                ft.j(R.id.placeholder, plansFragment);
            } else {
                // When hidden, the whole back stack of R() is popped before the child is passed to
                // ft.i.
                R().k(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                ft = R().a();
                ft.i(plansFragment);
            }

            ft.e();
        }
    }
}
