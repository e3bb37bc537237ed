/*
 * Shows the user's cached favorite paddlings in a list, sorted by distance from the last known
 * position, and each row shows either a distance or a remove button. The status text works as an
 * Edit/Done toggle for editMode, and the adapter reads editMode and the favorites list directly
 * every time it draws rows. A remove goes through a confirm dialog that deletes the entry from
 * both the in-memory list and FavoriteCache. Tapping a row hands the paddling to the activity to
 * show it on the map.
 */
package com.veltania.paddling.MainPagePack.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.veltania.paddling.MainPagePack.ActivityMain;
import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.VisibilityAwareFragment;
import com.veltania.paddling.MainPagePack.cache.FavoriteCache;
import com.veltania.paddling.MainPagePack.custom.DistanceComparator;
import com.veltania.paddling.MainPagePack.models.GoPaddlingData;
import com.veltania.paddling.MainPagePack.models.Paddling;
import com.veltania.paddling.MainPagePack.utils.GeoUtils;

import java.util.Collections;
import java.util.List;

public class FavoritesFragment extends VisibilityAwareFragment {

    private View rootView;
    private ActivityMain mainActivity;

    /**
     * Read by the adapter for every row; true swaps the distance for a remove icon.
     */
    private boolean editMode;
    /**
     * Loaded from favoritesStore in k1 and read by the adapter directly, so changes here reach the
     * screen after notifyDataSetChanged.
     */
    private List<Paddling> favorites;
    private FavoritesAdapter adapter;
    private TextView statusText;
    private LatLng userLocation;
    /**
     * The point distances are measured from; null when the activity had no position.
     */
    private Location lastLocation;
    private FavoriteCache favoritesStore;

    private View.OnClickListener statusClickListener = (View view) -> {

        int id = view.getId();

        if (id == R.id.favoriteStatus) {
            onStatusClick(view);
        }
    };


    /**
     * position and paddleObjectId are captured when the row was drawn. Because the dialog is not
     * cancelable, only DELETE or CANCEL closes it. DELETE drops the row by index, removes the
     * cache entry by object id and refreshes the list.
     */
    private void showDeleteConfirm(final int position, String paddleTitle, final String paddleObjectId){

        String message = "Are you sure you want to delete " + paddleTitle + " from your favorites?";
        AlertDialog.Builder builder;
        // The custom style is applied only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(K1(), R.style.CustomAlertDialog);
        } else {
            builder = new AlertDialog.Builder(K1());
        }

        builder.setTitle("Delete from favorites?")
                .setMessage(message)
                .setPositiveButton("DELETE", (DialogInterface dialog, int which) -> {

                    removeFavorite(position);
                    // remove from cache store
                    favoritesStore.remove(paddleObjectId);
                    // update adapter
                    adapter.notifyDataSetChanged();
                    // close dialog
                    dialog.dismiss();
                }).setNegativeButton("CANCEL", (DialogInterface dialog, int which) -> {
                    dialog.dismiss();
                }).setCancelable(false);

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    // Update Favorites
    private void removeFavorite(int index) {
        // remove from list
        if (favorites != null) {
            // An out-of-range index is ignored rather than thrown.
            if (favorites.size() > index){
                favorites.remove(index);
            }

            // No Favorites exit edit mode
            if (favorites.isEmpty()) {
                // Emptying the list leaves edit mode and blanks the status text; blank text
                // matches neither Edit nor Done, so taps on it do nothing.
                editMode = false;
                statusText.setText(" ");
            }
        }
    }


