// Stand-in for maps-utils' Cluster (e.e.f.a.f.a): a = getSize.
package e.e.f.a.f;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

public interface a<T extends b> {
    int a();

    LatLng getPosition();

    Collection<T> getItems();
}
