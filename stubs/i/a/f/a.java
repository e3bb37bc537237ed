// Stand-in for RxJava's Disposable (i.a.f.a).
package i.a.f;

public interface a {
    void dispose();
    boolean isDisposed();
}
