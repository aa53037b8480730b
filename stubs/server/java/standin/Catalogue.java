// Stand-in for the app's server, which can't be had: the shop's catalogue, read from standin/catalogue.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

/**
 * The catalogue data: categories, goods with attributes, banners, news, votes, houses, discover items,
 * version info and the splash ad. Picture paths ("/img/…", "/files/…") become absolute URLs at the server's own
 * address; "*_hours" fields are hours from the server's start and become epoch-second times.
 */
public final class Catalogue {

    private final StandInServer server;
    private final JsonObject root;
    /** Epoch seconds at start: the "*_hours" offsets count from here. */
    public final long startSeconds = System.currentTimeMillis() / 1000;

    Catalogue(StandInServer server) throws IOException {
        this.server = server;
        this.root = load();
    }

    private static JsonObject load() throws IOException {
        InputStream in = Catalogue.class.getResourceAsStream("/standin/catalogue.json");
        if (in == null) {
            Path p = Paths.get("stubs/server/resources/standin/catalogue.json");
            in = Files.newInputStream(p);
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    /** A top-level object, e.g. "version", "splash". */
    public JsonObject object(String name) {
        return root.getAsJsonObject(name);
    }

    /** A top-level list, e.g. "goods", "banners". */
    public JsonArray list(String name) {
        JsonArray a = root.getAsJsonArray(name);
        return a == null ? new JsonArray() : a;
    }

    /** The entry of a list with this id, or null. */
    public JsonObject find(String listName, String id) {
        for (JsonElement e : list(listName)) {
            if (id.equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A copy with every picture/file path made absolute and every "x_hours" offset turned into field "x". */
    public JsonElement publish(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                String k = f.getKey();
                JsonElement v = f.getValue();
                if (k.endsWith("_hours") && v.isJsonPrimitive()) {
                    out.addProperty(k.substring(0, k.length() - "_hours".length()), String.valueOf(time(v.getAsDouble())));
                } else {
                    out.add(k, publish(v));
                }
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(publish(x));
            }
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(url(e.getAsString()));
        }
        return e;
    }

    /** Only the named fields of {@code src} (those it has), published. */
    public JsonObject pick(JsonObject src, String... fields) {
        JsonObject full = publish(src).getAsJsonObject();
        JsonObject out = new JsonObject();
        for (String f : fields) {
            if (full.has(f)) {
                out.add(f, full.get(f));
            }
        }
        return out;
    }

    /** "/img/x.png" → "http://127.0.0.1:PORT/img/x.png", and so for "/files/…" and the API's pages; anything else
     *  unchanged. */
    public String url(String path) {
        if (path.startsWith("/img/") || path.startsWith("/files/") || path.startsWith(StandInServer.API_PATH)) {
            return server.rootUrl() + path.substring(1);
        }
        return path;
    }

    /** Epoch seconds {@code hours} after the server's start. */
    public long time(double hours) {
        return startSeconds + Math.round(hours * 3600);
    }

    /** A goods' price: the lowest of its sizes ("sizes": attr1 × attr2 with price and stock). */
    public String goodsPrice(JsonObject goods) {
        double min = Double.MAX_VALUE;
        for (JsonElement e : goods.getAsJsonArray("sizes")) {
            min = Math.min(min, Double.parseDouble(str(e.getAsJsonObject(), "price")));
        }
        return min == Double.MAX_VALUE ? "0.00" : money(min);
    }

    /** An amount as the app shows it, two decimals. */
    static String money(double x) {
        return String.format(java.util.Locale.ROOT, "%.2f", x);
    }

    /** A goods' stock: the sum over its sizes. */
    public int goodsStock(JsonObject goods) {
        int n = 0;
        for (JsonElement e : goods.getAsJsonArray("sizes")) {
            n += Integer.parseInt(str(e.getAsJsonObject(), "stock"));
        }
        return n;
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
