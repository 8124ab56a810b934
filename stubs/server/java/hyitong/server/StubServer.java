package hyitong.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Server replacement: stands in for the app's backend hosts (https://*.example:446/..., which can't
 * be had) and for the Aliyun OSS / VOD upload services. A plain JDK HTTP server on 127.0.0.1 with an
 * in-memory {@link Store}; it dispatches by path only (the app's hosts differ, the path is what
 * counts) to one handler per path, registered by CommonApi and the area files (AccountApi, ReleaseApi,
 * MallApi, OrderApi, ServiceApi). Params come from the query and a form-urlencoded body, merged.
 * Signed paths check ts/sign the way CommonUtil.createIntnetSign makes them.
 * The app is pointed at it with the system property hyitong.server (its base URL).
 */
public final class StubServer {

    /** Computes the reply of one path: a JSONObject/Map/List (sent as JSON), a String (as is), a byte[] or a {@link Raw}. */
    @FunctionalInterface
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** A reply with its own status, content type and headers. */
    public record Raw(int status, String contentType, byte[] body, Map<String, String> headers) {
    }

    private final Map<String, Handler> signed = new ConcurrentHashMap<>();
    private final Map<String, Handler> unsigned = new ConcurrentHashMap<>();
    private final Store store = new Store();
    private HttpServer http;
    private ExecutorService executor;
    private boolean verbose;

    public StubServer() {
        CommonApi.register(this);
        AccountApi.register(this);
        ReleaseApi.register(this);
        MallApi.register(this);
        OrderApi.register(this);
        ServiceApi.register(this);
    }

    /** Starts on 127.0.0.1 at that port (0 = a free port). */
    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // one request at a time: a handler's read-modify-write of the store needs no locking
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    /** http://127.0.0.1:PORT (no slash at the end). */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** Handler of that exact path; requests must carry a good ts/sign. */
    public void handle(String path, Handler handler) {
        signed.put(path, handler);
    }

    /**
     * Handler of a path that the SDK stand-ins and downloads call without ts/sign; a path ending in
     * "/" takes every path under it.
     */
    public void handleUnsigned(String path, Handler handler) {
        unsigned.put(path, handler);
    }

    /** The sign CommonUtil.createIntnetSign gives: MD5 of the params sorted by key as k=v&..., then &ts=TS. */
    public static String sign(Map<String, String> params, String ts) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue()).append('&');
        }
        sb.append("ts=").append(ts);
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().contains("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            if (verbose) {
                System.out.println(ex.getRequestMethod() + " " + path + " " + params.keySet());
            }
            Req req = new Req(ex.getRequestMethod(), path, params, body, ex.getRequestHeaders(), store);
            Handler h = unsigned.get(path);
            String prefix = "";
            for (String p : unsigned.keySet()) {
                if (p.endsWith("/") && path.startsWith(p) && p.length() > prefix.length()) {
                    prefix = p;
                }
            }
            if (h == null && !prefix.isEmpty()) {
                h = unsigned.get(prefix);
            }
            Object reply;
            if (h != null) {
                reply = h.handle(req);
            } else if ((h = signed.get(path)) == null) {
                System.err.println("stub server: no handler for " + ex.getRequestMethod() + " " + path);
                JSONObject err = new JSONObject();
                err.put("error", "no handler for " + path);
                reply = new Raw(404, "application/json; charset=utf-8", err.toJSONString().getBytes(StandardCharsets.UTF_8), Map.of());
            } else if (!signOk(params)) {
                System.err.println("stub server: bad sign on " + path + " " + params);
                reply = refusal("签名错误");
            } else {
                reply = h.handle(req);
            }
            send(ex, reply);
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject err = new JSONObject();
            err.put("error", String.valueOf(e));
            send(ex, new Raw(500, "application/json; charset=utf-8", err.toJSONString().getBytes(StandardCharsets.UTF_8), Map.of()));
        } finally {
            ex.close();
        }
    }

    /** A refusal every caller treats as a failure (Status/status "2", resultCode "1") with the message under the names callers read. */
    public static JSONObject refusal(String message) {
        return refusal("2", message);
    }

    /** A refusal with the Status/status its caller reads as failure (resultCode "1"). */
    public static JSONObject refusal(String status, String message) {
        JSONObject r = new JSONObject(new LinkedHashMap<>());
        r.put("Status", status);
        r.put("status", status);
        r.put("resultCode", "1");
        r.put("msg", message);
        r.put("Msg", message);
        r.put("message", message);
        return r;
    }

    private static boolean signOk(Map<String, String> params) {
        String ts = params.get("ts");
        String sign = params.get("sign");
        if (ts == null || sign == null) {
            return false;
        }
        Map<String, String> rest = new LinkedHashMap<>(params);
        rest.remove("ts");
        rest.remove("sign");
        return sign.equalsIgnoreCase(sign(rest, ts));
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, Object reply) throws IOException {
        Raw raw;
        if (reply instanceof Raw) {
            raw = (Raw) reply;
        } else if (reply instanceof byte[]) {
            raw = new Raw(200, "application/octet-stream", (byte[]) reply, Map.of());
        } else if (reply instanceof String) {
            String s = ((String) reply).trim();
            boolean json = s.startsWith("{") || s.startsWith("[");
            raw = new Raw(200, (json ? "application/json" : "text/plain") + "; charset=utf-8",
                    ((String) reply).getBytes(StandardCharsets.UTF_8), Map.of());
        } else if (reply == null) {
            raw = new Raw(200, "text/plain; charset=utf-8", new byte[0], Map.of());
        } else {
            raw = new Raw(200, "application/json; charset=utf-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8), Map.of());
        }
        if (raw.contentType() != null) {
            ex.getResponseHeaders().set("Content-Type", raw.contentType());
        }
        if (raw.headers() != null) {
            raw.headers().forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        }
        byte[] body = raw.body() == null ? new byte[0] : raw.body();
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(raw.status(), head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Starts alone: java hyitong.server.StubServer [port] (default 8446). */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8446;
        StubServer server = new StubServer();
        server.verbose = true;
        server.start(port);
        System.out.println("server replacement at " + server.baseUrl());
        Thread.currentThread().join();
    }
}
