// Stand-in for Apollo 2.x ScalarTypeAdapters (e.c.a.h.s): custom scalars to and from JSON by their Java class name.
package e.c.a.h;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonPrimitive;
import com.google.gson.ToNumberPolicy;

public final class s {
    public static final s DEFAULT = new s();
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();

    public JsonElement encode(r type, Object value) {
        if (value == null) return JsonNull.INSTANCE;
        return "java.lang.String".equals(type.g()) ? new JsonPrimitive(value.toString()) : GSON.toJsonTree(value);
    }

    /** Strings (ID) keep a number's own text; other classes get the value as Gson reads it into that class. */
    public Object decode(r type, JsonElement json) {
        if (json == null || json.isJsonNull()) return null;
        if ("java.lang.String".equals(type.g())) return json.isJsonPrimitive() ? json.getAsString() : json.toString();
        // Any class Gson can read is decoded here, while Apollo throws for a class with neither a
        // built-in nor a registered adapter.
        try {
            return GSON.fromJson(json, Class.forName(type.g()));
        } catch (ClassNotFoundException ex) {
            return GSON.fromJson(json, Object.class);
        }
    }
}
