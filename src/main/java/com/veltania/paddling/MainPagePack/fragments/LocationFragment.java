/*
 * Shows one paddling location. It loads the location either by id or by slug through
 * GraphQlService, then fills in the title, body of water, city, facilities, description, image
 * slider, GPS text and map marker, and fetches comments when none are held. The fields paddling,
 * paddlingId, googleMap and markerIcon are set by two separate callbacks: the query result and
 * l(c_2). Because of that, showPaddling and showMarker are called from both, and each checks what
 * has arrived so far. The favorites store keeps a copy of the location, which l shows early and
 * the loaders refresh. Click listeners dispatch to share, directions, clipboard, trip plan, edit,
 * comment, picture and issue-report actions, and most of these wait for the location to load.
 */
package com.veltania.paddling.MainPagePack.fragments;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.h_2;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.c_2;
import com.google.android.gms.maps.model.LatLng;
import com.veltania.paddling.MainPagePack.ActivityMain;
import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.custom.CustomSupportMapFragment;
import com.veltania.paddling.MainPagePack.models.Comment;
import com.veltania.paddling.MainPagePack.models.Facility;
import com.veltania.paddling.MainPagePack.models.GoPaddlingData;
import com.veltania.paddling.MainPagePack.models.Paddling;
import com.veltania.paddling.MainPagePack.models.User;
import com.veltania.paddling.MainPagePack.GetLocationDetailsQuery;
import com.veltania.paddling.MainPagePack.adapters.ImageSliderAdapter;
import com.veltania.paddling.MainPagePack.cache.DraftCache;
import com.veltania.paddling.MainPagePack.cache.FavoriteCache;
import com.veltania.paddling.MainPagePack.network.DisqusService;
import com.veltania.paddling.MainPagePack.network.GraphQlService;
import com.veltania.paddling.MainPagePack.utils.AdConfig;
import com.veltania.paddling.MainPagePack.utils.AlertHelper;
import com.veltania.paddling.MainPagePack.utils.AppUtils;
import com.smarteist.autoimageslider.SliderView;

import d.l.a.d_2;

import e.c.a.h.p;
import e.e.e.q;

import java.lang.reflect.Type;
import java.util.List;

public class LocationFragment extends d_2 implements com.google.android.gms.maps.f_2 {

    /**
     * Set only in l from its argument and null until then; showMarker and mapTypeClickListener
     * both test for null before using it.
     */
    private c_2 googleMap;
    private SupportMapFragment mapFragment;
    /**
     * Null until a query succeeds or l copies a stored favorite; the share, copy, directions,
     * plan, map and edit actions check it before acting.
     */
    private Paddling paddling;
    /**
     * Starts as the PADDLING_TITLE argument and is replaced by a placeholder on the slug path; the
     * confirmation dialog uses it while paddling is still null.
     */
    private String title;
    /**
     * Null means no comment list has been fetched for the current view; CommentAdapter reads this
     * field directly on every call.
     */
    private List<Comment> comments;
    private View rootView;
    private CheckBox favoriteCheckBox;
    private FavoriteCache favoritesStore;
    private ScrollView scrollView;
    private ActivityMain activity;
    private LinearLayout descriptionContainer;

    /**
     * Cleared in Q0; showDetails and the comments success callback check it so that late results
     * stop changing the views.
     */
    private boolean isActive = true;
    /**
     * Key for every favorites-store lookup; it comes from PADDLING_ID, or from the fetched
     * objectID on the slug path, and stays empty when there are no arguments.
     */
    private String paddlingId = "";
    /**
     * Written by showDetails from paddling.getCity(activity) each time details are shown.
     */
    private String city;

    // MAP MARKS
    private com.google.android.gms.maps.model.a markerIcon;

