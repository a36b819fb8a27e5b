/*
 * Stand-in for the merchant platform's HTTP server and its push channel (stubs/server).
 * JDK com.sun.net.httpserver for HTTP, a Java-WebSocket server for the push socket, state in memory seeded
 * from seed.json at every start. Each area registers its endpoints in its own module class
 * (CoreApi, OrderApi, MemberApi, QrcodeStoreApi, StatsApi, FreeBorrowApi). Answers are computed from the
 * request and the state. Binds 127.0.0.1 only.
 *
 * In tests: StubServer s = StubServer.start(); s.useAsAppHost(); ... s.stop();
 * The app reads its hosts into static finals once per JVM, so start() binds the ports of the previous
 * server of this JVM again when they are free (first start: port 0, i.e. any free port).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final String HOST = "127.0.0.1";
    /** JVM-wide (System properties survive Robolectric's class loaders): the ports of the last server. */
    private static final String LAST_HTTP_PORT = "stubserver.lastHttpPort";
    private static final String LAST_WS_PORT = "stubserver.lastWsPort";

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Handler> prefixRoutes = new LinkedHashMap<>();
    private final State state;
    private HttpServer http;
    private ExecutorService executor;
    private PushSocket ws;
    private final boolean log = Boolean.getBoolean("stubserver.log");

    private StubServer(State state) {
        this.state = state;
    }

    // ------------------------------------------------------------------ start / stop

    /** Loads seed.json afresh, registers every area's endpoints and binds HTTP and WebSocket on 127.0.0.1. */
    public static StubServer start() {
        return start(Integer.getInteger(LAST_HTTP_PORT, 0), Integer.getInteger(LAST_WS_PORT, 0));
    }

    /** As start(), on the given ports (0: any free port; a taken port falls back to any free port). */
    public static StubServer start(int httpPort, int wsPort) {
        StubServer s = new StubServer(new State(readSeed()));
        CoreApi.register(s);
        OrderApi.register(s);
        MemberApi.register(s);
        QrcodeStoreApi.register(s);
        StatsApi.register(s);
        FreeBorrowApi.register(s);
        try {
            s.bindHttp(httpPort);
            s.bindWs(wsPort);
        } catch (IOException | InterruptedException e) {
            s.stop();
            throw new IllegalStateException("stub server did not start", e);
        }
        System.setProperty(LAST_HTTP_PORT, String.valueOf(s.http.getAddress().getPort()));
        System.setProperty(LAST_WS_PORT, String.valueOf(s.ws.boundPort));
        return s;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        if (ws != null) {
            try {
                ws.stop(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ws = null;
        }
    }

    /** "http://127.0.0.1:<port>", no trailing slash. */
    public String baseUrl() {
        return "http://" + HOST + ":" + http.getAddress().getPort();
    }

    /** "ws://127.0.0.1:<port>/ws". */
    public String wsUrl() {
        return "ws://" + HOST + ":" + ws.boundPort + "/ws";
    }

    /** Points the app's settings (System properties read by InternetUtils and the other hosts) at this server. */
    public void useAsAppHost() {
        System.setProperty("haifu.baseUrl", baseUrl());
        System.setProperty("haifu.versionUrl", baseUrl() + CoreApi.VERSION_PATH);
        System.setProperty("haifu.newPackageUrl", baseUrl() + CoreApi.APK_PATH);
        System.setProperty("haifu.pushUrl", baseUrl());
        System.setProperty("haifu.pushWsUrl", wsUrl());
        System.setProperty("haifu.pushRegisterUrl", baseUrl() + "/api/message/device/register");
        System.setProperty("haifu.updateVersionUrl", baseUrl() + "/android/version.json");
        System.setProperty("haifu.updatePackageUrl", baseUrl() + "/android/app-release.apk");
        System.setProperty("haifu.payWsUrl", OrderApi.payWsUrl());
    }

    public State state() {
        return state;
    }

    // ------------------------------------------------------------------ routing

    /** Registers a handler for one path (normalized like the requests; any method). */
    public void route(String path, Handler h) {
        String p = Req.normalize(path);
        if (routes.containsKey(p)) {
            throw new IllegalStateException("route registered twice: " + p);
        }
        routes.put(p, h);
    }

    /**
     * Registers a handler for every path under a prefix, e.g. routePrefix("/qrcode/app", h) serves
     * /qrcode/app/info with req.tail() = "info" (and /qrcode/app itself with tail ""). Exact routes win;
     * among prefixes the longest wins.
     */
    public void routePrefix(String prefix, Handler h) {
        String p = Req.normalize(prefix);
        if (prefixRoutes.containsKey(p)) {
            throw new IllegalStateException("prefix route registered twice: " + p);
        }
        prefixRoutes.put(p, h);
    }

    // ------------------------------------------------------------------ push channel

    /** Sends the text to every open push WebSocket and records it in collection "pushes". */
    public void push(String json) {
        int sent = 0;
        if (ws != null) {
            for (WebSocket c : new ArrayList<>(ws.getConnections())) {
                if (c.isOpen()) {
                    c.send(json);
                    sent++;
                }
            }
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("message", json);
        rec.addProperty("clients", sent);
        rec.addProperty("time", State.nowText());
        synchronized (state) {
            state.insert("pushes", rec);
        }
    }

    /** Number of open push WebSocket connections. */
    public int pushClients() {
        int n = 0;
        if (ws != null) {
            for (WebSocket c : new ArrayList<>(ws.getConnections())) {
                if (c.isOpen()) {
                    n++;
                }
            }
        }
        return n;
    }

    // ------------------------------------------------------------------ standalone

    /** Runs the server until killed. Arguments: [httpPort [wsPort]] (default 0: any free port). */
    public static void main(String[] args) throws InterruptedException {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        int wsPort = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        final StubServer s = start(httpPort, wsPort);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("stub merchant server: " + s.baseUrl() + "  push: " + s.wsUrl());
        System.out.println("app settings: -Dhaifu.baseUrl=" + s.baseUrl()
                + " -Dhaifu.versionUrl=" + s.baseUrl() + CoreApi.VERSION_PATH
                + " -Dhaifu.newPackageUrl=" + s.baseUrl() + CoreApi.APK_PATH
                + " -Dhaifu.pushUrl=" + s.baseUrl()
                + " -Dhaifu.pushWsUrl=" + s.wsUrl()
                + " -Dhaifu.pushRegisterUrl=" + s.baseUrl() + "/api/message/device/register"
                + " -Dhaifu.updateVersionUrl=" + s.baseUrl() + "/android/version.json"
                + " -Dhaifu.updatePackageUrl=" + s.baseUrl() + "/android/app-release.apk"
                + " -Dhaifu.payWsUrl=" + OrderApi.payWsUrl());
        for (JsonObject u : s.state.list("users")) {
            System.out.println("account: " + State.str(u, "username") + " / " + State.str(u, "password")
                    + " (type " + State.str(u, "type") + ")");
        }
        new CountDownLatch(1).await();
    }

    // ------------------------------------------------------------------ internals

    private static String readSeed() {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
            File f = new File("stubs/server/stubserver/seed.json");
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found (test class path or stubs/server/stubserver/)", e);
        }
    }

    private void bindHttp(int port) throws IOException {
        try {
            http = HttpServer.create(new InetSocketAddress(HOST, port), 0);
        } catch (BindException e) {
            if (port == 0) {
                throw e;
            }
            http = HttpServer.create(new InetSocketAddress(HOST, 0), 0);
        }
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-server-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    private void bindWs(int port) throws InterruptedException {
        ws = new PushSocket(port);
        ws.begin();
        if (ws.failure != null) {
            if (port == 0) {
                throw new IllegalStateException("push socket did not start", ws.failure);
            }
            ws = new PushSocket(0);
            ws.begin();
            if (ws.failure != null) {
                throw new IllegalStateException("push socket did not start", ws.failure);
            }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) {
                    headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
                }
            }
            byte[] body = readAll(ex.getRequestBody());
            // the request target as sent ("//x/y" would otherwise be read as authority "x", path "/y")
            String target = ex.getRequestURI().toString();
            if (target.matches("(?i)^https?://.*")) {
                int slash = target.indexOf('/', target.indexOf("://") + 3);
                target = slash < 0 ? "/" : target.substring(slash);
            }
            int q = target.indexOf('?');
            Req req = new Req(ex.getRequestMethod(), q < 0 ? target : target.substring(0, q), q < 0 ? null : target.substring(q + 1),
                    headers, body, state);
            if (log) {
                System.out.println("[stub-server] " + String.join(" | ", req.describe()));
            }
            Handler h = routes.get(req.path());
            if (h == null) {
                String best = null;
                for (String p : prefixRoutes.keySet()) {
                    if ((req.path().equals(p) || req.path().startsWith(p + "/") || "/".equals(p))
                            && (best == null || p.length() > best.length())) {
                        best = p;
                    }
                }
                if (best != null) {
                    h = prefixRoutes.get(best);
                    req.tail(req.path().length() > best.length()
                            ? req.path().substring("/".equals(best) ? 1 : best.length() + 1) : "");
                }
            }
            if (h == null) {
                System.err.println("[stub-server] no route: " + String.join(" | ", req.describe()));
                send(ex, 404, "application/json; charset=utf-8",
                        envelope(false, "404", "no such endpoint: " + req.path(), null));
                return;
            }
            Raw answer;
            // the answer is written out while the state is still locked: it may hold live state objects
            synchronized (state) {
                try {
                    Object result = h.handle(req);
                    answer = result instanceof Raw ? (Raw) result
                            : new Raw("application/json; charset=utf-8", envelope(true, "", "", result));
                } catch (ApiError e) {
                    answer = new Raw("application/json; charset=utf-8", envelope(false, e.code, e.msg, e.data));
                }
            }
            send(ex, answer.status, answer.contentType, answer.body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", envelope(false, "999999", "服务器内部错误: " + e, null));
        } finally {
            ex.close();
        }
    }

    private static byte[] envelope(boolean success, String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("err_code", code);
        o.addProperty("err_msg", msg);
        JsonElement d = toJson(data);
        if (!d.isJsonNull()) {
            o.add("data", d);
        }
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    static JsonElement toJson(Object data) {
        if (data == null) {
            return JsonNull.INSTANCE;
        }
        if (data instanceof JsonElement) {
            return (JsonElement) data;
        }
        if (data instanceof String) {
            return new JsonPrimitive((String) data);
        }
        return GSON.toJsonTree(data);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The push WebSocket. Clients connect with headers appid, xid, nonce, timestamp, signature (WsPush);
     * each open records {xid, appid, time} in collection "pushConnections"; each message a client sends
     * (the app acknowledges a push with {"id":...}) is recorded in "pushAcks".
     */
    private final class PushSocket extends WebSocketServer {
        private final CountDownLatch started = new CountDownLatch(1);
        volatile Exception failure;
        volatile int boundPort;

        PushSocket(int port) {
            super(new InetSocketAddress(HOST, port));
            setReuseAddr(true);
        }

        void begin() throws InterruptedException {
            start();
            if (!started.await(10, TimeUnit.SECONDS) && failure == null) {
                failure = new IllegalStateException("push socket start timed out");
            }
        }

        @Override
        public void onStart() {
            boundPort = getPort();
            started.countDown();
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
            JsonObject rec = new JsonObject();
            for (Iterator<String> it = handshake.iterateHttpFields(); it.hasNext(); ) {
                String name = it.next();
                String lower = name.toLowerCase(Locale.ROOT);
                if ("xid".equals(lower) || "appid".equals(lower)) {
                    rec.addProperty(lower, handshake.getFieldValue(name));
                }
            }
            rec.addProperty("time", State.nowText());
            synchronized (state) {
                state.insert("pushConnections", rec);
            }
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
            JsonObject rec = new JsonObject();
            rec.addProperty("message", message);
            rec.addProperty("time", State.nowText());
            synchronized (state) {
                state.insert("pushAcks", rec);
            }
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            if (conn == null) {
                failure = ex;
                started.countDown();
            }
        }
    }
}
