// Stand-in for maps-utils' ClusterItem (e.e.f.a.f.b): w = getPosition, C1 = getSnippet.
package e.e.f.a.f;

import com.google.android.gms.maps.model.LatLng;

public interface b {
    LatLng w();

    String getTitle();

    String C1();

}
