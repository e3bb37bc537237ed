// Stand-in for Apollo 2.x ApolloException (e.c.a.j.b).
package e.c.a.j;

public class b extends Exception {
    public b(String message, Throwable cause) {
        super(message, cause);
    }
}
