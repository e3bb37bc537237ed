// Stand-in for Apollo 2.x InputFieldMarshaller (e.c.a.h.u.f_2).
package e.c.a.h.u;

public interface f_2 {
    void a(g_2 writer);
}
