/*
 * Shows search results that are either paddlings or cities, chosen by a SearchMode. The mode
 * decides which list getItemCount counts, which list onBindViewHolder reads for name and distance,
 * and which listener callback a click fires, so all three stay in step. Changing the mode or
 * replacing a list calls notifyDataSetChanged. Distances come from a static location shared by
 * every SearchAdapter instance, and units follow GoPaddlingData's "km" preference.
 */
package com.veltania.paddling.MainPagePack.adapters;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.models.City;
import com.veltania.paddling.MainPagePack.models.GoPaddlingData;
import com.veltania.paddling.MainPagePack.models.Paddling;
import com.veltania.paddling.MainPagePack.utils.AddressFormatter;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {

    /************************************
     * Instance
     ************************************/

    public enum SearchMode {
        LOCATION, CITY
    }

    private Context context;
    private SearchListener listener;
    /**
     * Defaults to LOCATION, which shows paddling results, until setMode is called.
     */
    private SearchMode mode = SearchMode.LOCATION;

    private List<Paddling> paddlings;
    private List<City> cities;

    // Used to calculate the displayed distance
    private static Location currentLocation = null;

    public SearchAdapter(Context context, List<City> citySrc, List<Paddling> paddlingSrc) {
        this.context = context;
        this.cities = citySrc;
        this.paddlings = paddlingSrc;
    }

    public void clearResults() {
        // Clears both lists in place, so the lists the caller passed to the constructor or setters
        // are emptied too, whichever mode is showing.
        cities.clear(); paddlings.clear();
        notifyDataSetChanged();
    }

    /************************************
     * Parent Callback
     ************************************/

    public interface SearchListener {
        void onCityClick(City clickedCity);
        void onPaddlingClick(Paddling clickedPaddling);
    }

    public void setListener(SearchAdapter.SearchListener newListener) {
        this.listener = newListener;
    }

    /************************************
     * View Methods
     ************************************/

    public void setMode(SearchMode newMode) {
        // Switching mode recounts and rebinds from the other list. For example, with 4 paddlings
        // and 2 cities, setMode(CITY) leaves 2 rows showing.
        this.mode = newMode;
        notifyDataSetChanged();
    }

    public void setCities(List<City> replace) {
        // Replaces the reference, so a later clearResults empties this new list rather than the
        // one given to the constructor.
        this.cities = replace;
        notifyDataSetChanged();
    }
    public void setPaddlings(List<Paddling> replace) {
        this.paddlings = replace;
        notifyDataSetChanged();
    }

    public void setLocation(Location myLocation) {
        // Writes the static field, so every SearchAdapter shares this location. It does not
        // notify, so rows already bound keep their old distance until they are rebound.
        currentLocation = myLocation;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context)
                .inflate(R.layout.listview_search, parent, false);
        return new SearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        String name, distance;
        switch(mode) {
            case LOCATION:
                Paddling paddling = paddlings.get(position);
                name = paddling.title();

                // Only the exact string "km" gives kilometres; any other preference falls to
                // miles.
                if (GoPaddlingData.getInstance().distancePrefence.equals("km")) {
                    distance = paddlings.get(position).distanceKilometers(currentLocation);
                } else {
                    distance = paddlings.get(position).distanceMiles(currentLocation);
                }
                break;
            case CITY:
                City p = cities.get(position);
                // City rows read "<local name>, <state>", with the state passed through
                // AddressFormatter.formatState.
                name = p.local_name() + ", " + AddressFormatter.formatState(p.getState());

                if (GoPaddlingData.getInstance().distancePrefence.equals("km")) {
                    distance = cities.get(position).distanceKilometers(currentLocation);
                } else {
                    distance = cities.get(position).distanceMiles(currentLocation);
                }
                break;
            // Covers any mode without a case above, leaving an empty name and a "??" distance.
            default:
                name = ""; distance = "??";
        }
        holder.nameText.setText(name);
        holder.distanceText.setText(distance);
    }

    @Override
    public int getItemCount() {
        switch(mode) {
            case LOCATION: return this.paddlings.size();
            case CITY: return this.cities.size();
        }
        // Reached only for a mode without a case above, so such a mode shows no rows.
        return 0;
    }

    /************************************
     * View Holder
     ************************************/

    class SearchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameText;
        TextView distanceText;

        SearchViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);

            nameText = itemView.findViewById(R.id.search_name);
            distanceText = itemView.findViewById(R.id.search_distance);
        }

        @Override
        public void onClick(View view) {
            // Clicks do nothing until setListener has supplied a listener.
            if (SearchAdapter.this.listener == null) return;
            int position = this.l();
            // The current mode picks the list and callback, matching what onBindViewHolder
            // displayed for the same position.
            switch(mode) {
                case LOCATION:
                    SearchAdapter.this.listener.onPaddlingClick(paddlings.get(position));
                    break;
                case CITY:
                    SearchAdapter.this.listener.onCityClick(cities.get(position));
                    break;
            }
        }
    }
}
