// Stand-in for Apollo 2.x Mutation (e.c.a.h.k_2).
package e.c.a.h;

public interface k_2 extends l_2 {
}
