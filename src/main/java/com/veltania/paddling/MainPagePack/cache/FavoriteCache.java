/*
 * Keeps favourite paddlings in their own preferences file, one entry per paddling keyed by its
 * objectID, so saving the same ID again replaces the earlier entry. Entries are read back one at a
 * time or all together.
 */
package com.veltania.paddling.MainPagePack.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltania.paddling.MainPagePack.models.Paddling;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import e.e.e.f_2;
import e.e.e.g_2;

public class FavoriteCache {

    private SharedPreferences prefs;

    public FavoriteCache( Context context ) {
        prefs = context.getSharedPreferences( "FAVORITE_CACHE", Context.MODE_PRIVATE );
    }

    public void remove( String objectID ) {
        SharedPreferences.Editor ed = prefs.edit();
        ed.remove( objectID );
        ed.apply();
    }


    public List<Paddling> getAll() {

        List<Paddling> paddlings = new ArrayList<>();

        Map< String, ? > map = prefs.getAll();
        // Map iteration gives no defined order, so the returned list is not sorted.
        for( Map.Entry<String, ?> entry : map.entrySet() ) {
            f_2 gson = new g_2().b();
            paddlings.add( gson.j( entry.getValue().toString(), Paddling.class ) );
        }

        return paddlings;

    }


    public Paddling get( String objectID ) {
        String json = prefs.getString( objectID, "" );
        // A missing ID gives null rather than an empty object.
        if( !"".equals( json ) ) {
            f_2 gson = new f_2();
            return gson.j( json, Paddling.class );
        }

        return null;
    }


    public boolean contains( String objectID ) {
        return prefs.contains( objectID );
    }


    public void save( Paddling paddling ) {
        SharedPreferences.Editor ed = prefs.edit();
        f_2 gson = new f_2();
        String json = gson.s( paddling);
        ed.putString( paddling.objectID(), json );
        ed.apply();
    }


    /**
     * Each paddling is applied separately and the result is always true.
     */
    public boolean saveAll( List<Paddling> paddlings ) {
        for( Paddling paddling : paddlings ) {
            save( paddling );
        }

        return true;
    }


}
