// Stand-in for Apollo 2.x Utils (e.c.a.h.u.s).
package e.c.a.h.u;

public final class s {
    public static <T> T b(T reference, Object message) {
        if (reference == null) throw new NullPointerException(String.valueOf(message));
        return reference;
    }
}
