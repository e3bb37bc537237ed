// Stand-in for Google Maps' OnMapReadyCallback (maps.f_2).
package com.google.android.gms.maps;

public interface f_2 {
    void l(c_2 map);
}
