// Stand-in for Play services' SettingsClient: n = checkLocationSettings, which answers that the settings are satisfied.
package com.google.android.gms.location;

import e.e.b.b.f.l_2;

public class SettingsClient {
    public l_2<f_2> n(e_2 request) {
        // Always succeeds, where the library's check fails when the device's location settings
        // fall short.
        return l_2.forResult(new f_2());
    }
}
