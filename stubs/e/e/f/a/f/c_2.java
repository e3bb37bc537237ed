// Stand-in for maps-utils' ClusterManager (e.e.f.a.f.c_2): groups items within 100 dp on screen, renders them when f (cluster) is called; like the library, it hears of camera moves only where the app hands them on, which this app does not.
package e.e.f.a.f;

import android.content.Context;
import android.graphics.Point;

import com.google.android.gms.maps.g_2;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class c_2<T extends b> implements com.google.android.gms.maps.c_2.d_2 {
    public interface OnClusterItemClickListener<T> {
        boolean onClusterItemClick(T item);
    }

    private final com.google.android.gms.maps.c_2 map;
    private final float distance;
    private final List<T> items = new ArrayList<>();
    private e.e.f.a.f.e.b<T> renderer;
    private OnClusterItemClickListener<T> itemClickListener;

    public c_2(Context context, com.google.android.gms.maps.c_2 map) {
        this.map = map;
        distance = 100 * context.getResources().getDisplayMetrics().density;
        renderer = new e.e.f.a.f.e.b<>(context, map, this);
    }

    public void d(T item) {
        items.add(item);
    }

    public void e() {
        items.clear();
    }

    /**
     * Runs at once on the calling thread, each unclaimed item taking later ones within a circle;
     * the library clusters in the background and may move an item to a nearer cluster.
     */
    public void f() {
        g_2 projection = map.g();
        int count = items.size();
        Point[] points = new Point[count];
        boolean[] taken = new boolean[count];
        for (int n = 0; n < count; n++) points[n] = projection.c(items.get(n).w());
        List<a<T>> clusters = new ArrayList<>();
        for (int n = 0; n < count; n++) {
            if (taken[n]) continue;
            List<T> members = new ArrayList<>();
            for (int other = n; other < count; other++) {
                if (!taken[other] && Math.hypot(points[other].x - points[n].x, points[other].y - points[n].y) <= distance) {
                    taken[other] = true;
                    members.add(items.get(other));
                }
            }
            clusters.add(new Group<>(items.get(n).w(), members));
        }
        renderer.render(clusters);
    }

    public void j(OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    /**
     * This only swaps the field, whereas the library's setter also clears the old renderer's
     * markers and reclusters.
     */
    public void l(e.e.f.a.f.e.b<T> renderer) {
        this.renderer = renderer;
    }

    @Override
    public boolean k(com.google.android.gms.maps.model.c_2 marker) {
        T item = renderer.itemFor(marker);
        return item != null && itemClickListener != null && itemClickListener.onClusterItemClick(item);
    }

    private static class Group<T extends b> implements a<T> {
        private final LatLng position;
        private final List<T> members;

        Group(LatLng position, List<T> members) {
            this.position = position;
            this.members = members;
        }

        public int a() {
            return members.size();
        }

        public LatLng getPosition() {
            return position;
        }

        public Collection<T> getItems() {
            return members;
        }
    }
}
