/*
 * Reviews one trip plan and emails it. newInstance stores isNew and tripTag as arguments, L0 reads
 * them, and k1 loads the trip from the DraftCache draft or from TripPlanCache by tag, then fills
 * the route, time and paddler views. Once activity.requireLogin() returns false, the share button
 * opens a SubmitTripDialog for name and email and shows a progress dialog. It then calls
 * sendTripEmail, which formats subject and body from string resources and runs SendEmailTask. On
 * success, a new trip's draft is saved as a plan and cleared, the stack is popped and
 * ShareTripFragment opens for the trip's tag; on failure an error alert appears and nothing is
 * saved.
 */
package com.veltania.paddling.MainPagePack.fragments.trip;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.alertcontroller.c_2;

import com.veltania.paddling.MainPagePack.ActivityMain;
import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.adapters.StringAdapter;
import com.veltania.paddling.MainPagePack.cache.DraftCache;
import com.veltania.paddling.MainPagePack.cache.TripPlanCache;
import com.veltania.paddling.MainPagePack.custom.dialogs.SubmitTripDialog;
import com.veltania.paddling.MainPagePack.models.Paddler;
import com.veltania.paddling.MainPagePack.models.TripPaddling;
import com.veltania.paddling.MainPagePack.models.TripPlan;
import com.veltania.paddling.MainPagePack.network.SendEmailTask;

