// Stand-in for Gson's JsonObject (e.e.e.o): wraps a real com.google.gson.JsonObject.
package e.e.e;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public final class o extends l_2 {
    public o() {
        this(new JsonObject());
    }

    o(JsonObject x) {
        super(x);
    }

    private JsonObject obj() {
        return (JsonObject) el;
    }

    public l_2 w(String key) {
        return wrap(obj().get(key));
    }

    public void t(String key, String value) {
        obj().addProperty(key, value);
    }

    public void q(String key, Number value) {
        obj().addProperty(key, value);
    }

    public void p(String key, l_2 value) {
        obj().add(key, value == null ? JsonNull.INSTANCE : value.el);
    }
}
