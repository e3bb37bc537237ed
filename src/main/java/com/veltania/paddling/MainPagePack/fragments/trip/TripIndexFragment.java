/*
 * Shows the saved trip plans and a single row for a draft trip. k1 refills the shared trips list
 * from TripPlanCache, sorts it with TripPlanDateComparator and hands it to TripPlanAdapter. When
 * DraftCache has a draft, k1 then shows the draft row with its date and start location. The edit
 * toggle flips the adapter's editMode and hides the add button; while a draft exists, it also
 * turns the draft's chevron into a delete icon that clears the draft after confirmation. The add
 * button and the draft row both open WhereTripFragment, and P0 stores the views that k1, the
 * listeners and updateEmptyState use, so it must run first.
 */
package com.veltania.paddling.MainPagePack.fragments.trip;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.clans.fab.FloatingActionButton;
import com.veltania.paddling.MainPagePack.ActivityMain;
import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.adapters.TripPlanAdapter;
import com.veltania.paddling.MainPagePack.cache.DraftCache;
import com.veltania.paddling.MainPagePack.cache.TripPlanCache;
import com.veltania.paddling.MainPagePack.custom.TripPlanDateComparator;
import com.veltania.paddling.MainPagePack.listeners.CompletionListener;
import com.veltania.paddling.MainPagePack.models.TripPlan;

import d.l.a.d_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TripIndexFragment extends d_2 {
    private TripPlanAdapter tripAdapter;
    /**
     * The adapter keeps this same list instance, so k1 refills it in place instead of assigning a
     * new list.
     */
    private List<TripPlan> trips = new ArrayList<>();
    private View noDraftView;
    private View draftItem;
    private TextView editToggle;
    private FloatingActionButton addButton;
    /**
     * Optional hook run at the end of each k1, after the trips and the draft row are loaded.
     */
    private CompletionListener refreshListener;
    private View.OnClickListener deleteDraftListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AlertDialog.Builder builder;
            // The CustomAlertDialog theme is applied only on API 21 and up; older devices get the
            // default dialog style.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder = new AlertDialog.Builder(S(), R.style.CustomAlertDialog);
            } else {
                builder = new AlertDialog.Builder(S());
            }
            builder.setTitle("Delete Draft")
                    .setMessage("Are you sure you want to delete your draft?")
                    .setPositiveButton("DELETE", (dialog, which) -> {
                        // Swaps the draft row for the placeholder before clearing the cache, then
                        // updateEmptyState hides the edit toggle if no trips remain either.
                        noDraftView.setVisibility(View.VISIBLE);
                        draftItem.setVisibility(View.GONE);
                        DraftCache.getInstance(S()).clear();
                        updateEmptyState();
                        dialog.dismiss();
                    })
                    .setNegativeButton("CANCEL", (dialog, which) -> dialog.dismiss())
                    .setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    };

    private View.OnClickListener editToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each tap flips editMode, so a second tap restores the edit caption, the add button
            // and, if a draft exists, the chevron.
            tripAdapter.editMode = !tripAdapter.editMode;
            ImageView draftIcon = draftItem.findViewById(R.id.draft_icon);
            if (tripAdapter.editMode) {
                editToggle.setText(R.string.cancel);
                addButton.setVisibility(View.GONE);
                // The draft icon changes only when a draft exists; with no draft the row stays
                // hidden and its icon is left alone.
                if (DraftCache.getInstance(S()).hasDraft()) {
                    draftIcon.setImageResource(R.drawable.ic_gray_delete);
                    draftIcon.setOnClickListener(deleteDraftListener);
                }
            } else {
                editToggle.setText(R.string.edit);
                addButton.setVisibility(View.VISIBLE);
                if (DraftCache.getInstance(S()).hasDraft()) {
                    draftIcon.setImageResource(R.drawable.ic_gray_chevron_right);
                    draftIcon.setOnClickListener(null);
                }
            }
            tripAdapter.i();
        }
    };

    private View.OnClickListener openTripListener = v -> {
        // Nothing happens when L() is null; otherwise a new trip and the existing draft are both
        // opened with a fresh WhereTripFragment.
        if (L() != null) {
            ActivityMain activity = (ActivityMain)L();
            activity.showFragment(new WhereTripFragment());
        }
    };

    /**
     * Called only after hasDraft() returned true, so loadDraft has a draft to read; an empty start
     * location shows placeholder text instead of a blank.
     */
    private void showDraftSummary(View parent) {
        TextView draftDate = parent.findViewById(R.id.draft_date);
        TextView draftStart = parent.findViewById(R.id.draft_start);
        TripPlan draft = DraftCache.getInstance(S()).loadDraft();
        draftDate.setText(draft.getStartDate());
        String location = draft.startLocation();
        if ("".equals(location)) {
            location = "No location selected";
        }
        draftStart.setText(location);
    }

    @Override
    public View P0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_trip, container, false);
        editToggle = view.findViewById(R.id.edit_trips);
        editToggle.setOnClickListener(editToggleListener);
        addButton = view.findViewById(R.id.add_button);
        addButton.setOnClickListener(openTripListener);
        noDraftView = view.findViewById(R.id.no_draft);
        draftItem = view.findViewById(R.id.draft_item);
        draftItem.setOnClickListener(openTripListener);
        return view;
    }

    @Override
    public void f1() {
        super.f1();
        if (L() != null) {
            ActivityMain activity = (ActivityMain)L();
            activity.trackScreenView("Trip_Plan_All");
        }
    }

    @Override
    public void k1(View view, Bundle savedInstanceState) {
        super.k1(view, savedInstanceState);
        TripPlanCache tripStore = new TripPlanCache(S());
        // Cleared first because k1 runs again whenever the view is rebuilt on the same instance;
        // three cached trips would otherwise become six.
        trips.clear();
        trips.addAll(tripStore.getAll());
        // Sorted before the adapter is built, so the adapter starts with the comparator's order.
        Collections.sort(trips, new TripPlanDateComparator());
        tripAdapter = new TripPlanAdapter(S(), this, L().l(), trips);

        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(S(), LinearLayoutManager.VERTICAL);
        LinearLayoutManager layoutManager = new LinearLayoutManager(S(), LinearLayoutManager.VERTICAL, false);
        RecyclerView tripList = view.findViewById(R.id.trip_history);
        tripList.setHasFixedSize(true);
        tripList.setLayoutManager(layoutManager);
        tripList.setAdapter(tripAdapter);
        tripList.j(dividerItemDecoration);
        tripAdapter.i();

        // There is no else branch: without a draft, the two views keep the visibility set in the
        // layout or by an earlier delete.
        if (DraftCache.getInstance(S()).hasDraft()) {
            noDraftView.setVisibility(View.GONE);
            draftItem.setVisibility(View.VISIBLE);
            showDraftSummary(view);
        }
        if (refreshListener != null) {
            refreshListener.onComplete();
        }
        updateEmptyState();
    }

    public void updateEmptyState() {
        // Acts only when there is neither a draft nor any trip; it hides the edit toggle here but
        // never shows it again.
        if (!DraftCache.getInstance(S()).hasDraft() && trips.size() < 1) {
            editToggle.setVisibility(View.GONE);
            addButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must be set before k1 runs for the listener to fire for that load; it then fires on every
     * later k1 as well.
     */
    public void setRefreshListener(final CompletionListener listener) {
        refreshListener = listener;
    }
}
