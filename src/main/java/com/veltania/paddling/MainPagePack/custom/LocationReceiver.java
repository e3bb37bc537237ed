/*
 * Turns provider-change broadcasts into GPS on and off events, remembering the state it last
 * reported so that repeated broadcasts without a change are dropped.
 */
package com.veltania.paddling.MainPagePack.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

/**
 * Registered for PROVIDERS_CHANGED_ACTION. That broadcast arrives several times per toggle, so the
 * listener hears only when the GPS provider's state differs from the last one seen.
 */
public class LocationReceiver extends BroadcastReceiver {
    private final LocationReceiverListener listener;
    /**
     * Null until the first broadcast, so the first one always notifies, whatever the state.
     */
    private Boolean lastEnabled;

    public LocationReceiver(LocationReceiverListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return;
        boolean enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // For example, states on, on, off give onGpsEnabled, nothing, then onGpsDisabled. The null
        // check comes first because unboxing null would throw.
        if (lastEnabled != null && lastEnabled == enabled) return;
        lastEnabled = enabled;
        if (enabled) listener.onGpsEnabled();
        else listener.onGpsDisabled();
    }

    public interface LocationReceiverListener {
        void onGpsEnabled();

        void onGpsDisabled();
    }
}
