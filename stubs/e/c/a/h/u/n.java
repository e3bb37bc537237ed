// Stand-in for Apollo 2.x ResponseFieldMarshaller (e.c.a.h.u.n).
package e.c.a.h.u;

public interface n {
    void a(p writer);
}
