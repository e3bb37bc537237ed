// Stand-in for FirebaseApp (e.e.d.d_2): only a type here.
package e.e.d;

public class d_2 {
}
