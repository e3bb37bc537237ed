// Stand-in for Apollo 2.x OperationDataJsonSerializer (e.c.a.h.m_2): Data -> {"data":{...}} through its marshaller.
package e.c.a.h;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import e.c.a.h.u.n;
import e.c.a.h.u.p;

import java.util.List;

public final class m_2 {
    private static final Gson GSON = new Gson();

    public static String a(l_2.a data) {
        JsonObject root = new JsonObject();
        root.add("data", object(data.a()));
        return root.toString();
    }

    private static JsonElement object(n marshaller) {
        if (marshaller == null) return JsonNull.INSTANCE;
        JsonObject out = new JsonObject();
        marshaller.a(new p() {
            public void a(q field, Integer value) { out.add(field.responseName, GSON.toJsonTree(value)); }
            public void b(q.d_2 field, Object value) { out.add(field.responseName, s.DEFAULT.encode(field.scalarType, value)); }
            public void c(q field, n child) { out.add(field.responseName, object(child)); }
            public void d(q field, String value) { out.add(field.responseName, GSON.toJsonTree(value)); }
            public void e(q field, Double value) { out.add(field.responseName, GSON.toJsonTree(value)); }
            public void f(q field, List<?> values, p.b listWriter) {
                if (values == null) {
                    out.add(field.responseName, JsonNull.INSTANCE);
                    return;
                }
                JsonArray items = new JsonArray();
                listWriter.a(values, child -> items.add(object(child)));
                out.add(field.responseName, items);
            }
        });
        return out;
    }
}
