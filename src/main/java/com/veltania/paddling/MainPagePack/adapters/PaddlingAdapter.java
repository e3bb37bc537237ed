/*
 * Lists paddlings in a RecyclerView, with each row showing the title and the distance from a
 * Location given at construction. The unit follows GoPaddlingData's distance preference: exactly
 * "km" gives kilometres and any other value gives miles. Tapping a row looks up the paddling at
 * the position from l() and hands it to ActivityMain.showPaddling.
 */
package com.veltania.paddling.MainPagePack.adapters;

import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltania.paddling.MainPagePack.ActivityMain;
import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.models.GoPaddlingData;
import com.veltania.paddling.MainPagePack.models.Paddling;

import java.util.List;

public class PaddlingAdapter extends RecyclerView.Adapter<PaddlingAdapter.PaddlingViewHolder> {

    /************************************
     * Instance
     ************************************/

    private ActivityMain activity;
    /**
     * Set only in the constructor with no setter, so every distance is measured from the location
     * passed when the adapter was built.
     */
    private Location location;
    private List<Paddling> paddlings;

    public PaddlingAdapter(ActivityMain activity, List<Paddling> paddlings, Location location) {
        this.activity = activity;
        this.paddlings = paddlings;
        this.location = location;
    }

    /************************************
     * View Methods
     ************************************/

    @Override
    public PaddlingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.activity)
                .inflate(R.layout.listview_paddling_list, parent, false);
        return new PaddlingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PaddlingViewHolder holder, int position) {
        Paddling paddling = this.paddlings.get(position);
        String distance = "";
        paddling.distanceKilometers(location);
        // Only the exact lowercase string "km" selects kilometres; the preference is read on every
        // bind, so rows rebound after a change pick up the new unit.
        if (GoPaddlingData.getInstance().distancePrefence.equals("km")) {
            distance = paddling.distanceKilometers(location);
        } else {
            distance = paddling.distanceMiles(location);
        }
        holder.titleText.setText(paddling.title());
        holder.distanceText.setText(distance);
    }

    @Override
    public int getItemCount() {
        return this.paddlings.size();
    }

    /************************************
     * View Holder
     ************************************/

    class PaddlingViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleText;
        TextView distanceText;

        PaddlingViewHolder(View itemView) {
            super(itemView);
            this.titleText = itemView.findViewById(R.id.search_rename);
            this.distanceText = itemView.findViewById(R.id.search_rerating);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The lookup happens at click time, so the paddling opened is the one at that position
            // in the list as it stands when tapped.
            Paddling paddling = paddlings.get(this.l());
            activity.showPaddling(paddling);
        }
    }
}
