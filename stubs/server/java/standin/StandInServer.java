// Stand-in for the app's server, which can't be had: HTTP plumbing, the reply envelope, sessions and static files.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Answers the Retrofit paths of net/Api.java under /out/index.php/ with the envelope
 * {"returnCode":"200","msg":"…","secure":1,"data":"<AES of the JSON of the bean's data>"}.
 * Also serves a placeholder PNG for any /img/* path and the update file /files/app.apk.
 * All state is in memory. Tests: {@code StandInServer s = StandInServer.start(0); s.baseUrl(); s.lastCode(phone); s.stop();}
 */
public final class StandInServer {

    /** Url.BASEURL's path. */
    public static final String API_PATH = "/out/index.php/";
    public static final String APK_PATH = "/files/app.apk";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One endpoint. */
    public interface Route {
        Reply handle(Call call) throws Exception;
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final List<String> requestLog = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();
    private final byte[] apk;
    private final Catalogue catalogue;
    private final Accounts accounts;
    private final Shop shop = new Shop();

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        catalogue = new Catalogue(this);
        accounts = new Accounts();
        apk = apkBytes();
        // each area adds its endpoints here
        accounts.register(this);
        new HomeEndpoints(catalogue, accounts, shop).register(this);
        new DiscoverEndpoints(catalogue).register(this);
        new OrderEndpoints(catalogue, accounts, shop).register(this);
        new CartEndpoints(catalogue, accounts, shop).register(this);
        new AddressEndpoints(catalogue, accounts, shop).register(this);
        new MyEndpoints(catalogue, accounts, shop).register(this);
        new GoodsEndpoints(catalogue, accounts, shop).register(this);
    }

    /** Starts a server on 127.0.0.1; port 0 = any free one. */
    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.http.start();
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" */
    public String rootUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** "http://127.0.0.1:PORT/out/index.php/" (the app's base URL, for -Dgoodflowerred.baseurl). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API_PATH;
    }

    /** The last verification code sent to this phone (null if none). */
    public String lastCode(String phone) {
        return accounts.lastCode(phone);
    }

    public Accounts accounts() {
        return accounts;
    }

    public Catalogue catalogue() {
        return catalogue;
    }

    public Shop shop() {
        return shop;
    }

    /** {@code s} as an integer, {@code otherwise} when it is none. */
    static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** "METHOD path" of every request so far, e.g. "POST applogin/post" or "GET /img/a.png". */
    public List<String> requestLog() {
        synchronized (requestLog) {
            return new ArrayList<>(requestLog);
        }
    }

    /** Hands every request under this path (from the server's root) to {@code handler}, for bodies and replies
     *  outside the envelope (multipart uploads, plain data, pages). */
    public void context(String path, com.sun.net.httpserver.HttpHandler handler) {
        http.createContext(path, handler);
    }

