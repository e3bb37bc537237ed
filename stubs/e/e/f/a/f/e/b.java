// Stand-in for maps-utils' DefaultClusterRenderer (e.e.f.a.f.e.b): cluster markers via H, single items via G then I; D = getMarker.
package e.e.f.a.f.e;

import android.content.Context;

import com.google.android.gms.maps.model.c_2;
import com.google.android.gms.maps.model.d_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class b<T extends e.e.f.a.f.b> {
    private final com.google.android.gms.maps.c_2 map;
    private final List<c_2> drawn = new ArrayList<>();
    private final Map<T, c_2> itemMarkers = new HashMap<>();
    private final Map<c_2, T> markerItems = new HashMap<>();

    /**
     * Context and manager are ignored here, but the library builds its cluster icons from the
     * context.
     */
    public b(Context context, com.google.android.gms.maps.c_2 map, e.e.f.a.f.c_2<T> manager) {
        this.map = map;
    }

    /** Replaces the markers drawn last time with markers for these clusters. */
    public void render(Collection<? extends e.e.f.a.f.a<T>> clusters) {
        for (c_2 marker : drawn) marker.d();
        drawn.clear();
        itemMarkers.clear();
        markerItems.clear();
        for (e.e.f.a.f.a<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                d_2 options = new d_2().I0(cluster.getPosition());
                H(cluster, options);
                drawn.add(map.a(options));
                continue;
            }
            for (T item : cluster.getItems()) {
                d_2 options = new d_2().I0(item.w());
                String title = item.getTitle(), snippet = item.C1();
                if (title != null && snippet != null) options.K0(title).snippet(snippet);
                else options.K0(title != null ? title : snippet);
                G(item, options);
                c_2 marker = map.a(options);
                drawn.add(marker);
                itemMarkers.put(item, marker);
                markerItems.put(marker, item);
                I(item, marker);
            }
        }
    }

    protected boolean shouldRenderAsCluster(e.e.f.a.f.a<T> cluster) {
        return cluster.a() >= 4;
    }

    /**
     * Left empty, so cluster markers get the default pin without a count; the library's default
     * draws a count bubble.
     */
    protected void H(e.e.f.a.f.a<T> cluster, d_2 options) {
    }

    protected void G(T item, d_2 options) {
    }

    protected void I(T item, c_2 marker) {
    }

    public c_2 D(T item) {
        return itemMarkers.get(item);
    }

    /** The item a marker was drawn for, or null for cluster markers and foreign markers. */
    public T itemFor(c_2 marker) {
        return markerItems.get(marker);
    }
}
