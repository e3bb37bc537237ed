// Stand-in for RxJava's Observer (i.a.e_2): a = onComplete, c = onSubscribe, f = onNext, e = onError.
package i.a;

public interface e_2<T> {
    void a();
    void c(i.a.f.a disposable);
    void f(T value);
    void e(Throwable error);
}
