// Stand-in for Apollo 2.x ApolloClient (e.c.a.b): POSTs operations as JSON and maps the answer through the Mapper.
package e.c.a;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import e.c.a.h.k_2;
import e.c.a.h.l_2;
import e.c.a.h.p;
import e.c.a.h.q;
import e.c.a.h.s;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class b {
    private final String serverUrl;

    private b(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public static Builder builder() {
        return new Builder();
    }

    public <T> a<T> query(e.c.a.h.o query) {
        return call(query);
    }

    public <T> a<T> mutate(k_2 mutation) {
        return call(mutation);
    }

    private <T> a<T> call(l_2 operation) {
        // Each call starts a new thread and enqueue returns at once, while Apollo runs calls on
        // its dispatcher executor.
        return callback -> new Thread(() -> execute(operation, callback), "apollo-call").start();
    }

    @SuppressWarnings("unchecked")
    private <T> void execute(l_2 operation, a.a_2<T> callback) {
        T data = null;
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(serverUrl).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            http.setRequestProperty("Accept", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                // The body always carries the full query document and no persisted-query hash; the
                // client has no setting to change that.
                out.write(operation.a(false, true, s.DEFAULT).toByteArray());
            }
            int status = http.getResponseCode();
            InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream();
            String body = in == null ? "" : read(in);
            if (status / 100 != 2) throw new IllegalStateException("HTTP " + status + " " + http.getResponseMessage() + ": " + body);
            // Only "data" is read, so a top-level "errors" array is dropped, while Apollo hands it
            // on as the Response's errors.
            JsonElement json = JsonParser.parseString(body).getAsJsonObject().get("data");
            if (json != null && !json.isJsonNull()) {
                l_2.a mapped = (l_2.a) operation.c().a(new Reader(json.getAsJsonObject(), s.DEFAULT));
                data = (T) operation.e(mapped);
            }
        } catch (Exception ex) {
            callback.b(new e.c.a.j.b("Failed to execute " + operation.name().name() + ": " + ex, ex));
            return;
        }
        callback.f(new p<>(data));
    }

    private static String read(InputStream in) throws java.io.IOException {
        try (InputStream src = in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            src.transferTo(buf);
            return buf.toString(StandardCharsets.UTF_8);
        }
    }

    public static final class Builder {
        private String serverUrl;

        public Builder serverUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public b build() {
            // A missing serverUrl is not checked here, unlike Apollo's build(), which throws; here
            // the null reaches execute and comes back through the failure callback.
            return new b(serverUrl);
        }
    }

    /** Random-access ResponseReader over one JSON object, keyed by the fields' response names. */
    private static final class Reader implements e.c.a.h.u.o {
        private final JsonObject json;
        private final s adapters;

        Reader(JsonObject json, s adapters) {
            this.json = json;
            this.adapters = adapters;
        }

        private JsonElement value(q field) {
            JsonElement v = json.get(field.responseName);
            return v == null || v.isJsonNull() ? null : v;
        }

        @Override
        public <T> List<T> a(q field, b<T> listReader) {
            JsonElement v = value(field);
            if (v == null) return null;
            List<T> out = new ArrayList<>();
            for (JsonElement item : (JsonArray) v) {
                out.add(item.isJsonNull() ? null : listReader.a(new e.c.a.h.u.o.a() {
                    @Override
                    public <R> R a(c_2<R> objectReader) {
                        return objectReader.a(new Reader(item.getAsJsonObject(), adapters));
                    }
                }));
            }
            return out;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T b(q.d_2 field) {
            return (T) adapters.decode(field.scalarType, value(field));
        }

        @Override
        public Integer c(q field) {
            JsonElement v = value(field);
            return v == null ? null : v.getAsInt();
        }

        /** Fragment: the same reader when this object's __typename meets a condition, else null. */
        @Override
        public <T> T d(q field, c_2<T> objectReader) {
            JsonElement v = value(field);
            String typename = v == null ? null : v.getAsString();
            for (q.c_2 condition : field.conditions) {
                if (condition.typeNames.contains(typename)) return objectReader.a(this);
            }
            return null;
        }

        @Override
        public <T> T e(q field, c_2<T> objectReader) {
            JsonElement v = value(field);
            return v == null ? null : objectReader.a(new Reader(v.getAsJsonObject(), adapters));
        }

        @Override
        public Double f(q field) {
            JsonElement v = value(field);
            return v == null ? null : v.getAsDouble();
        }

        @Override
        public String g(q field) {
            JsonElement v = value(field);
            return v == null ? null : v.getAsString();
        }
    }
}