    @Override
    public View P0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_favorites, container, false);

        // Each new view starts outside edit mode.
        editMode = false;
        statusText = rootView.findViewById(R.id.favoriteStatus);
        statusText.setOnClickListener(statusClickListener);
        // get ref
        mainActivity = (ActivityMain) this.L();
        if (mainActivity != null) {
            userLocation = mainActivity.getUserLatLng();
        }

        if (userLocation != null) {
            // k1 sorts against this value, so it must be set here first.
            lastLocation = GeoUtils.toLocation("", userLocation);
        }

        return rootView;
    }

    public void onStatusClick(View view){

        TextView statusText = (TextView) view;
        String currentText = statusText.getText().toString();

        adapter.notifyDataSetChanged();

        // User tapped edit
        if (currentText.equals("Edit") && !favorites.isEmpty()) {
            // can't edit if favorites empty
            editMode = true;
            statusText.setText("Done");
        } else if (currentText.equals("Done")) {
            editMode = false;
            statusText.setText("Edit");
        }
    }


    @Override
    public void b2(boolean visible)
    {
        super.b2(visible);
        // On becoming visible the position is read again and the rows are redrawn so that
        // distances use it; the order set in k1 is kept. When hidden, userLocation is cleared but
        // lastLocation is left as it was.
        if (visible) {
            // check for location update
            if (mainActivity != null) {
                userLocation = mainActivity.getUserLatLng();
                lastLocation = userLocation != null ? GeoUtils.toLocation("", userLocation) : null;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } else {
                userLocation = null;
            }
        } else {
            userLocation = null;
        }

    }


    @Override
    public void onPageShown() {
        super.onPageShown();

        if (L() instanceof ActivityMain) {
            ((ActivityMain) L()).trackScreenView("Favorites");
        }
    }

    @Override
    public void k1(View view, Bundle bundle) {
        super.k1(view, bundle);

        // The store is built from the activity reference taken in P0.
        favoritesStore = new FavoriteCache(mainActivity);
        favorites = favoritesStore.getAll();

        if (favorites.isEmpty()){
            statusText.setText(" ");
        }

        // sort list
        if (lastLocation != null) {
            // Sort on distance
            DistanceComparator distanceComparator = new DistanceComparator(lastLocation);
            // Without a location, the cache order is kept.
            Collections.sort(favorites, distanceComparator);
        }

        // Set up the ListView
        adapter = new FavoritesAdapter();
        // The adapter is attached only after favorites is loaded, because getCount reads it.
        ListView listView = rootView.findViewById(R.id.favorite_list);
        listView.setAdapter(adapter);
    }

    class FavoritesAdapter extends BaseAdapter {

        @Override
        public Paddling getItem(int position) {
            return favorites.get(position);
        }

        @Override
        public int getCount() {
            return favorites.size();
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they shift after a removal.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = Y();

            //If we weren't given a view, inflate one
            if (convertView == null) {
                // A recycled row is fully rebound below, including visibility, the remove listener
                // and the row click that opens the paddling through the activity.
                convertView = inflater.inflate(R.layout.listview_favorites, parent, false);
            }

            // Get Favorite Name
            TextView name = convertView.findViewById(R.id.favorite_name);
            Paddling thisPaddle = favorites.get(position);

            String title = thisPaddle.title();
            name.setText(title);

            LinearLayout distanceHolder = convertView.findViewById(R.id.distanceHolder);
            ImageView close = convertView.findViewById(R.id.removeHolder);

            if (editMode) {

                distanceHolder.setVisibility(View.GONE);
                close.setVisibility(View.VISIBLE);
                close.setOnClickListener((View v) -> {
                    showDeleteConfirm(position, title, thisPaddle.objectID());
                });

            } else {

                close.setVisibility(View.GONE);
                distanceHolder.setVisibility(View.VISIBLE);

                TextView distance = convertView.findViewById(R.id.favorite_distance);
                String distString;

                // Any preference other than km shows miles.
                if (GoPaddlingData.getInstance().distancePrefence.equals("km")) {
                    distString = favorites.get(position).distanceKilometers(lastLocation);
                } else {
                    distString = favorites.get(position).distanceMiles(lastLocation);
                }

                distance.setText(distString);
            }

            // Set Click Listeners
            convertView.setOnClickListener((View view) -> {

                // Show paddle on Map
                mainActivity.showPaddling(thisPaddle);
            });

            return convertView;
        }
    }
}
