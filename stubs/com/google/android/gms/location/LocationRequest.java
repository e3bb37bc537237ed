// Stand-in for Play services' LocationRequest: p = setInterval, l = setFastestInterval, w = setPriority (100 = high accuracy).
package com.google.android.gms.location;

public class LocationRequest {
    private long interval = 3600000, fastestInterval = 600000;
    private int priority = 102;

    public LocationRequest p(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest l(long millis) {
        fastestInterval = millis;
        return this;
    }

    /**
     * Any value is kept, where the library's setPriority refuses one that is not a known priority.
     */
    public LocationRequest w(int priority) {
        this.priority = priority;
        return this;
    }

    /** The same request for the framework LocationManager (its quality constants equal the priorities 100/102/104). */
    android.location.LocationRequest toFramework() {
        return new android.location.LocationRequest.Builder(interval)
                .setMinUpdateIntervalMillis(Math.min(fastestInterval, interval)).setQuality(priority).build();
    }
}
