// Stand-in for Play services' LocationServices (location.d_2): a = getFusedLocationProviderClient, b = getSettingsClient.
package com.google.android.gms.location;

import android.app.Activity;

public class d_2 {
    public static a a(Activity activity) {
        return new a(activity);
    }

    public static SettingsClient b(Activity activity) {
        return new SettingsClient();
    }
}
