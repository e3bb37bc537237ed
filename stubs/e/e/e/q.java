// Stand-in for Gson's JsonParser (e.e.e.q): parses with com.google.gson.JsonParser.
package e.e.e;

import com.google.gson.JsonParser;

public final class q {
    public l_2 a(String json) {
        return d(json);
    }

    public static l_2 d(String json) {
        return l_2.wrap(JsonParser.parseString(json));
    }
}
