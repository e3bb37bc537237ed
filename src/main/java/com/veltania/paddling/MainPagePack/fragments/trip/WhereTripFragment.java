/*
 * Builds the list of paddling locations for a trip draft. k1 loads the WhereTrip from DraftCache,
 * shows its locations in a RecyclerView with drag and swipe support and its note in a text view,
 * then colors Next by the location count. Add location hands off to another tab. When exactly one
 * location is present and confirmEnd is set, f1 asks whether it is also the take-out and can
 * append it as the last stop. Next saves the note and draft and opens WhenTripFragment once there
 * are at least two locations.
 */
package com.veltania.paddling.MainPagePack.fragments.trip;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltania.paddling.MainPagePack.ActivityMain;
import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.adapters.TripPaddlingAdapter;
import com.veltania.paddling.MainPagePack.adapters.swipe.DividerDecoration;
import com.veltania.paddling.MainPagePack.adapters.swipe.SwipeCallback;
import com.veltania.paddling.MainPagePack.cache.DraftCache;
import com.veltania.paddling.MainPagePack.models.TripPaddling;
import com.veltania.paddling.MainPagePack.models.WhereTrip;

import d.l.a.d_2;

/**
 * Implements DragListener so the fragment can be handed to its own adapter and start a drag from a
 * row.
 */
public class WhereTripFragment extends d_2 implements TripPaddlingAdapter.DragListener {

    private WhereTrip trip;
    private TripPaddlingAdapter paddlingAdapter;
    private RecyclerView locationList;

    private ItemTouchHelper touchHelper;

    private View nextButton, dragMessage, selectAtLeastHint;

    private TextView routeNoteView;

    private View.OnClickListener addLocationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (L() != null) {
                ((ActivityMain) L()).openLocationTab();
            }
        }
    };

    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (L() != null) {
                // Uses the same more-than-one threshold as updateNextState; with fewer locations
                // the click does nothing and shows no message.
                if (trip.paddlings.size() > 1) {

                    // The note is read from the view only here, so text typed into it is kept only
                    // when Next succeeds.
                    trip.notes = routeNoteView.getText().toString();

                    DraftCache.getInstance(S()).setWhereTrip(trip);
                    ((ActivityMain) L()).showFragment(new WhenTripFragment());
                }
            }
        }
    };

    private void showTakeOutPrompt() {
        if (S() == null) {
            return;
        }

        // The only caller is f1, which calls it only when the list holds one entry, so index 0
        // exists; a null entry makes the question use the word "this".
        String name = trip.paddlings.get(0) != null? trip.paddlings.get(0).title : "this";
        String message = "Is " + name + " also your take-out location?";

        AlertDialog.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(S(), R.style.CustomAlertDialog);
        } else {
            builder = new AlertDialog.Builder(S());
        }

        builder.g(message);
        builder.j("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                TripPaddling first = trip.paddlings.get(0);
                // Yes appends the same first TripPaddling again, making it also the last stop;
                // with two entries Next becomes available.
                trip.paddlings.add(first);
                paddlingAdapter.i();

                // Both answers clear confirmEnd and save the draft, so f1 does not ask again.
                trip.confirmEnd = false;
                DraftCache.getInstance(S()).setWhereTrip(trip);
                updateNextState();

                dialog.dismiss();

            }
        });
        builder.h("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                trip.confirmEnd = false;
                DraftCache.getInstance(S()).setWhereTrip(trip);

                dialog.dismiss();
            }
        });
        builder.d(false);
        builder.a().show();
    }

    @Override
    public View P0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_where_trip, container, false);
    }

    @Override
    public void f1() {
        super.f1();

        // trip is assigned in k1, so this relies on k1 running first. The prompt needs a single
        // location, D0() true and confirmEnd set.
        if (trip.paddlings.size() == 1 && D0()) {
            if (trip.confirmEnd) {
                // only one location, prompt take out?
                showTakeOutPrompt();
            }
        }

        if (L() != null) {
            ((ActivityMain) L()).trackScreenView("Trip_Plan_Where");
        }

    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Called through the DragListener given to the adapter; touchHelper is created in k1, so a
        // drag before k1 would find it null.
        touchHelper.H(viewHolder);
    }

    @Override
    public void k1(View view, Bundle savedInstanceState) {
        super.k1(view, savedInstanceState);

        trip = DraftCache.getInstance(S()).getWhereTrip();

        view.findViewById(R.id.add_location).setOnClickListener(addLocationClickListener);

        selectAtLeastHint = view.findViewById(R.id.select_atleast);
        dragMessage = view.findViewById(R.id.drag_message);
        nextButton = view.findViewById(R.id.next);
        nextButton.setOnClickListener(nextClickListener);

        routeNoteView = view.findViewById(R.id.route_note);
        routeNoteView.setText(trip.notes);

        // The fragment is passed as the adapter's DragListener so onStartDrag can be reached from
        // a row.
        paddlingAdapter = new TripPaddlingAdapter(S(), this, trip.paddlings, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(S(), LinearLayoutManager.VERTICAL, false);

        locationList = view.findViewById(R.id.location_recycler);
        locationList.setHasFixedSize(true);
        locationList.setLayoutManager(layoutManager);
        locationList.setAdapter(paddlingAdapter);
        locationList.j(new DividerDecoration(S()));

        // The swipe callback is built around the adapter, and the ItemTouchHelper around that
        // callback.
        SwipeCallback swipeCallback = new SwipeCallback(paddlingAdapter);

        touchHelper = new ItemTouchHelper(swipeCallback);
        touchHelper.m(locationList);

        // UI
        updateNextState();

    }

    /**
     * Requests a new layout and redraw of the list; it does not notify the adapter of data
     * changes. Does nothing before k1 has found the list.
     */
    public void refreshList() {
        if (locationList != null) {
            locationList.requestLayout();
            locationList.invalidate();
        }
    }

    public void updateNextState() {
        // Counts the paddlings of the draft returned by DraftCache, not the trip field. More than
        // one shows the drag hint and the red pill; one or none shows the select-at-least hint and
        // the gray pill.
        if (DraftCache.getInstance(S()).getWhereTrip().paddlings.size() > 1) {

            selectAtLeastHint.setVisibility(View.GONE);
            dragMessage.setVisibility(View.VISIBLE);

            nextButton.setBackground(f0().getDrawable(R.drawable.bg_red_pill));
        } else {
            selectAtLeastHint.setVisibility(View.VISIBLE);
            dragMessage.setVisibility(View.GONE);

            nextButton.setBackground(f0().getDrawable(R.drawable.bg_gray_pill));
        }

    }
}
