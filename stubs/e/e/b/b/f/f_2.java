// Stand-in for Play services' OnCompleteListener (e.e.b.b.f.f_2).
package e.e.b.b.f;

public interface f_2<TResult> {
    void a(l_2<TResult> task);
}
