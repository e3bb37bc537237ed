/*
 * Stores two string values in a private preferences file and reads them back, giving an empty
 * string for any value not yet saved.
 */
package com.veltania.paddling.MainPagePack.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class KeyCache {

    private SharedPreferences prefs;

    public KeyCache( Context context ) {
        prefs = context.getSharedPreferences( "KEY_CACHE", Context.MODE_PRIVATE );
    }

    public String getAaKey() {
        return prefs.getString( "AA_KEY", "" );
    }

    public String getAsKey() {
        return prefs.getString( "AS_KEY", "" );
    }

    public void saveKeys( String aaKey, String asKey ) {
        // Both values go into one editor, so they are applied together.
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString( "AA_KEY", aaKey );
        ed.putString( "AS_KEY", asKey );
        ed.apply();
    }

}
