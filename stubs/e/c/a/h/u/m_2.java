// Stand-in for Apollo 2.x ResponseFieldMapper (e.c.a.h.u.m_2).
package e.c.a.h.u;

public interface m_2<T> {
    T a(o reader);
}
