// Stand-in for Apollo 2.x InputFieldWriter (e.c.a.h.u.g_2) with its ListItemWriter (a) and ListWriter (b).
package e.c.a.h.u;

import e.c.a.h.r;

/**
 * Fewer write kinds than Apollo's InputFieldWriter, which also writes ints, booleans, doubles and
 * maps.
 */
public interface g_2 {
    void a(String name, r type, Object value);

    void b(String name, f_2 marshaller);

    void c(String name, b listWriter);

    void d(String name, String value);

    interface a {
        void a(Integer value);

        void b(f_2 marshaller);

        void c(r type, Object value);

        void d(String value);
    }

    interface b {
        void a(a itemWriter);
    }
}
