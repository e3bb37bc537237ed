// Stand-in for Apollo 2.x ResponseReader (e.c.a.h.u.o) with its ListItemReader (a), ListReader (b) and ObjectReader (c_2).
package e.c.a.h.u;

import e.c.a.h.q;

import java.util.List;

public interface o {
    <T> List<T> a(q field, b<T> listReader);

    <T> T b(q.d_2 field);

    Integer c(q field);

    <T> T d(q field, c_2<T> objectReader);

    <T> T e(q field, c_2<T> objectReader);

    Double f(q field);

    String g(q field);

    interface a {
        <T> T a(c_2<T> objectReader);
    }

    interface b<T> {
        T a(a itemReader);
    }

    interface c_2<T> {
        T a(o reader);
    }
}
