/*
 * Stand-in for the app's servers (which can't be had here): a small HTTP server on 127.0.0.1 that serves
 * the init JSON the app's setting AdActivity.initUrl names, with every base and other.* address pointing at
 * itself, and the endpoints the jobs call, with the app's request conventions (form posts with signed
 * parameters, the code/type envelope, DES-encrypted ids, paging). Its data comes from data/data.json; what
 * users do (accounts, comments, favourites, follows...) is kept in memory while it runs.
 * Start alone: java -cp target/backend-classes:target/classes:<gson jar> stub.backend.BackendServer [port]
 * It prints "listening <port>" on its first line; its log (SMS codes among it) goes to standard error.
 * It also runs the live-room chat server (Xmpp) on 127.0.0.1:5222 (-Dbackend.xmpp.port=N for another, 0 for
 * none) and, with -Dbackend.https.port=N, serves the same endpoints over HTTPS on N with data/tls.p12 (for
 * hosts the code names itself, e.g. the audio service, mapped to 127.0.0.1 by the JVM's jdk.net.hosts.file).
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {

    /** One request as the handlers see it. */
    public static class Req {
        public String method;
        public String section;
        public String key;
        /** What follows section/key in the path, without leading slashes ("" when nothing). */
        public String rest;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public byte[] body = new byte[0];
        public Map<String, List<String>> headers;

        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        public int i(String name, int dflt) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (NumberFormatException e) {
                return dflt;
            }
        }
    }

    /** What a handler answers: a JSON value, or a raw body with its content type. */
    public static class Res {
        final int status;
        final String type;
        final byte[] body;

        Res(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Res json(JsonElement e) {
            return new Res(200, "application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }

        public static Res text(String type, String s) {
            return new Res(200, type, s.getBytes(StandardCharsets.UTF_8));
        }

        public static Res bytes(String type, byte[] b) {
            return new Res(200, type, b);
        }

        public static Res status(int status, JsonElement e) {
            return new Res(status, "application/json; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    final Map<String, Handler> routes = new HashMap<>();
    final Store store;
    int port;
    String self;

    public BackendServer(Store store) {
        this.store = store;
    }

    public void on(String sectionDotKey, Handler h) {
        routes.put(sectionDotKey, h);
    }

    public static void main(String[] args) throws Exception {
        // idle connections stay open past the app's OkHttp pool (5 min keep-alive); the JDK's default is 30 s
        System.setProperty("sun.net.httpserver.idleInterval", "600");
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer server = new BackendServer(Store.load());
        server.start(port);
        System.out.println("listening " + server.port);
        System.out.flush();
        int xmpp = Integer.getInteger("backend.xmpp.port", 5222);
        if (xmpp > 0 && Xmpp.start(xmpp)) {
            log("xmpp listening " + xmpp);
        }
        Integer https = Integer.getInteger("backend.https.port");
        if (https != null) {
            server.startHttps(https);
        }
    }

    public void start(int wanted) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", wanted), 0);
        port = http.getAddress().getPort();
        self = "http://127.0.0.1:" + port + "/";
        store.self = self;
        Endpoints.register(this);
        Marks.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(8));
        http.start();
    }

    /** The same endpoints over HTTPS (certificate data/tls.p12, for 127.0.0.1, localhost and the audio service's host). */
    public void startHttps(int wanted) throws Exception {
        java.security.KeyStore ks = java.security.KeyStore.getInstance("PKCS12");
        try (InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("data/tls.p12")) {
            ks.load(in, Xmpp.PASSWORD.toCharArray());
        }
        javax.net.ssl.KeyManagerFactory kmf = javax.net.ssl.KeyManagerFactory.getInstance(javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, Xmpp.PASSWORD.toCharArray());
        javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        com.sun.net.httpserver.HttpsServer https = com.sun.net.httpserver.HttpsServer.create(new InetSocketAddress("127.0.0.1", wanted), 0);
        https.setHttpsConfigurator(new com.sun.net.httpserver.HttpsConfigurator(tls));
        https.createContext("/", this::serve);
        https.setExecutor(Executors.newFixedThreadPool(4));
        https.start();
        log("https listening " + https.getAddress().getPort());
    }

    public static void log(String s) {
        System.err.println("[backend] " + s);
        System.err.flush();
    }

    void serve(HttpExchange ex) throws IOException {
        Res res;
        Req r = new Req();
        try {
            r.method = ex.getRequestMethod();
            r.headers = ex.getRequestHeaders();
            String path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                parseForm(query, r.params);
            }
            r.body = readAll(ex.getRequestBody());
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            if (ctype != null && ctype.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(r.body, StandardCharsets.UTF_8), r.params);
            } else if (ctype != null && ctype.startsWith("multipart/")) {
                // form-data, or multipart/mixed as OkHttp's MultipartBody.Builder sends by default
                Multipart.parse(r.body, ctype, r.params, r.files);
            }
            List<String> segs = new ArrayList<>();
            for (String s : path.split("/")) {
                if (!s.isEmpty()) {
                    segs.add(URLDecoder.decode(s, "UTF-8"));
                }
            }
            r.section = segs.size() > 0 ? segs.get(0) : "";
            r.key = segs.size() > 1 ? segs.get(1) : "";
            r.rest = segs.size() > 2 ? String.join("/", segs.subList(2, segs.size())) : "";
            Handler h = "api_init.json".equals(r.section) ? q -> init() : routes.get(r.section + "." + r.key);
            if (h == null) {
                h = routes.get(r.section + ".*");
            }
            if (h == null) {
                log("no endpoint " + r.method + " " + path + " " + r.params);
                res = new Res(404, "application/json", fail(404, "no such endpoint").toString().getBytes(StandardCharsets.UTF_8));
            } else {
                log(r.method + " " + path + " " + r.params.keySet());
                Object out = h.handle(r);
                if (out instanceof JsonObject) {
                    withMessage((JsonObject) out);
                }
                res = out instanceof Res ? (Res) out
                        : out instanceof String ? Res.text("text/plain; charset=utf-8", (String) out)
                        : Res.json((JsonElement) out);
            }
        } catch (Exception e) {
            log("error on " + ex.getRequestURI() + ": " + e);
            res = new Res(500, "application/json", fail(500, String.valueOf(e.getMessage())).toString().getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(res.body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void parseForm(String s, Map<String, String> into) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(k, v);
        }
    }

    // ---- the envelope the app's path A expects: code 200 or type "success" ----

    public static JsonObject ok(JsonElement content) {
        JsonObject o = new JsonObject();
        o.addProperty("type", "success");
        o.addProperty("code", 200);
        o.addProperty("successMsg", "");
        o.addProperty("errMsg", "");
        o.add("content", content == null ? new JsonObject() : content);
        return o;
    }

    /** A success that says what was done (the message the app toasts or checks). */
    public static JsonObject ok(JsonElement content, String msg) {
        JsonObject o = ok(content);
        o.addProperty("successMsg", msg);
        return o;
    }

    public static JsonObject ok() {
        return ok(new JsonObject());
    }

    /** What a success says when its handler names nothing more fitting. */
    static final String DONE = "操作成功";

    /**
     * A success always says something (the app toasts successMsg, or content.msg after an action, and an empty
     * message reads as "no network"): an empty successMsg becomes DONE, an empty content.msg the successMsg.
     */
    static void withMessage(JsonObject o) {
        if (!o.has("type") || !o.get("type").isJsonPrimitive() || !"success".equals(o.get("type").getAsString())) {
            return;
        }
        if (!o.has("successMsg") || !o.get("successMsg").isJsonPrimitive() || o.get("successMsg").getAsString().isEmpty()) {
            o.addProperty("successMsg", DONE);
        }
        JsonElement c = o.get("content");
        if (c != null && c.isJsonObject() && c.getAsJsonObject().has("msg") && c.getAsJsonObject().get("msg").isJsonPrimitive()
                && c.getAsJsonObject().get("msg").getAsString().isEmpty()) {
            c.getAsJsonObject().addProperty("msg", o.get("successMsg").getAsString());
        }
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("type", "error");
        o.addProperty("code", code);
        o.addProperty("errMsg", msg);
        o.addProperty("desc", msg);
        o.add("content", new JsonObject());
        return o;
    }

    // ---- the init JSON: built from the app's own RequestUrl, every address pointing here ----

    JsonElement init() throws Exception {
        Class<?> requestUrl = Class.forName("com.velvoto.titan.bean.RequestUrl");
        JsonObject o = new JsonObject();
        o.addProperty("time", System.currentTimeMillis() / 1000);
        for (Field section : requestUrl.getDeclaredFields()) {
            if (Modifier.isStatic(section.getModifiers()) || section.getType().isPrimitive()) {
                continue;
            }
            String name = section.getName();
            Class<?> bean = section.getType();
            if ("other".equals(name)) {
                JsonObject other = new JsonObject();
                for (Field f : bean.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && f.getType() == String.class) {
                        JsonElement given = store.other(f.getName());
                        other.add(f.getName(), given != null ? given
                                : new com.google.gson.JsonPrimitive(self + "other/" + f.getName() + "/"));
                    }
                }
                o.add(name, other);
                continue;
            }
            JsonObject group = new JsonObject();
            group.addProperty("base", self);
            for (Field f : bean.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.getType() == String.class || f.getType().isPrimitive()) {
                    continue;
                }
                JsonObject urls = new JsonObject();
                for (Field u : f.getType().getDeclaredFields()) {
                    if (!Modifier.isStatic(u.getModifiers()) && u.getType() == String.class) {
                        if ("solr_url".equals(u.getName())) {
                            // the search index's address is a full one ending in a file name: the
                            // lists add their channel after it, and a list's comment counts sit
                            // beside that file (x.json/... -> x_info.json, the app's rule)
                            urls.addProperty(u.getName(), self + name + "/solr_url.json/");
                        } else {
                            urls.addProperty(u.getName(), name + "/" + u.getName() + "/");
                        }
                    }
                }
                group.add(f.getName(), urls);
            }
            o.add(name, group);
        }
        return o;
    }

    static JsonElement parse(String s) {
        return JsonParser.parseString(s);
    }

    static JsonArray arr() {
        return new JsonArray();
    }

    static JsonElement readJson(InputStream in) {
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }
}
