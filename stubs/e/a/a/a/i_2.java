// Stand-in for algoliasearch-android's Index (e.a.a.a.i_2).
package e.a.a.a;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class i_2 {
    private final Client client;
    private final String name;

    i_2(Client client, String name) {
        this.client = client;
        this.name = name;
    }

    /** searchAsync: POST /1/indexes/{name}/query with the query's parameters. */
    public void a(j_2 query, f_2 handler) {
        client.post("/1/indexes/" + URLEncoder.encode(name, StandardCharsets.UTF_8) + "/query", query.params.toString(), handler);
    }
}
