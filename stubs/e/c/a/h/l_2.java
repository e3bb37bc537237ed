// Stand-in for Apollo 2.x Operation (e.c.a.h.l_2) with its Data (a) and Variables (b).
package e.c.a.h;

import e.c.a.h.u.f_2;
import e.c.a.h.u.m_2;

import java.util.Collections;
import java.util.Map;

public interface l_2 {
    m.h_2 a(boolean autoPersistQueries, boolean withQueryDocument, s adapters);

    String b();

    m_2 c();

    String d();

    Object e(a data);

    b f();

    n name();

    interface a {
        e.c.a.h.u.n a();
    }

    class b {
        public f_2 b() {
            return writer -> { };
        }

        public Map<String, Object> c() {
            return Collections.emptyMap();
        }
    }
}
