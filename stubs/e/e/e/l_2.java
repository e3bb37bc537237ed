// Stand-in for Gson's JsonElement (e.e.e.l_2): wraps a real com.google.gson.JsonElement.
package e.e.e;

import com.google.gson.JsonElement;

/**
 * Equality is identity here; Gson elements compare by JSON content.
 */
public abstract class l_2 {
    final JsonElement el;

    l_2(JsonElement el) {
        this.el = el;
    }

    static l_2 wrap(JsonElement x) {
        if (x == null) return null;
        if (x.isJsonObject()) return new o(x.getAsJsonObject());
        return x.isJsonArray() ? new i_2(x.getAsJsonArray()) : new r(x);
    }

    public o h() {
        if (this instanceof o) return (o) this;
        throw new IllegalStateException("Not a JSON Object: " + this);
    }

    public String k() {
        return el.getAsString();
    }

    public double c() {
        return el.getAsDouble();
    }

    @Override
    public String toString() {
        return el.toString();
    }
}
