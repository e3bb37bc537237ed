// Stand-in for Volley's VolleyError (e.b.a.t): a failed request.
package e.b.a;

public class t extends Exception {
    public t(String message) {
        super(message);
    }
}
