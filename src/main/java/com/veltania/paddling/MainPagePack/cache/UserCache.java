/*
 * Stores a single User under one key in its own preferences file, with a shared instance from
 * getInstance; any instance built with the public constructor reads and writes the same file.
 */
package com.veltania.paddling.MainPagePack.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.veltania.paddling.MainPagePack.models.User;

import e.e.e.f_2;

public class UserCache {

    private static UserCache instance;
    private SharedPreferences prefs;


    public static synchronized UserCache getInstance( Context context ) {
        if (instance == null) {
            instance = new UserCache( context.getApplicationContext() );
        }
        return instance;
    }

    public UserCache( Context context ) {
        prefs = context.getSharedPreferences( "USER_CACHE", Context.MODE_PRIVATE );
    }

    /**
     * Only the stored key is removed; a User already returned keeps its fields.
     */
    public void clear() {
        SharedPreferences.Editor ed = prefs.edit();
        ed.remove( "STORED_USER" );
        ed.apply();
    }

    public User getUser() {
        String json = prefs.getString( "STORED_USER", "" );
        if( !"".equals( json ) ) {
            f_2 gson = new f_2();
            return gson.j( json, User.class );
        }

        // Unlike the other caches, an absent value gives a new User instead of null, so callers
        // need no null check for that case.
        return new User();
    }


    public void saveUser( User user ) {
        SharedPreferences.Editor ed = prefs.edit();
        f_2 gson = new f_2();
        String json = gson.s( user );
        ed.putString( "STORED_USER", json );
        ed.apply();
    }

}
