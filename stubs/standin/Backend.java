// Stand-in for the app's servers (GraphQL content server, location/city search, comments, sign-in, mail relay, image storage) on 127.0.0.1.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public final class Backend {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static HttpServer server;
    static String base;
    static Seed db;
    static Map<Integer, Upload> images;
    static List<JsonObject> outbox;
    static Set<String> failing;
    static int nextId, nextImage;

    static class Category { String id, title, group; }
    static class User { String id, username, email, password, firstName, lastName; }
    static class Asset { String id, url, image, uploaderId; }
    static class Block { String id, caption; List<String> assets = new ArrayList<>(); }
    static class Loc {
        String id, title, slug, uri, bodyOfWaterText, richText, authorId;
        Double lat, lng;
        List<String> facilities = new ArrayList<>();
        List<Block> gallery = new ArrayList<>();
    }
    static class Post { String id, thread, message, name, email, createdAt; }
    static class Seed {
        List<Category> categories = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Asset> assets = new ArrayList<>();
        List<Loc> locations = new ArrayList<>();
        List<Post> comments = new ArrayList<>();
        List<JsonObject> cities = new ArrayList<>();
    }
    record Upload(byte[] bytes, String type) { }
    record Reply(int code, String type, byte[] body) { }

    public static synchronized void start() {
        if (server != null) return;
        try {
            String url = System.getProperty("paddling.server", "http://127.0.0.1:18765");
            base = url.replaceAll("/+$", "");
            load();
            int port = URI.create(url).getPort();
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port < 0 ? 80 : port), 0);
            s.createContext("/", Backend::serve);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin-backend");
                t.setDaemon(true);
                return t;
            }));
            // The server's dispatcher thread inherits daemon status from the thread that starts it.
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
        } catch (BindException e) {
            // The port is taken: another instance is running.
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static void load() throws IOException {
        db = GSON.fromJson(new String(read("seed.json"), StandardCharsets.UTF_8), Seed.class);
        images = new HashMap<>();
        outbox = new ArrayList<>();
        failing = new HashSet<>();
        nextImage = 1;
        for (Asset a : db.assets) {
            if (a.image != null) a.url = store(read("images/" + a.image), a.image.endsWith(".png") ? "image/png" : "image/jpeg");
        }
        List<String> ids = new ArrayList<>();
        db.categories.forEach(c -> ids.add(c.id));
        db.users.forEach(u -> ids.add(u.id));
        db.assets.forEach(a -> ids.add(a.id));
        db.comments.forEach(p -> ids.add(p.id));
        for (Loc l : db.locations) {
            ids.add(l.id);
            l.gallery.forEach(b -> ids.add(b.id));
        }
        nextId = ids.stream().mapToInt(Integer::parseInt).max().orElse(0) + 1;
    }

    static byte[] read(String name) throws IOException {
        Path p = Paths.get("stubs", "standin", name);
        if (Files.exists(p)) return Files.readAllBytes(p);
        try (InputStream in = Backend.class.getResourceAsStream("/standin/" + name)) {
            if (in == null) throw new FileNotFoundException(p.toAbsolutePath().toString());
            return in.readAllBytes();
        }
    }

    static String store(byte[] bytes, String type) {
        images.put(nextImage, new Upload(bytes, type));
        return base + "/images/" + nextImage++;
    }

    static void serve(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            Reply r;
            synchronized (Backend.class) {
                if (failing.remove(path)) {
                    r = json(500, error("Injected failure"));
                } else {
                    try {
                        r = route(ex, path, body);
                    } catch (RuntimeException e) {
                        r = json(400, error("Bad request: " + e.getMessage()));
                    }
                }
            }
            ex.getResponseHeaders().set("Content-Type", r.type());
            ex.sendResponseHeaders(r.code(), r.body().length == 0 ? -1 : r.body().length);
            if (r.body().length > 0) ex.getResponseBody().write(r.body());
        }
    }

    static Reply route(HttpExchange ex, String path, byte[] body) throws IOException {
        boolean post = ex.getRequestMethod().equals("POST");
        Map<String, String> params = params(ex.getRequestURI().getRawQuery());
        if (post && path.equals("/graphql")) return json(200, graphql(obj(body)));
        if (post && path.equals("/1/places/query")) return json(200, places(obj(body)));
        if (post && path.matches("/1/indexes/[^/]+/query")) {
            if (!path.equals("/1/indexes/production_locations/query")) return json(404, error("Index does not exist"));
            return json(200, locations(obj(body)));
        }
        if (!post && path.equals("/comments/list")) {
            String thread = params.get("thread");
            if (thread == null) return json(400, disqus(2, "Missing argument thread"));
            JsonArray posts = new JsonArray();
            for (int i = db.comments.size() - 1; i >= 0; i--) {
                if (db.comments.get(i).thread.equals(thread)) posts.add(postJson(db.comments.get(i)));
            }
            return json(200, disqus(0, posts));
        }
        if (post && path.equals("/comments/create")) {
            JsonObject in = obj(body);
            Post p = new Post();
            p.thread = str(in, "thread");
            p.message = str(in, "message");
            p.name = str(in, "author_name");
            p.email = str(in, "author_email");
            if (p.message == null || p.message.isBlank()) return json(400, disqus(2, "Message is empty"));
            if (find(l -> l.id.equals(p.thread)) == null) return json(400, disqus(2, "Unknown thread " + p.thread));
            p.id = String.valueOf(nextId++);
            p.createdAt = LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.SECONDS).toString();
            db.comments.add(p);
            return json(200, disqus(0, postJson(p)));
        }
        if (post && path.equals("/auth/login")) {
            JsonObject in = obj(body);
            String email = str(in, "email"), password = str(in, "password");
            for (User u : db.users) {
                if (u.email.equalsIgnoreCase(email) && u.password.equals(password)) {
                    JsonObject s = new JsonObject();
                    s.addProperty("isGuest", false);
                    s.addProperty("timeout", 3600);
                    s.addProperty("id", Integer.parseInt(u.id));
                    s.addProperty("uid", UUID.nameUUIDFromBytes(("user-" + u.id).getBytes(StandardCharsets.UTF_8)).toString());
                    s.addProperty("email", u.email);
                    s.addProperty("username", u.username);
                    s.addProperty("csrfTokenValue", UUID.randomUUID().toString().replace("-", ""));
                    return json(200, s);
                }
            }
            return json(401, error("Invalid email or password"));
        }
        if (post && path.equals("/mail/send")) {
            JsonObject in = obj(body), m = new JsonObject();
            String to = str(in, "to");
            if (to == null || !to.contains("@")) return json(400, error("Invalid recipient: " + to));
            m.addProperty("id", outbox.size() + 1);
            m.addProperty("to", to);
            m.addProperty("subject", str(in, "subject"));
            m.addProperty("body", str(in, "body"));
            outbox.add(m);
            JsonObject r = new JsonObject();
            r.add("id", m.get("id"));
            return json(200, r);
        }
        if (!post && path.equals("/mail/outbox")) {
            JsonArray a = new JsonArray();
            outbox.forEach(a::add);
            return json(200, a);
        }
        if (post && path.equals("/images")) {
            if (body.length == 0) return json(400, error("Empty upload"));
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            JsonObject r = new JsonObject();
            r.addProperty("url", store(body, type == null ? "application/octet-stream" : type));
            return json(200, r);
        }
        if (!post && path.matches("/images/\\d+")) {
            Upload u = images.get(Integer.valueOf(path.substring(8)));
            return u == null ? json(404, error("No image " + path)) : new Reply(200, u.type(), u.bytes());
        }
        if (post && path.equals("/admin/reset")) {
            load();
            return json(200, new JsonObject());
        }
        if (post && path.equals("/admin/fail")) {
            if (params.get("path") == null) return json(400, error("Missing path"));
            failing.add(params.get("path"));
            return json(200, new JsonObject());
        }
        return json(404, error("No route " + ex.getRequestMethod() + " " + path));
    }

    // Content server: answers {"data":...} in the shape of the operation's query document.
    static JsonObject graphql(JsonObject req) {
        String op = str(req, "operationName");
        JsonObject v = req.has("variables") && req.get("variables").isJsonObject() ? req.getAsJsonObject("variables") : new JsonObject();
        JsonObject data = new JsonObject(), out = new JsonObject();
        try {
            switch (op == null ? "" : op) {
                case "getLocationFacilities" -> {
                    String group = str(v, "locationGroup");
                    JsonArray cats = new JsonArray();
                    for (Category c : db.categories) {
                        if (group == null || group.equals(c.group)) cats.add(fields("locationFacilities_Category", "title", c.title, "id", c.id));
                    }
                    data.add("categories", cats);
                }
                case "getLocationDetails" -> {
                    List<String> ids = ids(v.get("id")), slugs = ids(v.get("slug"));
                    Loc l = ids == null && slugs == null ? null
                            : find(e -> (ids == null || ids.contains(e.id)) && (slugs == null || slugs.contains(e.slug)));
                    data.add("entry", l == null ? null : locJson(l, false));
                }
                case "getUserDetails" -> {
                    List<String> ids = ids(v.get("id"));
                    User u = ids == null ? null : db.users.stream().filter(x -> ids.contains(x.id)).findFirst().orElse(null);
                    data.add("user", u == null ? null : fields("User", "id", u.id, "username", u.username,
                            "firstName", u.firstName, "lastName", u.lastName, "email", u.email));
                }
                case "saveLocation" -> data.add("save_locations_locations_Entry", fields("locations_locations_Entry", "id", save(v).id));
                case "saveLocationAsset" -> {
                    String url = str(v, "fileUrl");
                    if (url == null || url.isBlank()) throw new IllegalArgumentException("A file URL is required");
                    Asset a = new Asset();
                    a.id = String.valueOf(nextId++);
                    a.url = url;
                    a.uploaderId = v.has("id") ? id(v.get("id")) : null;
                    db.assets.add(a);
                    data.add("save_locationImages_Asset", fields("locationImages_Asset", "id", a.id));
                }
                default -> throw new IllegalArgumentException("Unknown operation " + op);
            }
            out.add("data", data);
        } catch (IllegalArgumentException e) {
            JsonArray errors = new JsonArray();
            errors.add(fields(null, "message", e.getMessage()));
            out.add("errors", errors);
            out.add("data", null);
        }
        return out;
    }

    // saveLocation: creates an entry, or with locId changes only the variables sent.
    static Loc save(JsonObject v) {
        Loc l = null;
        if (v.has("locId") && !v.get("locId").isJsonNull()) {
            String id = id(v.get("locId"));
            l = find(e -> e.id.equals(id));
            if (l == null) throw new IllegalArgumentException("No entry exists with the ID " + id);
        } else if (str(v, "title") == null || str(v, "title").isBlank()) {
            throw new IllegalArgumentException("Title cannot be blank");
        }
        Double lat = null, lng = null;
        if (v.has("latlng") && str(v, "latlng") != null) {
            try {
                JsonObject p = JsonParser.parseString(str(v, "latlng")).getAsJsonObject();
                lat = p.get("lat").getAsDouble();
                lng = p.get("lng").getAsDouble();
            } catch (RuntimeException e) {
                throw new IllegalArgumentException("Invalid mapField value " + str(v, "latlng"));
            }
        }
        List<Block> gallery = v.has("galleryMatrix") ? gallery(l == null ? List.of() : l.gallery, v.get("galleryMatrix")) : null;
        if (l == null) {
            l = new Loc();
            l.id = String.valueOf(nextId++);
            String stem = str(v, "title").toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
            String slug = stem.isEmpty() ? "location" : stem;
            for (int n = 2; taken(slug); n++) slug = (stem.isEmpty() ? "location" : stem) + "-" + n;
            l.slug = slug;
            l.uri = "locations/" + slug;
            db.locations.add(l);
        }
        if (v.has("title")) l.title = str(v, "title");
        if (v.has("waterText")) l.bodyOfWaterText = str(v, "waterText");
        if (v.has("richText")) l.richText = str(v, "richText");
        if (v.has("authorId")) l.authorId = v.get("authorId").isJsonNull() ? null : id(v.get("authorId"));
        if (v.has("latlng")) {
            l.lat = lat;
            l.lng = lng;
        }
        if (v.has("facilities")) {
            l.facilities = new ArrayList<>();
            for (String f : ids(v.get("facilities")) == null ? List.<String>of() : ids(v.get("facilities"))) {
                if (db.categories.stream().anyMatch(c -> c.id.equals(f))) l.facilities.add(f);
            }
        }
        if (gallery != null) {
            for (Block b : gallery) if (b.id == null) b.id = String.valueOf(nextId++);
            l.gallery = gallery;
        }
        return l;
    }

    static boolean taken(String slug) {
        return find(e -> slug.equals(e.slug)) != null;
    }

    // galleryMatrix input {sortOrder:[existing block ids and new keys], blocks:[{item:{asset:[ids], caption?}}]}:
    // each new key takes the next new block; existing blocks not in sortOrder are dropped. Without
    // sortOrder the existing blocks stay and the new ones are appended.
    static List<Block> gallery(List<Block> old, JsonElement in) {
        List<Block> out = new ArrayList<>();
        if (in == null || in.isJsonNull()) return out;
        JsonObject m = in.getAsJsonObject();
        Deque<Block> fresh = new ArrayDeque<>();
        if (m.has("blocks") && m.get("blocks").isJsonArray()) {
            for (JsonElement b : m.getAsJsonArray("blocks")) {
                JsonObject item = b.isJsonObject() && b.getAsJsonObject().has("item") ? b.getAsJsonObject().getAsJsonObject("item") : new JsonObject();
                Block nb = new Block();
                nb.caption = str(item, "caption");
                List<String> assets = ids(item.get("asset"));
                for (String a : assets == null ? List.<String>of() : assets) {
                    if (db.assets.stream().noneMatch(x -> x.id.equals(a))) throw new IllegalArgumentException("No asset exists with the ID " + a);
                    nb.assets.add(a);
                }
                fresh.add(nb);
            }
        }
        List<String> order = ids(m.get("sortOrder"));
        if (order == null) {
            out.addAll(old);
        } else {
            for (String key : order) {
                Block b = old.stream().filter(x -> x.id.equals(key)).findFirst().orElse(null);
                if (b != null) out.add(b);
                else if (!fresh.isEmpty()) out.add(fresh.poll());
            }
        }
        out.addAll(fresh);
        return out;
    }

    // An entry as the getLocationDetails document selects it (hit=false) or as a search hit (hit=true).
    static JsonObject locJson(Loc l, boolean hit) {
        JsonObject o = hit ? fields(null, "objectID", l.id) : fields("locations_locations_Entry", "id", l.id);
        o.addProperty("title", l.title);
        o.addProperty("slug", l.slug);
        o.addProperty("uri", l.uri);
        o.addProperty("bodyOfWaterText", l.bodyOfWaterText);
        o.addProperty("richText", l.richText);
        JsonArray fs = new JsonArray();
        for (String f : l.facilities) {
            db.categories.stream().filter(c -> c.id.equals(f)).findFirst()
                    .ifPresent(c -> fs.add(fields(hit ? null : "locationFacilities_Category", "id", c.id, "title", c.title)));
        }
        o.add("locationFacilities", fs);
        JsonObject pos = null;
        if (l.lat != null && l.lng != null) {
            pos = fields(hit ? null : "Map");
            pos.addProperty("lat", l.lat);
            pos.addProperty("lng", l.lng);
        }
        if (!hit) o.add("mapField", pos);
        else if (pos != null) o.add("_geoloc", pos);
        JsonArray g = new JsonArray();
        for (Block b : l.gallery) {
            JsonObject bo = fields(hit ? null : "galleryMatrix_item_BlockType");
            bo.addProperty("sortOrder", g.size() + 1);
            bo.addProperty("id", b.id);
            bo.addProperty("caption", b.caption);
            JsonArray as = new JsonArray();
            for (String a : b.assets) {
                db.assets.stream().filter(x -> x.id.equals(a)).findFirst()
                        .ifPresent(x -> as.add(fields(hit ? null : "locationImages_Asset", "id", x.id, "url", x.url)));
            }
            bo.add("asset", as);
            g.add(bo);
        }
        o.add("galleryMatrix", g);
        return o;
    }

    // Locations index: every query word in the title; with aroundLatLng and aroundRadius only entries
    // within the radius; with aroundLatLng nearest first.
    static JsonObject locations(JsonObject q) {
        String text = str(q, "query");
        double[] at = point(str(q, "aroundLatLng"));
        Double radius = q.has("aroundRadius") && q.get("aroundRadius").getAsJsonPrimitive().isNumber() ? q.get("aroundRadius").getAsDouble() : null;
        List<Loc> found = new ArrayList<>();
        for (Loc l : db.locations) {
            if (!words(text, l.title)) continue;
            if (at != null && (l.lat == null || l.lng == null)) continue;
            if (at != null && radius != null && meters(at[0], at[1], l.lat, l.lng) > radius) continue;
            found.add(l);
        }
        if (at != null) found.sort(Comparator.comparingDouble(l -> meters(at[0], at[1], l.lat, l.lng)));
        JsonArray hits = new JsonArray();
        found.stream().limit(perPage(q)).forEach(l -> hits.add(locJson(l, true)));
        JsonObject r = new JsonObject();
        r.add("hits", hits);
        r.addProperty("nbHits", found.size());
        return r;
    }

    // Places (cities): query words in name, state or country; with aroundLatLng nearest first,
    // otherwise most populous first.
    static JsonObject places(JsonObject q) {
        String text = str(q, "query");
        double[] at = point(str(q, "aroundLatLng"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : db.cities) {
            String name = c.get("locale_names") + " " + c.get("administrative") + " " + c.get("country");
            if (words(text, name)) found.add(c);
        }
        found.sort(at != null ? Comparator.comparingDouble(c -> meters(at[0], at[1], geo(c, "lat"), geo(c, "lng")))
                : Comparator.comparingInt((JsonObject c) -> c.get("population").getAsInt()).reversed());
        JsonArray hits = new JsonArray();
        found.stream().limit(perPage(q)).forEach(c -> hits.add(c.deepCopy()));
        JsonObject r = new JsonObject();
        r.add("hits", hits);
        r.addProperty("nbHits", found.size());
        return r;
    }

    static double geo(JsonObject city, String key) {
        return city.getAsJsonObject("_geoloc").get(key).getAsDouble();
    }

    static int perPage(JsonObject q) {
        return q.has("hitsPerPage") ? q.get("hitsPerPage").getAsInt() : 20;
    }

    /**
     * Each query word must occur as a plain substring, case-insensitively. The hosted search this
     * imitates also forgives typos and ranks hits by relevance, and nothing here does either.
     */
    static boolean words(String query, String text) {
        if (query == null || query.isBlank()) return true;
        if (text == null) return false;
        String t = text.toLowerCase(Locale.ROOT);
        for (String w : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!t.contains(w)) return false;
        }
        return true;
    }

    static double[] point(String latLng) {
        if (latLng == null || latLng.isBlank()) return null;
        String[] p = latLng.split(",");
        return new double[] {Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
    }

    // Great-circle distance in meters.
    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    static Loc find(Predicate<Loc> p) {
        return db.locations.stream().filter(p).findFirst().orElse(null);
    }

    static JsonObject postJson(Post p) {
        JsonObject o = fields(null, "id", p.id, "thread", p.thread, "raw_message", p.message, "createdAt", p.createdAt);
        o.add("author", fields(null, "name", p.name == null ? "" : p.name));
        return o;
    }

    static JsonObject disqus(int code, Object response) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (response instanceof JsonElement e) o.add("response", e);
        else o.addProperty("response", String.valueOf(response));
        return o;
    }

    static JsonObject fields(String typename, String... kv) {
        JsonObject o = new JsonObject();
        if (typename != null) o.addProperty("__typename", typename);
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    static JsonObject error(String message) {
        return fields(null, "error", message);
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    // An ID or QueryArgument value: numbers without a fraction part, so 101 and 101.0 both give "101".
    static String id(JsonElement e) {
        return e.getAsJsonPrimitive().isNumber() ? new BigDecimal(e.getAsString()).stripTrailingZeros().toPlainString() : e.getAsString();
    }

    static List<String> ids(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        List<String> out = new ArrayList<>();
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) out.add(id(x));
        } else {
            out.add(id(e));
        }
        return out;
    }

    static JsonObject obj(byte[] body) {
        return JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }

    static Reply json(int code, JsonElement body) {
        return new Reply(code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
