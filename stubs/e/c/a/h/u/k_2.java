// Stand-in for Apollo 2.x QueryDocumentMinifier (e.c.a.h.u.k_2): collapses whitespace.
package e.c.a.h.u;

public final class k_2 {
    public static String a(String document) {
        return document.trim().replaceAll("\\s+", " ");
    }
}
