// Stand-in for Apollo 2.x Response (e.c.a.h.p): the operation's data, null when the answer had none.
package e.c.a.h;

/**
 * Apollo's Response also carries the GraphQL errors; this one holds only data.
 */
public final class p<T> {
    private final T data;

    public p(T data) {
        this.data = data;
    }

    public T b() {
        return data;
    }
}
