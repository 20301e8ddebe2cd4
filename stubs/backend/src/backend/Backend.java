// Backend stand-in (part of stubs, not the real service): the HTTP server, routing, form parsing
// and the request signature check. /api/ serves the paths of HttpServiceClientJava.PSApiInterface;
// /office/ holds the back office's calls (shipping an order, marking a fee paid, ...).
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Backend {
    /** One endpoint: reads the request's fields and answers the object sent back as JSON. */
    interface Api {
        Object call(Req r);
    }

    /** Thrown by an endpoint to answer {code, message}. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** The fields of a request: query string and form body together. */
    static final class Req {
        final Map<String, String> f = new HashMap<>();

        String s(String key) {
            String v = f.get(key);
            return v == null ? "" : v;
        }

        int i(String key) {
            return Integer.parseInt(s(key).trim());
        }
    }

    private static final Gson GSON = new Gson();
    final Store store;
    private final HttpServer server;
    private final Map<String, Api> routes = new HashMap<>();
    /** /api/ paths whose next request fails with HTTP 500, as a broken service or network would. */
    private final Set<String> failing = new HashSet<>();

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = Store.load(this, System.getProperty("backend.seed", "stubs/backend/seed.json"));
        AccountApi.register(this);
        TaskApi.register(this);
        BusinessApi.register(this);
        MallApi.register(this);
        BlogApi.register(this);
        on("office/failNext", r -> {
            failing.add(r.s("path"));
            return ok(null);
        });
        server.createContext("/", this::handle);
        server.start();
    }

    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The last SMS code sent to this phone, or null. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    public static void main(String[] args) {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on http://127.0.0.1:" + b.port() + "/api/");
    }

    /** path is "userHandler/getLogin" for /api/ or "office/shipOrder" for the back office. */
    void on(String path, Api api) {
        routes.put(path, api);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Req r = new Req();
        parse(ex.getRequestURI().getRawQuery(), r);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), r);
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        synchronized (store) {
            if (path.startsWith("/api/") && failing.remove(path.substring(5))) {
                body = null;
                status = 500;
            } else if (path.startsWith("/office/avatar/")) {
                body = store.avatars.get(path.substring(15));
                type = "image/png";
            } else {
                Api api = path.startsWith("/api/") ? routes.get(path.substring(5))
                        : path.startsWith("/office/") ? routes.get(path.substring(1)) : null;
                Object out;
                try {
                    if (api == null) throw fail("404", "no such path: " + path);
                    if (path.startsWith("/api/") && !md5(r.s("timestamp")).equals(r.s("md5Value")))
                        throw fail("-1", "签名错误");
                    out = api.call(r);
                } catch (Fail e) {
                    out = result(e.code, e.getMessage());
                } catch (RuntimeException e) {
                    out = result("-1", "参数错误：" + e.getMessage());
                }
                body = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            }
        }
        if (body == null) {
            ex.sendResponseHeaders(status == 200 ? 404 : status, -1);
        } else {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        }
        ex.close();
    }

    private static void parse(String text, Req r) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            try {
                r.f.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Fail fail(String code, String message) {
        return new Fail(code, message);
    }

    static Map<String, Object> result(String code, String message) {
        return map("code", code, "message", message);
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = result("0", "成功");
        m.put("data", data);
        return m;
    }

    /** A JSON object from key, value pairs; null values are left out. */
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** The rows from startIndex, at most length of them. */
    static <T> List<T> page(List<T> all, Req r) {
        int from = Math.max(0, Math.min(all.size(), r.i("startIndex")));
        return new ArrayList<>(all.subList(from, Math.max(from, Math.min(all.size(), from + r.i("length")))));
    }
}
