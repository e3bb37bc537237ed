// Stand-in for Gson's GsonBuilder (e.e.e.g_2).
package e.e.e;

public final class g_2 {
    public f_2 b() {
        return new f_2();
    }
}
