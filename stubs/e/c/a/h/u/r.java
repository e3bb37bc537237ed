// Stand-in for Apollo 2.x UnmodifiableMapBuilder (e.c.a.h.u.r).
package e.c.a.h.u;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class r<K, V> {
    private final Map<K, V> map;

    public r(int capacity) {
        map = new LinkedHashMap<>(capacity);
    }

    public r<K, V> b(K key, V value) {
        map.put(key, value);
        return this;
    }

    public Map<K, V> a() {
        return Collections.unmodifiableMap(map);
    }
}
