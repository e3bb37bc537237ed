// Stand-in for Apollo 2.x Query (e.c.a.h.o).
package e.c.a.h;

public interface o extends l_2 {
}
