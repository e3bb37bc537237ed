// Stand-in for Apollo 2.x ResponseWriter (e.c.a.h.u.p) with its ListItemWriter (a) and ListWriter (b).
package e.c.a.h.u;

import e.c.a.h.q;

import java.util.List;

public interface p {
    void a(q field, Integer value);

    void b(q.d_2 field, Object value);

    void c(q field, n marshaller);

    void d(q field, String value);

    void e(q field, Double value);

    void f(q field, List<?> values, b listWriter);

    interface a {
        void a(n marshaller);
    }

    interface b {
        void a(List items, a itemWriter);
    }
}
