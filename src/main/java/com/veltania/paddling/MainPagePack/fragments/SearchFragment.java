/*
 * Runs a search page that switches between paddling locations and cities. Text from the toolbar's
 * SearchView goes to either a location index or a city searcher, depending on searchType. The
 * "hits" JSON is parsed into model lists and handed to one shared SearchAdapter. initSearchers
 * builds the queries during P0 and again from b2 each time the page becomes visible; it uses
 * position-aware queries when userLatLng is known. queryCancelled is shared by clearSearch, the
 * text listeners and the async callbacks, so responses that arrive after a clear are not shown.
 */
package com.veltania.paddling.MainPagePack.fragments;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.veltania.paddling.MainPagePack.ActivityMain;
import com.veltania.paddling.MainPagePack.R;
import com.veltania.paddling.MainPagePack.VisibilityAwareFragment;
import com.veltania.paddling.MainPagePack.adapters.SearchAdapter;
import com.veltania.paddling.MainPagePack.models.City;
import com.veltania.paddling.MainPagePack.models.Paddling;
import com.veltania.paddling.MainPagePack.services.AlgoliaSearchService;
import com.veltania.paddling.MainPagePack.utils.AppUtils;
import com.veltania.paddling.MainPagePack.utils.GeoUtils;

import e.a.a.a.i_2;
import e.a.a.a.j_2;
import e.a.a.a.o.a;
import e.a.a.a.o.b;
import e.e.e.f_2;
import e.e.e.q;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends VisibilityAwareFragment
{

    private Context context;
    private Toolbar toolbar;
    private View rootView;
    private ActivityMain mainActivity;

    private SearchView searchView;
    private View filterView;
    private TextView emptyView;
    /**
     * Two query and runner pairs: locationQuery runs on locationIndex and cityQuery on
     * citySearcher. initSearchers replaces all four together.
     */
    private i_2 locationIndex;
    private b cityQuery;
    private a citySearcher;
    private j_2 locationQuery;
    /**
     * The last text seen by either text-listener method. onToggleChanged runs it again in the
     * newly chosen mode.
     */
    private String queryText;

    private SearchAdapter adapter;

    /**
     * Both lists start empty and are given to the SearchAdapter constructor in k1. Each search
     * then assigns a newly parsed list to the field and passes it on through setPaddlings or
     * setCities.
     */
    private List<Paddling> locationResults = new ArrayList<>();
    private List<City> cityResults = new ArrayList<>();
    /**
     * Holds "location" or "city". P0 sets it to "location" and onToggleChanged switches it. It
     * decides which search the text listeners run and which radio button O0 checks.
     */
    private String searchType;

    /**
     * True until O0 syncs the radio group with searchType. clearSearch sets it true again, so the
     * next O0 clears and resyncs.
     */
    private boolean needsToggleInit = true;
    /**
     * Set by clearSearch and reset by each new query. Both response callbacks test it before
     * touching the adapter.
     */
    private boolean queryCancelled = false;

    /**
     * Null until b2 reads it from the activity. While it is null, initSearchers uses the default
     * queries.
     */
    private LatLng userLatLng;

    /**
     * With a known user position, the city query is built around that position, locations are
     * searched by title and the adapter is given it. Without one, the default queries are used.
     * This runs again on every visibility change, replacing both queries.
     */
    private void initSearchers(){
        AlgoliaSearchService searchService = new AlgoliaSearchService(context);
        if (userLatLng != null) {
            Location userLoc = GeoUtils.toLocation("", userLatLng);
            adapter.setLocation(userLoc);
            locationQuery = searchService.buildTitleOnlyQuery();
            cityQuery = searchService.buildCityQuery(userLatLng);
        } else {
            locationQuery = searchService.buildTitleQuery();
            cityQuery = searchService.buildDefaultCityQuery();
        }
        locationIndex = searchService.getIndex("production_locations");
        citySearcher = new a();

    }

    /**
     * The callback acts only on a response that has a JSON object, no exception, and no clear
     * since the query began. The "hits" entry is turned back into text and parsed into a Paddling
     * list using LocationTypeToken's type. emptyView is shown when that list is empty. If parsing
     * throws, the raw hits text goes to FirebaseCrashlytics, and locationResults and the adapter
     * keep their previous contents.
     */
    private void searchLocations (String query) {
        locationQuery.l(query);
        locationIndex.a(locationQuery, (jsonObject, algoliaException) -> {
            if (jsonObject != null && algoliaException == null && !queryCancelled) {
                q parser = new q();
                String hits = (parser.a(jsonObject.toString()).h()).w("hits").toString();
                f_2 gson = new f_2();
                try {
                    locationResults = gson.k(hits, new LocationTypeToken().getType());
                    adapter.setPaddlings(locationResults);
                    if (locationResults.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        emptyView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().c("MalformedJSONException: " + hits);
                }
            }
        });
    }

    /**
     * Follows the same flow as searchLocations, but with CityTypeToken and setCities. Every
     * response that is not used is logged under "AlgoliaError", including a successful one dropped
     * because queryCancelled is set; in that case the logged text is "null".
     */
    private void searchCities (final String query) {
        cityQuery.l(query);
        citySearcher.s(cityQuery, (jsonObject, algoliaException) -> {
            if (jsonObject != null && algoliaException == null && !queryCancelled) {
                q parser = new q();
                String hits = (parser.a(jsonObject.toString()).h()).w("hits").toString();
                f_2 gson = new f_2();
                cityResults = gson.k(hits, new CityTypeToken().getType());
                adapter.setCities(cityResults);
                if (cityResults.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.GONE);
                }
            } else {
                Log.e("AlgoliaError", "" + algoliaException);
            }
        });
    }

    /**
     * mainActivity is read by b2, which skips the refresh while it is null, and by the result
     * click handlers set up in k1.
     */
    @Override
    public void L0(Bundle savedInstanceState){
        super.L0(savedInstanceState);
        mainActivity = (ActivityMain) L();
    }

    /**
     * Each call looks up the SearchView inside the toolbar again and rewires its close button and
     * text listener, replacing the previous ones.
     */
    @Override
    public void O0(Menu menu, MenuInflater inflater) {
        searchView = toolbar.findViewById(R.id.searchview);

        if (needsToggleInit) {
            if (searchView != null)
                clearSearch();
            // This is cleared after clearSearch runs because clearSearch sets it back to true.
            needsToggleInit = false;
            RadioGroup toggleGroup = rootView.findViewById(R.id.toggleGroup);
            // Any searchType other than "location" checks the cities button.
            toggleGroup.check("location".equals(searchType) ? R.id.radio_locations : R.id.radio_cities);
        }

        ImageView closeBtn = searchView.findViewById(R.id.search_close_btn);
        closeBtn.setOnClickListener((view)-> clearSearch());

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean a(String query) {
                if (!query.isEmpty()) {
                    queryText = query;
                    queryCancelled = false;
                    if (filterView != null)
                        filterView.setVisibility(View.GONE);
                    if (filterView != null && filterView.getVisibility() != View.VISIBLE)
                        filterView.setVisibility(View.VISIBLE);
                    if ("location".equals(searchType)){
                        searchLocations(query);
                    } else if ("city".equals(searchType)) {
                        searchCities(query);
                    }

                }
                return false;
            }

            @Override
            public boolean b(String newText) {
                queryText = newText;
                queryCancelled = false;
                if(searchType.equals("location")){
                    searchLocations(newText);
                } else if(searchType.equals("city")){
                    searchCities(newText);
                }
                return false;
            }
        });
    }

    @Override
    public View P0(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search, container, false);
        Q1(true);

        // context must be set before initSearchers, which passes it to AlgoliaSearchService.
        // searchType is reset to "location" each time this view is built.
        context = L();

        initSearchers();

        searchType = "location";

        toolbar = rootView.findViewById(R.id.toolbar_search);
        AppUtils.setupToolbar(L(), toolbar, "nav_search");
        return rootView;
    }

    /**
     * Clears the query and results before the superclass call, but only when a SearchView was
     * found.
     */
    @Override
    public void T0() {
        if (searchView != null)
            clearSearch();
        super.T0();
    }

    /**
     * Runs the superclass first. Becoming hidden changes nothing here.
     */
    @Override
    public void b2(boolean visible) {
        super.b2(visible);
        // Rebuild the queries around the user's latest position
        if (visible && mainActivity != null) {
            userLatLng = mainActivity.getUserLatLng();
            initSearchers();
        }
    }

    /**
     * Records a "Search" screen view only when L() gives an ActivityMain.
     */
    @Override
    public void onPageShown() {
        super.onPageShown();
        Activity activity = L();
        if(activity instanceof ActivityMain)
            ((ActivityMain)activity).trackScreenView("Search");
    }

    /**
     * Must run before any search, because both response callbacks and clearSearch use adapter and
     * emptyView, which are created here.
     */
    @Override
    public void k1(View view, Bundle savedInstanceState) {
        super.k1(view, savedInstanceState);
        filterView = rootView.findViewById(R.id.search_filter);
        emptyView = rootView.findViewById(R.id.emptySearch);
        // This location wording matches the initial "location" searchType; onToggleChanged swaps
        // it.
        emptyView.setText(p0(R.string.no_location_result));
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(S(), LinearLayoutManager.VERTICAL, false);
        // The adapter gets the current list objects. Later searches assign new lists to the
        // fields, so new results reach the adapter only through setPaddlings and setCities.
        adapter = new SearchAdapter(S(), cityResults, locationResults);
        adapter.setListener(new SearchAdapter.SearchListener() {
            @Override
            public void onCityClick(City city) {
                mainActivity.showCity(city);
            }

            @Override
            public void onPaddlingClick(Paddling paddling) {
                mainActivity.showPaddlingLocation(paddling);
            }
        });
        RecyclerView recyclerView = rootView.findViewById(R.id.result_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Empties the query without submitting it, hides the empty and filter views, and clears the
     * adapter. It also marks the radio toggle for a resync on the next O0.
     */
    public void clearSearch() {
        needsToggleInit = true;
        if (searchView != null) {
            searchView.setQuery("", false);
            searchView.clearFocus();
        }
        // Set after setQuery because clearing non-empty text can run b, which resets this flag and
        // starts a search whose response must then be ignored.
        queryCancelled = true;
        if (filterView != null) {
            emptyView.setVisibility(View.GONE);
            filterView.setVisibility(View.GONE);
        }
        adapter.clearResults();
    }

    /**
     * Switches mode by the id of the tapped view, runs the last queryText in the new mode, then
     * updates the adapter mode and the empty-state text. Ids other than the two radio buttons do
     * nothing.
     */
    public void onToggleChanged(View view) {
        switch (view.getId()) {
            case R.id.radio_locations:
                searchType = "location";
                searchLocations(queryText);
                adapter.setMode(SearchAdapter.SearchMode.LOCATION);
                emptyView.setText(p0(R.string.no_location_result));
                break;
            case R.id.radio_cities:
                searchType = "city";
                searchCities(queryText);
                adapter.setMode(SearchAdapter.SearchMode.CITY);
                emptyView.setText(p0(R.string.no_city_result));
                break;
        }
    }

}
