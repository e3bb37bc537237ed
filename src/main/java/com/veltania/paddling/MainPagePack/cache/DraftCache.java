/*
 * Holds one trip plan draft in memory, loaded once from its own preferences file when the single
 * instance is built. Every setter and addPaddling first creates an empty TripPlan when none is
 * held, changes it and writes the whole draft back under one key, while the getters only create it
 * in memory. clear drops both the stored and the in-memory draft.
 */
package com.veltania.paddling.MainPagePack.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltania.paddling.MainPagePack.models.Paddling;
import com.veltania.paddling.MainPagePack.models.TripPaddling;
import com.veltania.paddling.MainPagePack.models.TripPlan;
import com.veltania.paddling.MainPagePack.models.WhenTrip;
import com.veltania.paddling.MainPagePack.models.WhereTrip;
import com.veltania.paddling.MainPagePack.models.WhoTrip;

import e.e.e.f_2;

public class DraftCache {

    private static DraftCache instance;
    private SharedPreferences prefs;

    private TripPlan draft;


    public static synchronized DraftCache getInstance( Context context ) {
        if (instance == null) {
            // The application context is kept so the long-lived instance does not hold on to a
            // passed-in activity.
            instance = new DraftCache( context.getApplicationContext() );
        }
        return instance;
    }

    private DraftCache( Context context ) {
        prefs = context.getSharedPreferences( "DRAFT_CACHE", Context.MODE_PRIVATE );
        draft = loadDraft();
    }

    // converts by a JSON round trip
    private TripPaddling toTripPaddling( Paddling paddling ) {
        f_2 gson = new f_2();
        String serialized = gson.s( paddling );
        return gson.j(serialized, TripPaddling.class );
    }

    public void addPaddling( Paddling paddling ) {
        if( draft == null ) {
            draft = new TripPlan();
        }
        // The paddling is converted to a TripPaddling before it is appended, and the whole draft
        // is then rewritten.
        draft.whereTrip.addToPaddlings( toTripPaddling( paddling ) );
        save();
    }

    public void clear() {
        SharedPreferences.Editor ed = prefs.edit();
        ed.remove( "STORED_DRAFT" );
        ed.apply();

        draft = null;
    }

    public TripPlan loadDraft() {
        String json = prefs.getString("STORED_DRAFT","" );
        // Returns null when nothing is stored, so a fresh instance starts with no draft.
        if( !"".equals( json ) ) {
            f_2 gson = new f_2();
            return gson.j( json, TripPlan.class);
        }
        return null;
    }


    public WhenTrip getWhenTrip() {
        // As getWhereTrip, an empty draft is created in memory when there is none.
        if( draft == null ) {
            draft = new TripPlan();
        }
        return draft.whenTrip;
    }

    public WhereTrip getWhereTrip() {
        if( draft == null ) {
            draft = new TripPlan();
        }
        // The live object is returned, so changes made through it are stored only by a later
        // setter or save call.
        return draft.whereTrip;
    }

    public WhoTrip getWhoTrip() {
        if( draft == null ) {
            draft = new TripPlan();
        }
        return draft.whoTrip;
    }

    public boolean hasDraft() {
        // Checks the stored key, not memory, so a draft created only by a getter is not reported
        // until it is saved.
        return prefs.contains( "STORED_DRAFT" );
    }

    public void setNameAndEmail( String name, String email ) {
        if( draft == null ) {
            draft = new TripPlan();
        }
        draft.name = name;
        draft.email = email;
        save();
    }

    public void setWhenTrip( WhenTrip whenTrip ) {
        if( draft == null ) {
            draft = new TripPlan();
        }
        draft.whenTrip = whenTrip;
        save();
    }
    public void setWhereTrip( WhereTrip whereTrip ) {
        if( draft == null ) {
            draft = new TripPlan();
        }
        draft.whereTrip = whereTrip;
        save();
    }

    public void setWhoTrip( WhoTrip whoTrip ) {
        if( draft == null ) {
            draft = new TripPlan();
        }
        draft.whoTrip = whoTrip;
        save();
    }

    public void save() {
        SharedPreferences.Editor ed = prefs.edit();
        f_2 gson = new f_2();
        String json = gson.s( draft );
        ed.putString("STORED_DRAFT", json );
        ed.apply();
    }
}
