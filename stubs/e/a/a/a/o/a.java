// Stand-in for algoliasearch-android's PlacesClient (e.a.a.a.o.a).
package e.a.a.a.o;

import e.a.a.a.Client;
import e.a.a.a.f_2;

public class a extends Client {
    public a() {
        super(null, null);
    }

    /** searchAsync: POST /1/places/query with the query's parameters. */
    public void s(b query, f_2 handler) {
        post("/1/places/query", query.params.toString(), handler);
    }
}
