/*
 * Reads paddlings from the preferences file named by cacheID, so each ID refers to a separate
 * store; it only reads and counts entries.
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

public class PaddlingCache {

    private SharedPreferences prefs;

    public PaddlingCache( Context context, String cacheID ) {
        prefs = context.getSharedPreferences( cacheID, Context.MODE_PRIVATE );
    }

    public List<Paddling> getAll() {

        List<Paddling> paddlings = new ArrayList<>();

        Map< String, ? > map = prefs.getAll();
        for( Map.Entry<String, ?> entry : map.entrySet() ) {
            f_2 gson = new g_2().b();
            paddlings.add( gson.j( entry.getValue().toString(), Paddling.class ) );
        }

        return paddlings;

    }

    public int size() {
        // Counts stored entries without parsing them, so it matches the length of getAll's list
        // for the same contents.
        return prefs.getAll().size();
    }
}
