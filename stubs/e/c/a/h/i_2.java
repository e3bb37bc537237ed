// Stand-in for Apollo 2.x Input (e.c.a.h.i_2): a value and whether it was given.
package e.c.a.h;

import java.util.Objects;

public final class i_2<V> {
    public final V a;
    public final boolean b;

    private i_2(V value, boolean defined) {
        a = value;
        b = defined;
    }

    public static <V> i_2<V> a() {
        return new i_2<>(null, false);
    }

    public static <V> i_2<V> b(V value) {
        return new i_2<>(value, true);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof i_2 && ((i_2<?>) other).b == b && Objects.equals(((i_2<?>) other).a, a);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b);
    }
}
