// Stand-in for Play services' LocationCallback (location.b): b = onLocationResult.
package com.google.android.gms.location;

/**
 * No location-availability callback exists here, unlike the library's.
 */
public abstract class b {
    public void b(LocationResult result) {
    }
}
