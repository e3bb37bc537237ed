/*
 * Keeps saved trip plans in their own preferences file, each under its tag field, and lets them be
 * read singly or all together and removed by tag.
 */
package com.veltania.paddling.MainPagePack.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltania.paddling.MainPagePack.models.TripPlan;
import com.veltania.paddling.MainPagePack.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import e.e.e.f_2;
import e.e.e.g_2;

public class TripPlanCache {

    private SharedPreferences prefs;

    public TripPlanCache( Context context ) {
        prefs = context.getSharedPreferences( "TRIP_PLAN_CACHE", Context.MODE_PRIVATE );
    }

    public void remove( String tag ) {
        SharedPreferences.Editor ed = prefs.edit();
        ed.remove( tag  );
        ed.apply();
    }


    public List<TripPlan> getAll() {

        List<TripPlan> tripplans = new ArrayList<>();

        Map< String, ? > map = prefs.getAll();
        for( Map.Entry<String, ?> entry : map.entrySet() ) {
            // Entries come back in map order, not sorted by tag.
            f_2 gson = new g_2().b();
            tripplans.add( gson.j( entry.getValue().toString(), TripPlan.class ) );
        }

        return tripplans;

    }


    public TripPlan get( String tag ) {
        String json = prefs.getString( tag, "" );
        // A missing tag gives null.
        if( !"".equals( json ) ) {
            f_2 gson = new f_2();
            return gson.j( json, TripPlan.class );
        }

        return null;
    }

    // the plan is stored under a freshly assigned tag
    public void save( TripPlan tripPlan ) {
        // The caller's object is changed too, and a plan loaded under an old tag is saved as a new
        // entry; the old one stays until remove is called with that tag.
        tripPlan.tag = DateUtils.currentTimestamp();
        SharedPreferences.Editor ed = prefs.edit();
        f_2 gson = new f_2();
        String json = gson.s( tripPlan );
        ed.putString( tripPlan.tag, json );
        ed.apply();
    }
}