    /**
     * Serves a plain HTML page at this path under the base URL (e.g. "app/help"): the title, then a paragraph for
     * each line that {@code text} makes from the request's query.
     */
    public void page(String path, String title, java.util.function.Function<Map<String, List<String>>, String> text) {
        context(API_PATH + path, ex -> {
            try {
                Map<String, List<String>> query = new LinkedHashMap<>();
                parseForm(ex.getRequestURI().getRawQuery(), query);
                StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(esc(title))
                        .append("</title></head><body><h3>").append(esc(title)).append("</h3>");
                for (String line : text.apply(query).split("\n")) {
                    html.append("<p>").append(esc(line)).append("</p>");
                }
                send(ex, 200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Serves these bytes (an uploaded picture) at an /img/ path. */
    public void putImage(String path, byte[] bytes) {
        images.put(path, bytes);
    }

    /** Adds an endpoint: path relative to the base URL, e.g. "applogin/post". Any HTTP method. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    // ---------------------------------------------------------------- requests

    /** One API request: the form body and query merged, and the `token` header. */
    public final class Call {
        public final String method;
        public final String path;
        public final Map<String, List<String>> params;
        public final String token;
        /** The raw body and its Content-Type, for multipart uploads. */
        public final byte[] body;
        public final String contentType;

        Call(String method, String path, Map<String, List<String>> params, String token, byte[] body, String contentType) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.token = token;
            this.body = body;
            this.contentType = contentType;
        }

        /** First value of a parameter, "" when absent. */
        public String param(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() || v.get(0) == null ? "" : v.get(0);
        }

        /** All values; list fields come as name[] (e.g. shopids[]). */
        public List<String> list(String name) {
            List<String> v = params.get(name);
            if (v == null) {
                v = params.get(name + "[]");
            }
            return v == null ? Collections.emptyList() : v;
        }

        /** The 1-based page ("page") of {@code all}, "limit" (or "limi", as some lists send it) rows a page;
         *  a missing or non-positive value counts as page 1 and 10 rows. */
        public <T> List<T> page(List<T> all) {
            int page = Math.max(1, number(param("page"), 1));
            int limit = number(param("limit").isEmpty() ? param("limi") : param("limit"), 10);
            limit = limit > 0 ? limit : 10;
            long from = (long) (page - 1) * limit;
            return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + limit)));
        }

        /** The signed-in user of the `token` header, or null (then answer {@link Reply#noUser()}). */
        public Accounts.User user() {
            return accounts.byToken(token);
        }
    }

    /** A reply envelope. */
    public static final class Reply {
        final String returnCode;
        final String msg;
        final int secure;
        final String data;

        private Reply(String returnCode, String msg, int secure, String data) {
            this.returnCode = returnCode;
            this.msg = msg;
            this.secure = secure;
            this.data = data;
        }

        /** Success; data = AES of the JSON of {@code payload} (the value of the bean's `data`). */
        public static Reply ok(String msg, Object payload) {
            return new Reply("200", msg, 1, Aes.encrypt(GSON.toJson(payload == null ? new JsonObject() : payload)));
        }

        public static Reply ok(Object payload) {
            return ok("成功", payload);
        }

        /** A refusal: another returnCode, the message in msg, data "". */
        public static Reply fail(String msg) {
            return new Reply("201", msg, 0, "");
        }

        /** Missing or unknown token where a user is needed. */
        public static Reply noUser() {
            return new Reply("123", "登录已失效，请重新登录", 0, "");
        }

        String toJson() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("returnCode", returnCode);
            m.put("msg", msg);
            m.put("secure", secure);
            m.put("data", data);
            return GSON.toJson(m);
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(API_PATH)) {
                api(ex, path.substring(API_PATH.length()));
            } else if (path.startsWith("/img/")) {
                requestLog.add(ex.getRequestMethod() + " " + path);
                send(ex, 200, path.endsWith(".jpg") ? "image/jpeg" : "image/png", images.computeIfAbsent(path, StandInServer::png));
            } else if (path.startsWith("/files/")) {
                // the update file (and any other download the catalogue names): a few KB of bytes
                requestLog.add(ex.getRequestMethod() + " " + path);
                send(ex, 200, path.endsWith(".apk") ? "application/vnd.android.package-archive"
                        : "application/octet-stream", apk);
            } else {
                requestLog.add(ex.getRequestMethod() + " " + path);
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws Exception {
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        requestLog.add(ex.getRequestMethod() + " " + path);
        Map<String, List<String>> params = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(ex.getRequestBody());
        if (body.length > 0 && (type == null || type.startsWith("application/x-www-form-urlencoded"))) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        String token = ex.getRequestHeaders().getFirst("token");
        Route route = routes.get(path);
        Reply reply;
        int status = 200;
        if (route == null) {
            status = 404;
            reply = new Reply("404", "no such endpoint: " + path, 0, "");
        } else {
            reply = route.handle(new Call(ex.getRequestMethod(), path, params, token, body, type));
        }
        send(ex, status, "application/json; charset=utf-8", reply.toJson().getBytes(StandardCharsets.UTF_8));
    }

    private static void parseForm(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        }
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** {content type, bytes as ISO-8859-1} of the named part, or null. */
    static String[] filePart(byte[] body, String contentType, String name) {
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        String boundary = "--" + contentType.substring(b + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String p : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = p.indexOf("\r\n\r\n");
            if (head < 0) {
                continue;
            }
            String headers = p.substring(0, head);
            if (!headers.contains("name=\"" + name + "\"")) {
                continue;
            }
            String type = "";
            for (String h : headers.split("\r\n")) {
                if (h.toLowerCase(java.util.Locale.ROOT).startsWith("content-type:")) {
                    type = h.substring("content-type:".length()).trim();
                }
            }
            String data = p.substring(head + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            return new String[]{type, data};
        }
        return null;
    }

    // ---------------------------------------------------------------- static files

    /** A 64x64 solid PNG, its colour taken from the path so different pictures look different. */
    static byte[] png(String path) {
        int w = 64, h = 64;
        int rgb = path.hashCode() & 0x7f7f7f | 0x404040;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n}, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c}, 0, 4);
    }

    /** A few KB standing for the update's download. */
    private static byte[] apkBytes() {
        byte[] b = new byte[8 * 1024];
        byte[] head = "PK stand-in update file for goodflowerred\n".getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(head, 0, b, 0, head.length);
        for (int i = head.length; i < b.length; i++) {
            b[i] = (byte) (i * 31);
        }
        return b;
    }

    // ---------------------------------------------------------------- command line

    /** args[0] = port (0 = any free one). Prints the base URL and runs until killed. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        StandInServer s = start(port);
        System.out.println("stand-in server at " + s.baseUrl());
        System.out.flush();
    }
}
