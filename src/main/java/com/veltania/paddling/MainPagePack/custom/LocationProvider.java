/*
 * Finds one location for a caller. It first compares the last known locations of whichever of the
 * GPS and network providers the device has. Only if neither holds one does it register a single
 * listener on both and wait. Either way the result reaches the Listener through the main looper,
 * so it never arrives during the call itself. With no LocationManager, or with neither provider
 * present, the listener is never called.
 */
package com.veltania.paddling.MainPagePack.custom;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One current fix, delivered once on the main thread: the newest last known GPS or network fix,
 * else the first update either provider reports. Nothing is delivered while there is no fix, so
 * the listener never gets null. The caller must hold the location permission.
 */
public class LocationProvider {
    public interface Listener {
        void onLocation(Location location);
    }

    public static void requestLocation(Context ctx, Listener listener) {
        LocationManager manager = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return;
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
        // retainAll would throw whenever it had to remove a provider.
        List<String> providers = new ArrayList<>(Arrays.asList(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER));
        providers.retainAll(manager.getAllProviders());
        Location best = null;
        for (String provider : providers) {
            Location last = manager.getLastKnownLocation(provider);
            // The strict > keeps the GPS reading on a tie; for example, GPS at time 1000 and
            // network at 2000 picks the network reading.
            if (last != null && (best == null || last.getTime() > best.getTime())) best = last;
        }
        if (best != null) {
            Location fix = best;
            new Handler(Looper.getMainLooper()).post(() -> listener.onLocation(fix));
            return;
        }
        LocationListener once = new LocationListener() {
            private boolean delivered;

            @Override
            public void onLocationChanged(Location location) {
                // The same listener is registered with every provider, so removing it here stops
                // them all; delivered still drops an update that was already queued.
                manager.removeUpdates(this);
                if (!delivered && location != null) {
                    delivered = true;
                    listener.onLocation(location);
                }
            }
        };
        for (String provider : providers)
            manager.requestLocationUpdates(provider, 0, 0f, once, Looper.getMainLooper());
    }
}
