// Stand-in for Play services' LocationSettingsResponse (location.f_2).
package com.google.android.gms.location;

public class f_2 {
}
