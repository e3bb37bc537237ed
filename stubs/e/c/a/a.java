// Stand-in for Apollo 2.x ApolloCall (e.c.a.a) and its Callback (a_2).
package e.c.a;

import e.c.a.h.p;

public interface a<T> {
    void enqueue(a_2<T> callback);

    abstract class a_2<T> {
        public abstract void f(p<T> response);

        public abstract void b(e.c.a.j.b failure);
    }
}