    /**
     * Inflates fragment_view_location without attaching it to the container and keeps it in
     * rootView, which k1 and the async callbacks use later; both banner ads are added before the
     * view is returned.
     */
    @Override
    public View P0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_view_location, container, false);
        comments = null; // a new view (e.g. back from the comment form) lists them afresh

        //for ads
        setupAds(S(), rootView);

        return rootView;
    }


    /**
     * Runs the base Q0 first, then clears isActive so that responses arriving afterwards no longer
     * update the views.
     */
    @Override
    public void Q0(){
        super.Q0();
        isActive = false;
    }


    /**
     * Records a screen view named Location_PDP, using the activity field that k1 assigns.
     */
    @Override
    public void f1() {
        super.f1();
        activity.trackScreenView("Location_PDP");
    }

    /**
     * Reads the arguments, connects the map, favorite box and buttons, and starts exactly one
     * load. A PADDLING_SLUG argument takes priority: the title becomes a placeholder and the slug
     * query runs. Without a slug, the query runs with PADDLING_ID.
     */
    @Override
    public void k1(View view, Bundle savedInstanceState) {
        super.k1(view, savedInstanceState);
        String slug = null;
        if (this.Q() != null) {
            this.title = this.Q().getString("PADDLING_TITLE");
            paddlingId = this.Q().getString("PADDLING_ID");
            slug = this.Q().getString("PADDLING_SLUG");
        }

        // Kept for favorites, screen tracking and every navigation call that the listeners make.
        this.activity = (ActivityMain) L();

        Toolbar toolbar = this.rootView.findViewById(R.id.toolbar_viewlocation);
        if (toolbar != null)
            AppUtils.setupToolbar(L(), toolbar, "nav_view_location");

        // The map fragment is found by id and cast to CustomSupportMapFragment; this fragment,
        // which implements the maps f_2 interface, is passed to its h2.
        this.mapFragment = (CustomSupportMapFragment) this.R().c(R.id.paddlingMap);
        if (this.mapFragment != null)
            this.mapFragment.h2(this);

        this.favoriteCheckBox = view.findViewById(R.id.isFavorite);
        this.favoritesStore = new FavoriteCache(activity);

        // The box is restored from the id alone, before any data arrives. This happens before
        // setupFavoriteListener runs, so it does not trigger a save or the removal dialog.
        if (this.favoritesStore.contains(paddlingId))
            this.favoriteCheckBox.setChecked(true);

        // A slug is an alternative key; by-id loading runs only when PADDLING_SLUG is absent.
        if (slug == null) {
            this.loadPaddlingById(paddlingId);
        } else {
            this.title = "Paddling Location...";
            this.loadPaddlingBySlug(slug);
        }

        this.setupFavoriteListener();
        // The container is looked up only once; showDetails later shows it or hides it depending
        // on whether there is description text.
        if (this.descriptionContainer == null) {
            this.descriptionContainer = this.rootView.findViewById(R.id.llDescriptionContainer);
        }

        // All of these buttons share one listener that switches on the clicked view's id.
        this.rootView.findViewById(R.id.view_on_map).setOnClickListener(actionClickListener);
        this.rootView.findViewById(R.id.get_directions).setOnClickListener(actionClickListener);
        this.rootView.findViewById(R.id.share_button).setOnClickListener(actionClickListener);
        this.rootView.findViewById(R.id.add_pictures).setOnClickListener(actionClickListener);
        this.rootView.findViewById(R.id.add_pictures_2).setOnClickListener(actionClickListener);
        this.rootView.findViewById(R.id.addToPlan).setOnClickListener(actionClickListener);

        this.rootView.findViewById(R.id.share_gps).setOnClickListener(actionClickListener);
        this.rootView.findViewById(R.id.show_more_option).setOnClickListener(actionClickListener);

        this.rootView.findViewById(R.id.edit_location).setOnClickListener(editClickListener);
        this.rootView.findViewById(R.id.edit_location_2).setOnClickListener(editClickListener);

        this.rootView.findViewById(R.id.add_comment).setOnClickListener(addCommentClickListener);
        this.rootView.findViewById(R.id.add_comment_2).setOnClickListener(addCommentClickListener);
        this.rootView.findViewById(R.id.hideable_add_comment).setOnClickListener(addCommentClickListener);

        this.rootView.findViewById(R.id.radio_sattelite).setOnClickListener(mapTypeClickListener);
        this.rootView.findViewById(R.id.radio_standard).setOnClickListener(mapTypeClickListener);
        // Kept so that map touches can stop this scroll view from intercepting them; see the touch
        // listener set in l.
        this.scrollView = this.rootView.findViewById(R.id.scrollView);
        ((TextView) this.rootView.findViewById(R.id.locationTitle)).setText(this.title);
    }

    /**
     * Checking the box saves the loaded location as a favorite. If the location has not loaded
     * yet, there is nothing to save, so the box is immediately set back to unchecked.
     */
    private void setupFavoriteListener() {
        this.favoriteCheckBox.setOnCheckedChangeListener((compoundButton, b) -> {
            if (favoriteCheckBox.isChecked()) {
                if (paddling != null) {
                    favoritesStore.save(paddling);
                } else {
                    favoriteCheckBox.setChecked(false);
                }
            } else {
                // Unchecking does not remove the favorite directly. Removal happens only after the
                // confirmation dialog. Until the location loads, its title is the one passed in.
                confirmRemoveFavorite(paddling != null ? paddling.title() : title);
            }
        });
    }

    /**
     * Queries by id. On an error, or a response without data or entry, it shows the same alert. On
     * success it converts the data and refreshes the stored favorite only if the id is already
     * stored, so the copy that l reads stays current without adding new favorites. showPaddling is
     * then posted with runOnUiThread, and skipped when L() is null.
     */
    private void loadPaddlingById(String id) {
        GraphQlService.getInstance().fetchLocationById(id,
                new e.c.a.a.a_2<GetLocationDetailsQuery.Data>() {

                    @Override
                    public void b(e.c.a.j.b error) {
                        AlertHelper.show(LocationFragment.this.L(), "Sorry, we can't find this information.");
                    }

                    @Override
                    public void f(p<GetLocationDetailsQuery.Data> response) {
                        // Both the data and its entry must be present; a missing entry is treated
                        // like a failed lookup.
                        if ((response.b() != null) && (response.b().getEntry() != null)) {
                            paddling = Paddling.from(response.b());

                            if (favoritesStore.contains(paddlingId)) {
                                favoritesStore.save(paddling);
                            }

                            if (L() != null) {
                                L().runOnUiThread(() -> {
                                    LocationFragment.this.showPaddling();
                                });
                            }

                        } else {
                            AlertHelper.show(LocationFragment.this.L(), "Sorry, we can't find this information.");
                        }
                    }
                });
    }

    /**
     * Does the same as loadPaddlingById but queries by slug, and also fills paddlingId and the
     * favorite box from the result, because neither was known when the query started.
     */
    private void loadPaddlingBySlug(String slug) {
        GraphQlService.getInstance().fetchLocationBySlug(slug,
                new e.c.a.a.a_2<GetLocationDetailsQuery.Data>() {

                    @Override
                    public void b(e.c.a.j.b error) {
                        AlertHelper.show(LocationFragment.this.L(), "Sorry, we can't find this information.");
                    }

                    @Override
                    public void f(p<GetLocationDetailsQuery.Data> response) {
                        if ((response.b() != null)
                                && (response.b().getEntry() != null)) {
                            paddling = Paddling.from(response.b());
                            paddlingId = paddling.objectID();

                            // This path has no id argument, so paddlingId is taken from the
                            // fetched data and the favorite box is restored once it is known.
                            if (favoritesStore.contains(paddling.objectID())) {
                                favoritesStore.save(paddling);
                            }

                            if (LocationFragment.this.L() != null) {
                                LocationFragment.this.L().runOnUiThread(() -> {
                                    // By now the favorite listener is attached, so switching an
                                    // unchecked box to checked fires it and saves the loaded
                                    // paddling once more.
                                    favoriteCheckBox.setChecked(favoritesStore.contains(paddlingId));
                                    LocationFragment.this.showPaddling();
                                });
                            }
                        } else {
                            AlertHelper.show(LocationFragment.this.L(), "Sorry, we can't find this information.");
                        }
                    }
                });
    }

    /**
     * Reached from both loaders and from l. The activity receives the paddling even when it is
     * null. With two or more gallery images, the slider is shown with auto cycling off and the
     * no-image view is hidden. With none, the reverse happens. The view that is not used is
     * collected in hiddenView and hidden in one place after the branch.
     */
    private void showPaddling() {

        this.activity.setSelectedPaddling(paddling);

        if (paddling == null) {
            Log.e("Paddling Exception", "Paddling location is null!");
        } else {
            this.showMarker();
            this.showDetails(paddling);
            View hiddenView;
            if (paddling.getGalleryMatrix().size() > 0) {
                ImageSliderAdapter adapter = new ImageSliderAdapter(this.S());
                adapter.setImages(paddling.getGalleryMatrix());
                SliderView slider = this.rootView.findViewById(R.id.image_slider);
                slider.setSliderAdapter(adapter);
                slider.setVisibility(View.VISIBLE);
                slider.setAutoCycle(false);
                // Infinite mode stays on for two or more images and is turned off for exactly one;
                // for example, with one image the slider is visible, does not auto-cycle and is
                // not infinite.
                if (paddling.getGalleryMatrix().size() == 1) {
                    slider.setInfiniteAdapterEnabled(false);
                }
                hiddenView = this.rootView.findViewById(R.id.no_image_found);
            } else {
                this.rootView.findViewById(R.id.no_image_found).setVisibility(View.VISIBLE);
                hiddenView = this.rootView.findViewById(R.id.image_slider);
            }

            hiddenView.setVisibility(View.GONE);

            // Joins the LatLng's d and e fields with a comma and a space, in the same form that
            // copyCoordinates puts on the clipboard.
            String coordinatesText = this.paddling.getLatLng().d + ", " + this.paddling.getLatLng().e;
            ((TextView) this.rootView.findViewById(R.id.gps_coordinates)).setText(coordinatesText);
            // An empty list counts as not loaded, so a later showPaddling call fetches again; a
            // non-empty list stops a second fetch when showPaddling runs from both l and a loader.
            if (this.comments == null || this.comments.isEmpty()) {
                this.loadComments();
            }
        }
    }

    /**
     * Does nothing until the map, the marker icon and a location with coordinates are all present.
     * Because it is called from both l and showPaddling, whichever of those arrives second places
     * the marker, using markerIcon from l.
     */
    private void showMarker() {
        if (this.googleMap != null) {
            if (this.paddling != null && this.paddling.getLatLng() != null && markerIcon != null) {
                LatLng latLng = this.paddling.getLatLng();
                this.googleMap.i(com.google.android.gms.maps.b.b(latLng, 17f));
                com.google.android.gms.maps.model.d_2 markerOptions = new com.google.android.gms.maps.model.d_2();
                markerOptions.I0(latLng);
                markerOptions.k0(markerIcon);
                this.googleMap.a(markerOptions);
            }
        }
    }


    /**
     * Returns early once the view is inactive or L() is null. All view updates are posted with
     * runOnUiThread, and they use the parameter rather than the field.
     */
    private void showDetails(Paddling paddling) {
        if (!this.isActive) {
            return;
        }

        if (L() == null)
            return;

        this.L().runOnUiThread(() -> {
            TextView locationTitle = rootView.findViewById(R.id.locationTitle);
            TextView locationWater = rootView.findViewById(R.id.locationBodyWater);
            TextView locationStreet = rootView.findViewById(R.id.locationStreet);
            locationTitle.setText(paddling.title());

            city = paddling.getCity(activity);

            // The body-of-water and city rows are shown only for non-empty text; null and empty
            // strings both hide the row.
            if (paddling.bodyOfWaterText() != null && !paddling.bodyOfWaterText().isEmpty()) {
                locationWater.setVisibility(View.VISIBLE);
                locationWater.setText(paddling.bodyOfWaterText());
            } else {
                locationWater.setVisibility(View.GONE);
            }

            if (city != null && !city.isEmpty()) {
                locationStreet.setVisibility(View.VISIBLE);
                locationStreet.setText(city);
            } else {
                locationStreet.setVisibility(View.GONE);
            }

            // A new FacilityAdapter is set each time, so the list is rebuilt against the current
            // paddling field.
            ListView facilityList = rootView.findViewById(R.id.list_facilities);
            facilityList.setFocusable(false);
            facilityList.setAdapter(new FacilityAdapter());

            TextView description = rootView.findViewById(R.id.description);

            // The rich text is rendered as HTML; without it, the whole description container is
            // hidden, not just the text view.
            if (paddling.richText() != null && !paddling.richText().isEmpty()) {
                description.setText(Html.fromHtml(paddling.richText()));
                descriptionContainer.setVisibility(View.VISIBLE);
            } else {
                descriptionContainer.setVisibility(View.GONE);
            }

        });

    }

    /**
     * Builds one request and two banner views with the same size and ad unit id. Each view goes
     * into its own container, adView1 or adView2, and both views are added before either loads the
     * shared request.
     */
    private void setupAds(Context context, View view) {
        LinearLayout topAdContainer = view.findViewById(R.id.adView1);
        LinearLayout bottomAdContainer = view.findViewById(R.id.adView2);
        // Request banner ad
        com.google.android.gms.ads.e_2 adRequest = new com.google.android.gms.ads.e_2.a().d();

        h_2 adView = new h_2(context);

        adView.setAdSize(com.google.android.gms.ads.f_2.k);

        adView.setAdUnitId(AdConfig.bannerAdUnitId);

        topAdContainer.addView(adView);

        h_2 adView2 = new h_2(context);

        adView2.setAdSize(com.google.android.gms.ads.f_2.k);

        adView2.setAdUnitId(AdConfig.bannerAdUnitId);

        bottomAdContainer.addView(adView2);
        adView.b(adRequest);

        adView2.b(adRequest);
    }

    //DATA FOR COMMENTS
    private void loadComments() {
        // Errors are ignored, so the empty-comments view and the hidden add-comment button stay as
        // laid out.
        DisqusService.getInstance().fetchComments(activity, paddling, new DisqusService.CommentsCallback() {

            @Override
            public void onError(String message) {

            }

            @Override
            public void onSuccess(String json) {
                // The anonymous subclass keeps the generic type List<Comment> available at
                // runtime, so the parsed JSON elements become Comment objects.
                Type listType = new e.e.e.a0.a<List<Comment>>() {
                }.getType();
                comments = (new e.e.e.f_2()).g((new q()).a(json).h().w("response"), listType);
                // The list is stored even when the fragment is inactive, but views change only
                // while it is active; an empty result leaves the empty state showing.
                if (!comments.isEmpty()) {
                    if (isActive && rootView != null) {
                        rootView.findViewById(R.id.hideable_add_comment).setVisibility(View.VISIBLE);
                        rootView.findViewById(R.id.emptyComments).setVisibility(View.GONE);
                        ListView commentList = rootView.findViewById(R.id.list_comments);
                        commentList.setFocusable(false);
                        commentList.setAdapter(new CommentAdapter());
                    }
                }
            }
        });
    }

    /**
     * Does nothing until the location loads. It sends the root-relative URL as plain text, with a
     * subject line, to d2 wrapped in a chooser titled Share using.
     */
    private void sharePaddling() {
        if (this.paddling != null) {
            String paddlingURL = this.paddling.urlUsingRootRelative();
            Intent shareIntent = new Intent("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            shareIntent.putExtra("android.intent.extra.SUBJECT", "Paddling Location");
            shareIntent.putExtra("android.intent.extra.TEXT", paddlingURL);
            this.d2(Intent.createChooser(shareIntent, "Share using"));
        }
    }

    /**
     * Shows a toast in both cases. The clipboard text has an empty label and uses the same d, e
     * format as the GPS text view.
     */
    private void copyCoordinates() {
        String message;
        if (this.paddling != null && this.L() != null) {
            String textToCopy = this.paddling.getLatLng().d + ", " + this.paddling.getLatLng().e;
            ((ClipboardManager) this.L().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("", textToCopy));
            message = "Paddling Location coordinates have been copied to clipboard.";
        } else {
            message = "Paddling Location not yet loaded. Please wait.";
        }

        Toast.makeText(S(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Used by the action sheet; the comment buttons call activity.openAddComment through
     * addCommentClickListener instead.
     */
    private void addComment() {
        activity.openAddComment();
    }

    /**
     * Reads the outer comments field on every call, so it is attached only after a non-empty list
     * has been stored. getItemId simply returns the position.
     */
    class CommentAdapter extends BaseAdapter {

        @Override
        public Comment getItem(int position) {
            return comments.get(position);
        }

        @Override
        public int getCount() {
            return comments.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when one is given. The message is rendered from HTML with
         * LinkMovementMethod, so links inside it respond to taps.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = Y();
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listview_comment, parent, false);
            }
            Comment comment = LocationFragment.this.comments.get(position);
            TextView commentName = convertView.findViewById(R.id.comment_name);
            TextView commentMessage = convertView.findViewById(R.id.comment_message);
            commentMessage.setMovementMethod(LinkMovementMethod.getInstance());
            TextView commentCreatedAt = convertView.findViewById(R.id.comment_createdAt);
            commentName.setText(comment.getname());
            commentMessage.setText(Html.fromHtml(comment.getmessage()));
            commentCreatedAt.setText(comment.getcreatedAt());
            return convertView;
        }
    }

    /**
     * The rows come from the global FACILITIES list rather than from the location, so every known
     * facility is listed and the location's own facilities are marked.
     */
    class FacilityAdapter extends BaseAdapter {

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
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater facilityInflater = Y();
            if (convertView == null) {
                convertView = facilityInflater.inflate(R.layout.listview_facilities, parent, false);
            }
            TextView facilityName = convertView.findViewById(R.id.facility_name);
            CheckBox facilityCheckBox = convertView.findViewById(R.id.facility_checkbox);

            // Both branches set the color and the check state, so a recycled row never keeps the
            // state of the row it last showed.
            if (LocationFragment.this.paddling.customFacilities().contains(getItem(position))) {
                facilityName.setTextColor(Color.BLACK);
                facilityCheckBox.setChecked(true);
            } else {
                facilityName.setTextColor(LocationFragment.this.f0().getColor(R.color.visibly_gray));
                facilityCheckBox.setChecked(false);
            }

            facilityName.setText(getItem(position).title);
            return convertView;
        }
    }


    /*
    Click events
     */


    private void openDirections() {
        // Unlike share and copy, a tap before loading gets a retry toast here.
        if (this.paddling == null) {
            Toast.makeText(S(), "Can't get paddling location. Please try again.", Toast.LENGTH_SHORT).show();
        } else {
            LatLng latLng = this.paddling.getLatLng();
            // Puts d and e into daddr with no space; for example, d 44.5 and e -72.1 give
            // daddr=44.5,-72.1.
            Uri mapUri = Uri.parse("http://maps.google.com/maps?daddr=" + latLng.d + "," + latLng.e);
            Intent mapIntent = new Intent("android.intent.action.VIEW", mapUri);
            // The intent is first tied to the maps app package. If that throws
            // ActivityNotFoundException, the package is cleared so any handler for the URI can
            // open it; if that fails too, a toast is shown.
            mapIntent.setPackage("com.google.android.apps.maps");

            try {
                this.d2(mapIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
                try {
                    mapIntent.setPackage(null);
                    this.d2(mapIntent);
                } catch (ActivityNotFoundException e2) {
                    e2.printStackTrace();
                    Toast.makeText(S(), "Can't find an app to open the map.", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    /**
     * Switches on the tapped view's id. addToPlan stores the paddling in the draft cache first, so
     * it is already there when the trip plan opens.
     */
    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.addToPlan:
                    // Like view_on_map, the tap is ignored until the location loads.
                    if (LocationFragment.this.paddling != null) {
                        DraftCache.getInstance(LocationFragment.this.S()).addPaddling(LocationFragment.this.paddling);
                        LocationFragment.this.activity.openTripPlan();
                    }
                    break;
                case R.id.add_pictures:
                case R.id.add_pictures_2:
                    LocationFragment.this.addPictures();//ACTION TO ADD PICTURE CLICKED HERE
                    break;
                case R.id.get_directions:
                    LocationFragment.this.openDirections();
                    break;
                case R.id.share_button:
                    LocationFragment.this.sharePaddling();
                    break;
                case R.id.view_on_map:
                    if (LocationFragment.this.paddling != null) {
                        activity.showLocation(paddling.getLatLng());
                    }
                    break;
                case R.id.share_gps:
                    LocationFragment.this.copyCoordinates();
                    break;
                // Opens the action sheet, which holds Report Issue and duplicates the comment and
                // picture actions.
                case R.id.show_more_option: {
                    LocationFragment.this.showMoreOptions();
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Shows a toast and stops if nothing has loaded yet. Otherwise isPaddleCreate and paddleToEdit
     * are written to the shared GoPaddlingData before showLocationDetails is called, so that state
     * is set before the next screen is requested.
     */
    private void editLocation() {
        if (this.paddling == null) {
            Toast.makeText(S(), "Paddling Location not yet loaded.", Toast.LENGTH_SHORT).show();
            return;
        }

        // Editing proceeds only when requireLogin returns false.
        if (activity != null && !activity.requireLogin()) {
            GoPaddlingData.getInstance().isPaddleCreate = false;
            GoPaddlingData.getInstance().paddleToEdit = this.paddling;
            if ((this.L() instanceof ActivityMain)) {
                ((ActivityMain) this.L()).showLocationDetails();
            }
        }
    }

    /**
     * The two edit buttons share this listener.
     */
    private View.OnClickListener editClickListener = view -> {
        editLocation();
    };

    /**
     * Unlike addComment's callers, this listener does not wait for the location to load.
     */
    private View.OnClickListener addCommentClickListener = view -> {
        activity.openAddComment();
    };


    /**
     * Public entry used by the action sheet, and it refuses to run before loading. The query
     * begins with submissionType; each later encodeParam call passes its name with a leading
     * ampersand, so the pieces are simply concatenated. When no user is set, the name and email
     * are empty strings.
     */
    public void reportIssue() {
        if (this.paddling == null) {
            Toast.makeText(this.S(), "Paddling Location not yet loaded.", Toast.LENGTH_SHORT).show();
            return;
        }

        User currentUser = GoPaddlingData.getInstance().user;
        String baseUrl = "https://form.example/location-issue?" + AppUtils.encodeParam("submissionType", "report_issue")
                + AppUtils.encodeParam("&appVersion", "4.3.1.1")
                + AppUtils.encodeParam("&ID", this.paddling.objectID())
                + AppUtils.encodeParam("&locationName", this.paddling.title())
                + AppUtils.encodeParam("&urlOn", this.paddling.urlUsingRootRelative())
                + AppUtils.encodeParam("&yourName", currentUser != null ? currentUser.getFullName() : "")
                + AppUtils.encodeParam("&yourEmail", currentUser != null ? currentUser.getEmail() : "");
        Uri uri = Uri.parse(baseUrl);
        d2(new Intent("android.intent.action.VIEW", uri));
    }


    /**
     * Sets the shared edit state to this paddling and turns off create mode, then calls
     * getPictures with null.
     */
    private void addPictures() {
        GoPaddlingData.getInstance().isPaddleCreate = false;
        GoPaddlingData.getInstance().paddleToEdit = this.paddling;
        activity.getPictures(null);
    }

    /**
     * The dialog cannot be cancelled, so the user must pick DELETE or CANCEL, and the box state
     * follows that choice. On API 21 and above it uses the CustomAlertDialog style.
     */
    private void confirmRemoveFavorite(final String paddlingTitle) {
        String message = "Are you sure you want to delete " + paddlingTitle + " from your favorites?";
        //ADD CONFIRMATION TO REMOVE FAVORITE ITEMS
        AlertDialog.Builder alertDialogBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            alertDialogBuilder = new AlertDialog.Builder(K1(), R.style.CustomAlertDialog);
        } else {
            alertDialogBuilder = new AlertDialog.Builder(K1());
        }

        alertDialogBuilder.setTitle("Delete from favorites?")
                .setMessage(message)
                .setPositiveButton("DELETE", (dialog, which) -> {
                    // Favorites are removed by paddlingId (argument or fetched). The host then
                    // refreshes its favorites view.
                    this.favoritesStore.remove(paddlingId);
                    ActivityMain activity = (ActivityMain) L();
                    if (activity != null) {
                        activity.refreshFavorites();
                    }
                    dialog.dismiss();
                }).setNegativeButton("CANCEL", (dialog, which) -> {
            // Checking the box again fires the favorite listener; with a loaded location that
            // saves it again, restoring the state from before the uncheck.
            this.favoriteCheckBox.setChecked(true);
            dialog.dismiss();
        }).setCancelable(false);
        alertDialogBuilder.create().show();
    }

    private View.OnClickListener mapTypeClickListener = view -> {
        // Nothing to switch until the map ready callback has arrived.
        if (this.googleMap == null) return;
        // Each radio button passes its own constant to j; l starts the map with 2, the value the
        // satellite button uses.
        switch (view.getId()) {
            case R.id.radio_sattelite:
                this.googleMap.j(2);
                break;
            case R.id.radio_standard:
                this.googleMap.j(1);
                break;
        }
    };


    /**
     * Receives the map. markerIcon is built first because showMarker needs it. The touch listener
     * stops the scroll view from intercepting events, so map gestures reach the map. When the id
     * is stored as a favorite, the cached copy is shown right away, and a later query result
     * replaces it.
     */
    @Override
    public void l(c_2 paramc_2) {
        this.markerIcon = AppUtils.toBitmapDescriptor(this.activity.getResources()
                .getDrawable(R.drawable.ic_red_marker));

        ((CustomSupportMapFragment) this.mapFragment).setTouchListener(() -> {
            LocationFragment.this.scrollView
                    .requestDisallowInterceptTouchEvent(true);
        });
        this.googleMap = paramc_2;
        if (this.favoritesStore.contains(this.paddlingId)) {
            this.paddling = this.favoritesStore.get(this.paddlingId);
            this.showPaddling();
        }
        this.googleMap.h().a(false);
        // Starts on the same value the satellite radio button sends; showMarker then runs in case
        // the location arrived first.
        this.googleMap.j(2);
        this.showMarker();
    }


    /**
     * Opens only when L() is an ActivityMain. Four entries are added in order: Cancel dismisses
     * the sheet, Report Issue uses the destructive style, and the other two reuse addComment and
     * addPictures.
     */
    public void showMoreOptions() {
        if (this.L() instanceof ActivityMain) {
            final cn.bingoogolapple.alertcontroller.d_2 actionSheet = new cn.bingoogolapple.alertcontroller.d_2(this.L(), "", "", cn.bingoogolapple.alertcontroller.d_2.e_2.ActionSheet);
            actionSheet.h(new cn.bingoogolapple.alertcontroller.c_2(" Cancel ", cn.bingoogolapple.alertcontroller.c_2.a.Cancel, actionSheet::dismiss));
            actionSheet.h(new cn.bingoogolapple.alertcontroller.c_2("Report Issue", cn.bingoogolapple.alertcontroller.c_2.a.Destructive, this::reportIssue));
            actionSheet.h(new cn.bingoogolapple.alertcontroller.c_2("Add Comment", cn.bingoogolapple.alertcontroller.c_2.a.Default, () -> {
                this.addComment();
            }));
            actionSheet.h(new cn.bingoogolapple.alertcontroller.c_2("Add photo(s)", cn.bingoogolapple.alertcontroller.c_2.a.Default, () -> {
                this.addPictures();
            }));
            actionSheet.show();
        }
    }


}
