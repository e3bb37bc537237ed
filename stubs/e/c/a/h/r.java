// Stand-in for Apollo 2.x ScalarType (e.c.a.h.r): GraphQL type name d() and Java class name g().
package e.c.a.h;

public interface r {
    String d();

    String g();
}
