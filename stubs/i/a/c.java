// Stand-in for RxJava's Observable (its shortened name is never written in the app; i.a.c here): subscribing hands over the observer.
package i.a;

public interface c<T> {
    void b(e_2<? super T> observer);
}
