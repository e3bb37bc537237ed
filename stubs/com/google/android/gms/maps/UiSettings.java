// Stand-in for Google Maps' UiSettings: a = setMapToolbarEnabled, which this plain map has no toolbar for.
package com.google.android.gms.maps;

public class UiSettings {
    public void a(boolean enabled) {
    }
}
