// Stand-in for Play services' OnFailureListener (e.e.b.b.f.g_2).
package e.e.b.b.f;

public interface g_2 {
    void onFailure(Exception failure);
}
