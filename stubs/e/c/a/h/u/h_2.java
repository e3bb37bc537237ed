// Stand-in for Apollo 2.x OperationRequestBodyComposer (e.c.a.h.u.h_2): the POST body, variables written through the marshallers.
package e.c.a.h.u;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import e.c.a.h.l_2;
import e.c.a.h.r;
import e.c.a.h.s;

public final class h_2 {
    /** {"operationName":..,"variables":{..}[,"extensions":{"persistedQuery":..}][,"query":..]} */
    public static m.h_2 a(l_2 operation, boolean autoPersistQueries, boolean withQueryDocument, s adapters) {
        JsonObject body = new JsonObject();
        body.addProperty("operationName", operation.name().name());
        body.add("variables", object(operation.f().b(), adapters));
        if (autoPersistQueries) {
            JsonObject persisted = new JsonObject();
            persisted.addProperty("version", 1);
            persisted.addProperty("sha256Hash", operation.b());
            JsonObject extensions = new JsonObject();
            extensions.add("persistedQuery", persisted);
            body.add("extensions", extensions);
        }
        if (withQueryDocument || !autoPersistQueries) body.addProperty("query", operation.d());
        return m.h_2.encodeUtf8(body.toString());
    }

    private static JsonElement object(f_2 marshaller, s adapters) {
        if (marshaller == null) return JsonNull.INSTANCE;
        JsonObject out = new JsonObject();
        marshaller.a(new g_2() {
            public void a(String name, r type, Object value) { out.add(name, adapters.encode(type, value)); }
            public void b(String name, f_2 child) { out.add(name, object(child, adapters)); }
            public void c(String name, g_2.b listWriter) { out.add(name, list(listWriter, adapters)); }
            public void d(String name, String value) { out.addProperty(name, value); }
        });
        return out;
    }

    private static JsonElement list(g_2.b listWriter, s adapters) {
        if (listWriter == null) return JsonNull.INSTANCE;
        JsonArray out = new JsonArray();
        listWriter.a(new g_2.a() {
            public void a(Integer value) { out.add(value); }
            public void b(f_2 child) { out.add(object(child, adapters)); }
            public void c(r type, Object value) { out.add(adapters.encode(type, value)); }
            public void d(String value) { out.add(value); }
        });
        return out;
    }
}