import d.l.a.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TripReviewFragment extends d_2 {
    /**
     * Argument keys written by newInstance and read back in L0.
     */
    private static String ARG_IS_NEW = "IS_NEW";
    private static String ARG_TRIP_TAG = "TRIP_TAG";
    /**
     * True for a draft being planned: the trip then comes from DraftCache, the edit buttons are
     * shown, and a successful email saves the draft as a new plan.
     */
    private boolean isNew = false;
    /**
     * Tag of the saved plan to show; for a new trip it is replaced on success by the tag of the
     * plan just saved, which ShareTripFragment then receives.
     */
    private String tripTag = "";
    private TripPlan trip;
    private TripPlanCache tripStore;
    private View whereEditButton;
    private View whenEditButton;
    private View whoEditButton;
    private TextView shareButton;
    private StringAdapter locationAdapter;
    /**
     * Backing list for locationAdapter, filled by showRoute and cleared at the start of k1.
     */
    private List<String> locations = new ArrayList<>();
    private StringAdapter paddlerAdapter;
    /**
     * Backing list for paddlerAdapter, filled by showPaddlers and cleared at the start of k1.
     */
    private List<String> paddlerNames = new ArrayList<>();
    /**
     * Kept in a field so the email callbacks, which run after onSubmit returns, can dismiss it.
     */
    private ProgressDialog progressDialog;

    private View.OnClickListener editClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (L() != null) {
                ActivityMain activity = (ActivityMain)L();
                d_2 nextFragment = null;
                // Any other id leaves nextFragment null, and the click then does nothing.
                switch (v.getId()) {
                    case R.id.when_edit:
                        nextFragment = new WhenTripFragment();
                        break;
                    case R.id.where_edit:
                        nextFragment = new WhereTripFragment();
                        break;
                    case R.id.who_edit:
                        nextFragment = new WhoTripFragment();
                        break;
                }
                if (nextFragment != null) {
                    activity.showFragment(nextFragment);
                }
            }
        }
    };

    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The instanceof test also fails when L() is null, so a detached fragment ignores the
            // tap.
            if (L() instanceof ActivityMain) {
                ActivityMain activity = (ActivityMain) L();
                // The submit dialog appears only when requireLogin() returns false.
                if(!activity.requireLogin()) {
                    SubmitTripDialog dialog = new SubmitTripDialog(L());
                    dialog.setSubmitListener(new SubmitTripDialog.OnSubmitListener() {
                        @Override
                        public void onSubmit(String name, String email) {
                            // If the host is gone by submit time, the name and email are dropped
                            // and the submit dialog stays open.
                            if (L() != null) {
                                dialog.dismiss();
                                progressDialog = new ProgressDialog(L());
                                progressDialog.setMessage("Submitting to riverway.example");
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                                // Name and email are written to the draft and the draft is
                                // reloaded, so the trip sent carries them. A saved trip (isNew
                                // false) takes them itself and leaves the draft alone.
                                if (!isNew) { trip.name = name; trip.email = email; sendTripEmail(trip); return; }
                                DraftCache.getInstance(S()).setNameAndEmail(name, email);
                                trip = DraftCache.getInstance(S()).loadDraft();
                                sendTripEmail(trip);
                            }
                        }
                    });
                    dialog.show();
                }
            }
        }
    };

    private void sendTripEmail(TripPlan trip) {
        // Arguments are positional, so their order must match the format specifiers. The subject
        // takes start date then start location; the body takes 14 values, with the name and start
        // date each appearing twice. Locale.US keeps number formatting the same on every device.
        String subject = String.format(Locale.US, k0(R.string.email_subject),
                trip.getStartDate(),
                trip.startLocation()
        );
        String body = String.format(Locale.US, k0(R.string.email_body),
                trip.name,
                trip.getStartDate(),
                trip.startLocation(),
                trip.getEndWhere(),
                trip.name,
                trip.getStartDate(),
                trip.buildRoutePaths(),
                trip.getEndWhereWithLink(),
                trip.buildRouteNote(),
                trip.whenTrip.startTime,
                trip.whenTrip.startDate,
                trip.whenTrip.endTime,
                trip.whenTrip.endDate,
                trip.buildPaddlers()
        );

        // The recipient is trip.email, which the submit dialog has just stored in the trip.
        SendEmailTask emailTask = new SendEmailTask(L(), trip.email, subject, body, new SendEmailTask.SendEmailCallback() {
            @Override
            public void onSuccess() {
                // For a new trip the draft is reloaded, now holding the name and email, saved to
                // TripPlanCache and only then cleared, so the plan is never held in neither store.
                if (L() != null) {
                    if (isNew) {
                        TripPlan trip = DraftCache.getInstance(S()).loadDraft();
                        tripStore.save(trip);
                        tripTag = trip.tag;
                        DraftCache.getInstance(S()).clear();
                    }
                    ((ActivityMain)L()).popStack();
                    ((ActivityMain)L()).showFragment(ShareTripFragment.newInstance(tripTag));
                }
                // The progress dialog is dismissed even when the host is gone, and after the
                // navigation otherwise.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure() {
                // Unlike success, failure leaves the draft and the store untouched, so the same
                // trip can be submitted again.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (L() != null) {
                    // The alert is posted with runOnUiThread, so the failure callback may arrive
                    // on any thread.
                    L().runOnUiThread(() -> {
                        final cn.bingoogolapple.alertcontroller.d_2 dialog = new cn.bingoogolapple.alertcontroller.d_2(L(),
                                "Uh oh!",
                                k0(R.string.comment_error),
                                cn.bingoogolapple.alertcontroller.d_2.e_2.Alert);
                        dialog.h(new c_2(" OK ",
                                c_2.a.Default,
                                dialog::dismiss));
                        dialog.show();
                    });
                }
            }
        });

        emailTask.execute();
    }

    /**
     * Both values go into the arguments bundle, which L0 reads back through Q() to set isNew and
     * tripTag.
     */
    public static TripReviewFragment newInstance(boolean isNew, String tripTag) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_NEW, isNew);
        args.putString(ARG_TRIP_TAG, tripTag);
        TripReviewFragment fragment = new TripReviewFragment();
        fragment.P1(args);
        return fragment;
    }

    private void setupLocationList(View parent) {
        locationAdapter = new StringAdapter(S(), locations);
        LinearLayoutManager layoutManager = new LinearLayoutManager(S(), LinearLayoutManager.VERTICAL, false);
        RecyclerView locationList = parent.findViewById(R.id.location_list);
        locationList.setHasFixedSize(true);
        locationList.setLayoutManager(layoutManager);
        locationList.setAdapter(locationAdapter);
    }

    private void setupPaddlerList(View parent) {
        paddlerAdapter = new StringAdapter(S(), paddlerNames);
        LinearLayoutManager layoutManager = new LinearLayoutManager(S(), LinearLayoutManager.VERTICAL, false);
        RecyclerView paddlerList = parent.findViewById(R.id.paddler_list);
        paddlerList.setHasFixedSize(true);
        paddlerList.setLayoutManager(layoutManager);
        paddlerList.setAdapter(paddlerAdapter);
    }

    private void showTimes(View parent) {
        String text = "Starting: " + trip.completeStart();
        ((TextView)parent.findViewById(R.id.starting_when)).setText(text);

        text = "Ending: " + trip.completeEnd();
        ((TextView)parent.findViewById(R.id.ending_when)).setText(text);
    }

    private void showRoute(View parent) {
        String routeNote = "Notes: " + trip.whereTrip.notes;
        TextView routeNoteView = parent.findViewById(R.id.route_note);
        // The note row is hidden only when notes is exactly the empty string.
        if ("".equals(trip.whereTrip.notes)) {
            routeNoteView.setVisibility(View.GONE);
        } else {
            routeNoteView.setText(routeNote);
        }

        String text = "Ending: " + trip.getEndWhere();
        ((TextView)parent.findViewById(R.id.ending_where)).setText(text);

        // list every stop except the last one, which is shown as the ending
        for (int count = 0; count < trip.whereTrip.paddlings.size() - 1; count++) {
            // With 3 paddlings, count takes 0 and 1 and the third stop is the ending; with none,
            // the bound is -1 and the loop adds nothing.
            TripPaddling paddling = trip.whereTrip.paddlings.get(count);
            // Null entries are skipped, so the list can be shorter than the number of stops before
            // the ending.
            if (paddling != null)
                locations.add(paddling.title);
        }
        locationAdapter.i();
    }

    private void showPaddlers(View parent) {
        // The heading uses paddlerCount, not the number of entries in paddlers, so a count of 4
        // with two listed paddlers still reads 4 Paddlers.
        String text = String.format(Locale.US, "%d Paddlers", trip.whoTrip.paddlerCount);
        ((TextView)parent.findViewById(R.id.paddlers_count)).setText(text);

        for (Paddler p : trip.whoTrip.paddlers) {
            String name = p.name;
            // Blank names are listed as Anonymous Paddler, so every paddler keeps a row.
            if ("".equals(name)) {
                name = "Anonymous Paddler";
            }
            paddlerNames.add(name);
        }
        paddlerAdapter.i();
    }

    @Override
    public void L0(Bundle savedInstanceState) {
        super.L0(savedInstanceState);

        // Without arguments the defaults stay: not new, with an empty tag.
        if (Q() != null) {
            isNew = Q().getBoolean(ARG_IS_NEW, false);
            tripTag = Q().getString(ARG_TRIP_TAG, "");
        }
    }

    @Override
    public View P0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_review_trip, container, false);
    }

    @Override
    public void f1() {
        super.f1();
        if (L() != null) {
            ActivityMain activity = (ActivityMain)L();
            activity.trackScreenView("Trip_Plan_Review");
        }
    }

    @Override
    public void k1(View view, Bundle savedInstanceState) {
        super.k1(view, savedInstanceState);
        // Cleared because k1 runs again when the view is rebuilt on the same instance; otherwise
        // locations and paddlers would be listed twice.
        locations.clear();
        paddlerNames.clear();
        tripStore = new TripPlanCache(L());
        // Loaded on every k1, so each rebuilt view shows the current draft or stored plan rather
        // than an earlier copy.
        trip = isNew ? DraftCache.getInstance(S()).loadDraft() : tripStore.get(tripTag);
        whereEditButton = view.findViewById(R.id.where_edit);
        whenEditButton = view.findViewById(R.id.when_edit);
        whoEditButton = view.findViewById(R.id.who_edit);
        shareButton = view.findViewById(R.id.share_trip);
        shareButton.setOnClickListener(shareClickListener);
        // Only new trips get the save caption and edit buttons; a saved trip keeps the layout's
        // button text and edit button state.
        if (isNew) {
            shareButton.setText(R.string.save_trip_caps);
            whereEditButton.setOnClickListener(editClickListener);
            whereEditButton.setVisibility(View.VISIBLE);
            whenEditButton.setOnClickListener(editClickListener);
            whenEditButton.setVisibility(View.VISIBLE);
            whoEditButton.setOnClickListener(editClickListener);
            whoEditButton.setVisibility(View.VISIBLE);
        }
        // The adapters must exist before the show methods run, because those methods fill the
        // lists and then call i() on the adapters.
        setupLocationList(view);
        setupPaddlerList(view);
        showRoute(view);
        showTimes(view);
        showPaddlers(view);
    }
}
