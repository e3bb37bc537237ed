package com.veltania.paddling.MainPagePack.cache;

import android.content.Context;
import android.content.SharedPreferences;

public class SettingsCache {

    public static String getDistanceUnit( Context context ) {
        SharedPreferences prefs = context.getSharedPreferences( "SETTINGS_CACHE", Context.MODE_PRIVATE );
        // "mi" is returned until a unit has been chosen. This file is separate from the one
        // UserCache uses.
        return prefs.getString( "STORED_USER", "mi" );
    }

    public static void setDistanceUnit( Context context, String unit ) {
        SharedPreferences prefs = context.getSharedPreferences( "SETTINGS_CACHE", Context.MODE_PRIVATE );
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString( "STORED_USER", unit );
        ed.apply();
    }

}
