// Stand-in for Apollo 2.x OperationName (e.c.a.h.n).
package e.c.a.h;

public interface n {
    String name();
}
