// Stand-in for Apollo 2.x InputType (e.c.a.h.j_2).
package e.c.a.h;

public interface j_2 {
    e.c.a.h.u.f_2 a();
}
