/*
 * Lists saved trip plans by start date and start location. An editMode flag switches each row's
 * icon between a delete icon and a chevron. In edit mode, tapping the icon asks for confirmation,
 * then deletes the plan from TripPlanCache and the list and tells TripIndexFragment to update its
 * empty state. Any other tap opens ShareTripFragment for the plan's tag through ActivityMain, and
 * only when a fragment manager was passed in.
 */
package com.veltania.paddling.MainPagePack.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.veltania.paddling.MainPagePack.ActivityMain;
import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.cache.TripPlanCache;
import com.veltania.paddling.MainPagePack.fragments.trip.ShareTripFragment;
import com.veltania.paddling.MainPagePack.fragments.trip.TripIndexFragment;
import com.veltania.paddling.MainPagePack.models.TripPlan;

import java.util.List;

public class TripPlanAdapter extends RecyclerView.Adapter<TripPlanAdapter.TripPlanViewHolder> {

    /************************************
     * Instance
     ************************************/

    private Context context;
    private TripIndexFragment listener;

    private d.l.a.i_2 fragmentManager;

    /**
     * A public flag read at bind and at click time; a caller that toggles it must rebind the rows
     * before the icons change.
     */
    public boolean editMode = false;

    private List<TripPlan> plans;
    /**
     * A TripPlanCache built from the adapter's context, used here only to remove deleted plans by
     * tag.
     */
    private TripPlanCache planStore;

    public TripPlanAdapter(Context context, TripIndexFragment listener, d.l.a.i_2 fm, List<TripPlan> plans) {
        this.context = context;
        this.fragmentManager = fm;
        this.plans = plans;
        this.listener = listener;
        this.planStore = new TripPlanCache(context);
    }

    /*****************************************
     * View Methods
     ****************************************/

    private void confirmDelete(int position) {
        TripPlan thisPlan = this.plans.get(position);
        // Builds a prompt such as "Are you sure you want to delete <start date> - <start location>
        // from your trips?".
        String message = "Are you sure you want to delete "
                + thisPlan.getStartDate() + " - " + thisPlan.startLocation()
                + " from your trips?";

        AlertDialog.Builder builder;
        // Add support for SDK versions before 5.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
        } else {
            builder = new AlertDialog.Builder(context);
        }
        // The position is captured when the dialog opens, and DELETE reads that plan's tag before
        // removing the same index, so the store and the list drop the same plan.
        // setCancelable(false) means only the two buttons close the dialog.
        builder.setTitle("Delete Trip Plan?").setMessage(message)
                .setPositiveButton("DELETE", (dialogInterface, i) -> {
                    // Delete from the plan store
                    planStore.remove(plans.get(position).tag);

                    // Delete from the adapter list
                    plans.remove(position);
                    l(position);

                    // Let the parent update its empty state
                    listener.updateEmptyState();
                    dialogInterface.dismiss();
                })
                .setNegativeButton("CANCEL", (d, i) -> d.dismiss())
                .setCancelable(false);
        builder.create().show();
    }

    private void openPlan(int position) {
        // Opening does nothing when no fragment manager was given; the manager is not otherwise
        // used in this method.
        if (fragmentManager != null) {
            TripPlan thisPlan = this.plans.get(position);
            // The context is cast to ActivityMain, so opening a plan requires the adapter to be
            // built with that activity.
            ActivityMain mainActivity = (ActivityMain) this.context;
            mainActivity.showFragment(ShareTripFragment.newInstance(thisPlan.tag));
        }
    }

    @Override
    public TripPlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context)
                .inflate(R.layout.recyclerview_trip_plan, parent, false);
        return new TripPlanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TripPlanViewHolder holder, int position) {
        TripPlan plan = plans.get(position);
        holder.dateText.setText(plan.getStartDate());
        holder.locationText.setText(plan.startLocation());

        // Set icon for edit mode state
        holder.modeIcon.setImageDrawable(
                editMode ? ContextCompat.getDrawable(context, R.drawable.ic_gray_delete)
                        : ContextCompat.getDrawable(context, R.drawable.ic_gray_chevron_right)
        );
    }

    @Override
    public int getItemCount() {
        return this.plans.size();
    }

    /*****************************************
     * View Holder
     ****************************************/

    class TripPlanViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView dateText;
        TextView locationText;
        ImageView modeIcon;

        TripPlanViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.trip_date);
            locationText = itemView.findViewById(R.id.trip_start_location);
            modeIcon = itemView.findViewById(R.id.trip_icon_mode);

            itemView.setOnClickListener(this);
            modeIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Only a tap on the mode icon while in edit mode deletes; a tap on the icon outside
            // edit mode, or anywhere else on the row, opens the plan.
            if (view.getId() == R.id.trip_icon_mode && editMode) {
                confirmDelete(l());
            } else {
                openPlan(l());
            }
        }
    }

}
