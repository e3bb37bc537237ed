/*
 * Collects how many paddlers and watercraft go on the trip into a WhoTrip draft. k1 loads the
 * draft from DraftCache, lists its paddlers through PaddlerAdapter, and binds two count fields.
 * Watchers on those fields parse the text, update the draft and recompute canContinue. Next saves
 * the draft and opens the review screen only when both counts are above zero.
 */
package com.veltania.paddling.MainPagePack.fragments.trip;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.veltania.paddling.MainPagePack.ActivityMain;
import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.adapters.PaddlerAdapter;
import com.veltania.paddling.MainPagePack.cache.DraftCache;
import com.veltania.paddling.MainPagePack.custom.SimpleTextWatcher;
import com.veltania.paddling.MainPagePack.models.WhoTrip;

import d.l.a.d_2;

public class WhoTripFragment extends d_2 {

    private WhoTrip trip;
    private PaddlerAdapter paddlerAdapter;
    private TextView paddlerCountView, craftCountView, nextButton;
    /**
     * Kept in step with the Next background by updateNextButtonState; nextClickListener reads it
     * instead of recounting.
     */
    private boolean canContinue = false;

    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (L() != null && canContinue) {
                DraftCache.getInstance(S()).setWhoTrip(trip);
                ((ActivityMain) L()).showFragment(TripReviewFragment.newInstance(true, null));
            }
        }
    };

    private void updateNextButtonState() {
        // nextButton still null
        if (nextButton != null) {
            // Example: 3 paddlers and 0 craft give false and the gray pill; both counts at 1 or
            // more give true and the red pill.
            if (trip.craftCount > 0 && trip.paddlerCount > 0) {
                canContinue = true;

                nextButton.setBackground(f0().getDrawable(R.drawable.bg_red_pill));
            } else {
                canContinue = false;

                nextButton.setBackground(f0().getDrawable(R.drawable.bg_gray_pill));
            }
        }
    }

    @Override
    public View P0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_who_trip, container, false);
    }

    @Override
    public void f1() {
        super.f1();
        if (L() != null) {
            ((ActivityMain) L()).trackScreenView("Trip_Plan_Who");
        }

    }

    @Override
    public void k1(View view, Bundle savedInstanceState) {
        super.k1(view, savedInstanceState);

        trip = DraftCache.getInstance(S()).getWhoTrip();

        nextButton = view.findViewById(R.id.next);
        nextButton.setOnClickListener(nextClickListener);

        paddlerAdapter = new PaddlerAdapter(S(), trip.paddlers);

        LinearLayoutManager layoutManager = new LinearLayoutManager(S(), LinearLayoutManager.VERTICAL, false);

        RecyclerView paddlersList = view.findViewById(R.id.paddlers_recycler);
        paddlersList.setHasFixedSize(true);
        paddlersList.setLayoutManager(layoutManager);
        paddlersList.setAdapter(paddlerAdapter);

        // The adapter starts from the stored paddler count before the count field is bound.
        paddlerAdapter.setPaddlerCount(trip.paddlerCount);

        // count
        paddlerCountView = view.findViewById(R.id.paddler_count);
        paddlerCountView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The 0 hint shows only while the field is unfocused.
                paddlerCountView.setHint(hasFocus? "" : "0");
            }
        });
        // A zero count leaves the field empty so the hint shows; the text is set before the
        // watcher is added, so it does not fire the watcher.
        if (trip.paddlerCount > 0) {
            paddlerCountView.setText(String.valueOf(trip.paddlerCount));
        }
        paddlerCountView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Empty text counts as 0. Text that is not a valid int, such as 11 or more digits,
                // keeps the last count.
                try {
                    trip.paddlerCount = s.length() > 0 ? Integer.valueOf(s.toString()) : 0;
                } catch (NumberFormatException e) {
                    return;
                }

                // Clearing the field sets paddlerCount to 0 but skips the adapter, which keeps its
                // previous count.
                if (paddlerAdapter != null && s.length() > 0) {
                    paddlerAdapter.setPaddlerCount(trip.paddlerCount);
                }

                updateNextButtonState();
            }
        });

        craftCountView = view.findViewById(R.id.watercraft_count);
        craftCountView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                craftCountView.setHint(hasFocus? "" : "0");
            }
        });
        if (trip.craftCount > 0) {
            craftCountView.setText(String.valueOf(trip.craftCount));
        }
        craftCountView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                try {
                    // Same parsing as the paddler field: empty text gives 0, and unparsable text
                    // keeps the last count. The craft count has no adapter to update.
                    trip.craftCount = s.length() > 0 ? Integer.valueOf(s.toString()) : 0;
                } catch (NumberFormatException e) {
                    return;
                }

                updateNextButtonState();
            }
        });

        // Sets canContinue and the Next background from the loaded counts, since the setText calls
        // above ran before the watchers were attached.
        updateNextButtonState();

    }
}
