// Stand-in for Play services' FusedLocationProviderClient (location.a): o/n = request/removeLocationUpdates on the framework LocationManager's GPS provider.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import e.e.b.b.f.l_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class a {
    private final LocationManager manager;
    private final Map<b, LocationListener> listeners = new HashMap<>();

    a(Context context) {
        manager = context.getSystemService(LocationManager.class);
    }

    /** Fixes arrive on the given looper's thread (the main thread when null); a null request is refused. */
    public l_2<Void> o(LocationRequest request, b callback, Looper looper) {
        if (request == null) throw new IllegalArgumentException("a location request is required");
        LocationListener listener = location -> callback.b(new LocationResult(Collections.singletonList(location)));
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        try {
            // Fixes come only from the GPS provider, one per result, where the library's client
            // fuses several sources.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.toFramework(), handler::post, listener);
        } catch (SecurityException denied) {
            return l_2.forException(denied);
        }
        LocationListener previous = listeners.put(callback, listener);
        if (previous != null) manager.removeUpdates(previous);
        return l_2.forResult(null);
    }

    public l_2<Void> n(b callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) manager.removeUpdates(listener);
        return l_2.forResult(null);
    }

}
