// Stand-in for Play services' OnSuccessListener (e.e.b.b.f.h_2).
package e.e.b.b.f;

public interface h_2<TResult> {
    void onSuccess(TResult result);
}
