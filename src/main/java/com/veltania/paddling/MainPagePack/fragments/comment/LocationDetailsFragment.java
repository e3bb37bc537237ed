/*
 * Edits the name, body of water, description and facilities of the paddling location held in
 * GoPaddlingData, for both creating and editing. f1 fills the fields from the current entry and
 * builds the facility list. Text watchers and facility switches update validity flags and call
 * updateNextButton, which shows the two next controls only when every rule holds. b1 calls
 * saveDetails, which copies the fields into a new Paddling. That object either replaces
 * paddleToAdd or becomes the diff of paddleToEdit.
 */
package com.veltania.paddling.MainPagePack.fragments.comment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.veltania.paddling.MainPagePack.ActivityMain;
import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.custom.SimpleTextWatcher;
import com.veltania.paddling.MainPagePack.models.Facility;
import com.veltania.paddling.MainPagePack.models.GoPaddlingData;
import com.veltania.paddling.MainPagePack.models.Paddling;

import d.l.a.d_2;

import java.util.ArrayList;
import java.util.List;

public class LocationDetailsFragment extends d_2 {
    private EditText nameField;
    private EditText waterField;
    private EditText descriptionField;

    /**
     * The current facility selection, changed by the switches and refilled from the entry by
     * populateFields. At least one facility is needed before next is shown.
     */
    private List<Facility> facilities = new ArrayList<>();

    private View rootView;
    private ActivityMain activity;
    /**
     * Inputs to updateNextButton. A name needs at least one character and a description at least
     * ten. waterEmpty lets an edited entry that had no body of water pass. detailsLoaded lets an
     * edited entry's description pass at any length.
     */
    private boolean nameValid = false;
    private boolean waterValid = false;
    private boolean descriptionValid = false;
    private boolean waterEmpty = false;
    private boolean detailsLoaded = false;

    /**
     * Fills the fields from paddleToAdd when creating, paddleToEdit otherwise. It runs on every
     * f1, and the selected facilities are replaced each time.
     */
    private void populateFields() {
        Paddling paddling = GoPaddlingData.getInstance().paddleToEdit;
        paddling = GoPaddlingData.getInstance().isPaddleCreate ? GoPaddlingData.getInstance().paddleToAdd : paddling;
        String str_name = paddling.title();
        String str_water = paddling.bodyOfWaterText();
        String str_description = paddling.richText();
        facilities.clear();
        facilities.addAll(paddling.customFacilities());

        nameField.setText(str_name);
        waterField.setText(str_water);
        descriptionField.setText(str_description);

        // The setText calls above already ran the watchers, so in create mode the flags come from
        // them. When editing, they are set again here, along with waterEmpty and detailsLoaded.
        if (!GoPaddlingData.getInstance().isPaddleCreate) {
            nameValid = str_name.length() > 0;
            waterValid = (str_water != null && str_water.length() > 0);
            waterEmpty = (str_water == null || str_water.isEmpty());
            descriptionValid = (str_description != null && str_description.length() > 9);
            detailsLoaded = true;
        }
        updateNextButton();
    }

    /**
     * Does nothing while L() is null. Example: name "Lake", an edited entry whose water was empty,
     * a loaded description and one facility gives VISIBLE; turning off that facility hides both
     * controls.
     */
    private void updateNextButton() {
        if (L() != null) {
            int visibility = View.VISIBLE;
            if (!(nameValid && (waterValid || waterEmpty) && (descriptionValid || detailsLoaded) && facilities.size() > 0)) {
                visibility = View.GONE;
            }
            rootView.findViewById(R.id.next_details).setVisibility(visibility);
            rootView.findViewById(R.id.location_detail_next).setVisibility(visibility);
        }
    }

    /**
     * Each text watcher recomputes only its own flag and then calls updateNextButton.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View P0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_location_details, container, false);

        activity = (ActivityMain) L();

        nameField = rootView.findViewById(R.id.location_name);
        nameField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                nameValid = (s.length() > 0);
                updateNextButton();
            }
        });

        waterField = rootView.findViewById(R.id.body_of_water);
        waterField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                waterValid = (s.length() > 0);
                updateNextButton();
            }
        });

        descriptionField = rootView.findViewById(R.id.description);
        descriptionField.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A nine-character description keeps next hidden in create mode; ten characters is
                // enough.
                descriptionValid = (s.length() > 9);
                updateNextButton();
            }
        });
        // Keep the parent from intercepting scroll gestures inside the description until the touch ends
        descriptionField.setOnTouchListener((v,event)-> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if((event.getAction() & MotionEvent.ACTION_UP) != 0 && (event.getActionMasked() & MotionEvent.ACTION_UP) != 0) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });

        return rootView;
    }

    /**
     * Saves the form here, so edits are written back every time b1 runs.
     */
    @Override
    public void b1() {
        super.b1();
        saveDetails();
    }

    /**
     * Each call refills the fields and sets a new FacilityAdapter, whose switches read the
     * refreshed facilities list.
     */
    @Override
    public void f1() {
        super.f1();
        activity.trackScreenView("Forms - Location Details");
        populateFields();
        FacilityAdapter adapter = new FacilityAdapter();
        ListView facilityList = rootView.findViewById(R.id.facility_details_list);
        facilityList.setAdapter(adapter);
    }

    /**
     * Builds a new Paddling that holds only the form values and the facility selection. The
     * geolocation is copied from paddleToAdd when it has one.
     */
    public void saveDetails() {
        String str_name = nameField.getText().toString();
        String str_water = waterField.getText().toString();
        String str_description = descriptionField.getText().toString();
        Paddling p = new Paddling();
        p.setTitle(str_name);
        p.setBodyOfWaterText(str_water);
        p.setRichText(str_description);
        p.setLocationFacilities(facilities);

        if (GoPaddlingData.getInstance().paddleToAdd.getGeoloc() != null)
        {
            LatLng latLng = GoPaddlingData.getInstance().paddleToAdd.getLatLng();
            p.set_geoloc(latLng);
        }

        if (GoPaddlingData.getInstance().isPaddleCreate) {
            // Returns early, so in create mode paddleToEdit is left untouched.
            GoPaddlingData.getInstance().paddleToAdd = p;
            return;
        }
        GoPaddlingData.getInstance().paddleToEdit.setDiff(p);
    }

    /**
     * Shows every entry of GoPaddlingData.FACILITIES with a switch that reflects whether it is in
     * facilities.
     */
    class FacilityAdapter extends BaseAdapter
    {
        @Override
        public Facility getItem(int position) {
            return GoPaddlingData.getInstance().FACILITIES.get(position);
        }

        @Override
        public int getCount() {
            return GoPaddlingData.getInstance().FACILITIES.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            LayoutInflater inflater = Y();
            if (v == null) {
                v = inflater.inflate(R.layout.listview_facility_details, parent, false);
            }
            final Facility facility = GoPaddlingData.getInstance().FACILITIES.get(position);
            TextView name = v.findViewById(R.id.add_facility_name);
            Switch facility_switch = v.findViewById(R.id.facility_switch);
            // The listener is replaced before setChecked so that, on a recycled row, restoring the
            // state adds or removes this row's facility and not the previous one. The contains
            // check keeps a facility from being added twice.
            facility_switch.setOnCheckedChangeListener((button, checked)-> {
                if (checked) {
                    if (!facilities.contains(facility)) {
                        facilities.add(facility);
                    }
                } else {
                    facilities.remove(facility);
                }
                updateNextButton();
            });
            name.setText(facility.title);
            facility_switch.setChecked(LocationDetailsFragment.this.facilities.contains(facility));
            return v;
        }
    }
}
