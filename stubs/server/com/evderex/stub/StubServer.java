/*
 * Replacement for the app's backend server, which can't be had: a small HTTP server on this machine that
 * implements the endpoints the app calls (under /jzfpyz/a/app/), keeps its records in memory, loads its
 * starting data from stubs/server/seed/*.json and computes each reply from that data and the request.
 * Start alone: see README; tests start it in-process with StubServer.startForTests().
 */
package com.evderex.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {
    public static final String APP = "/jzfpyz/a/app/";
    public static final String FILES = "/jzfpyz/files/";

    /** One endpoint: the reply to a request. */
    public interface Endpoint {
        JSONObject handle(Request req) throws Exception;
    }

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1000);
    public final Store store;

    public StubServer(int port, File seedDir) throws IOException, JSONException {
        store = new Store(seedDir);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext(APP, this::serveApp);
        http.createContext(FILES, this::serveFile);
        SessionEndpoints.register(this);
        ModuleEndpoints.register(this);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Registers an endpoint under its path relative to the app root, e.g. "user/login". */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** The stand-in for a third-party service the app calls: answers with text, no token needed. */
    public interface Service {
        String handle(Request req) throws Exception;
    }

    /** Serves a third-party service's stand-in at its own path (outside the app root). */
    public void onService(String path, Service service) {
        http.createContext(path, ex -> {
            String reply;
            try {
                Request req = new Request(this, ex);
                synchronized (store) {
                    reply = service.handle(req);
                }
            } catch (Exception e) {
                e.printStackTrace();
                reply = "";
            }
            send(ex, 200, "text/javascript;charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
        });
    }

    /** A fresh id for a new record. */
    public String newId() {
        return String.valueOf(nextId.incrementAndGet());
    }

    /** Keeps an uploaded file and returns the absolute URL it is served at. */
    public String saveFile(byte[] data) {
        String name = newId() + ".jpg";
        synchronized (files) {
            files.put(name, data);
        }
        return "http://127.0.0.1:" + port() + FILES + name;
    }

    /** Removes an uploaded file by its URL. */
    public void deleteFile(String url) {
        synchronized (files) {
            files.remove(url.substring(url.lastIndexOf('/') + 1));
        }
    }

    private void serveApp(HttpExchange ex) throws IOException {
        String reply;
        try {
            Request req = new Request(this, ex);
            String path = ex.getRequestURI().getPath().substring(APP.length());
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(ex, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (req.user == null && !path.equals("user/login")) {
                // interface/* replies carry their code in result.result_code
                reply = path.startsWith("interface/")
                        ? new JSONObject().put("result", new JSONObject().put("result_code", 203)).toString()
                        : code(203).toString();
            } else {
                synchronized (store) {
                    reply = endpoint.handle(req).toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = "{\"code\":-1}";
        }
        send(ex, 200, "application/json;charset=UTF-8", reply.getBytes(StandardCharsets.UTF_8));
    }

    private void serveFile(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(FILES.length());
        byte[] data;
        synchronized (files) {
            data = files.get(name);
        }
        if (data == null) {
            File seeded = new File(store.seedDir, "files/" + name);
            data = seeded.isFile() ? Files.readAllBytes(seeded.toPath()) : null;
        }
        if (data == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, name.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/jpeg", data);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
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

    /** A reply with only a code. */
    public static JSONObject code(int code) throws JSONException {
        return new JSONObject().put("code", code);
    }

    /** A successful reply carrying result. */
    public static JSONObject ok(Object result) throws JSONException {
        return code(0).put("result", result);
    }

    /**
     * One page of items. index is the position to start at ("0" first); the reply's index is the next
     * position, "-1" when nothing is left.
     */
    public static JSONObject page(JSONObject reply, JSONArray items, String index, int size)
            throws JSONException {
        int from = index == null || index.isEmpty() ? 0 : Math.max(0, Integer.parseInt(index));
        JSONArray list = new JSONArray();
        for (int i = from; i < items.length() && i < from + size; i++) {
            list.put(items.get(i));
        }
        int next = from + size;
        return reply.put("list", list).put("count", String.valueOf(items.length()))
                .put("index", next < items.length() ? String.valueOf(next) : "-1");
    }

    private static StubServer forTests;

    /**
     * Starts one server for the whole test run on a free port and points the app at it through the system
     * properties that Globle reads. Later calls return the same server.
     */
    public static synchronized StubServer startForTests() throws IOException, JSONException {
        String running = System.getProperty("stub.server.running");
        if (forTests == null && running == null) {
            forTests = new StubServer(0, new File("stubs/server/seed"));
            forTests.start();
            System.setProperty("rc.url.ip", "http://127.0.0.1");
            System.setProperty("rc.url.port", String.valueOf(forTests.port()));
            System.setProperty("stub.server.running", "true");
        }
        return forTests;
    }

    public static void main(String[] args) throws IOException, JSONException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 9061;
        StubServer server = new StubServer(port, new File(args.length > 1 ? args[1] : "stubs/server/seed"));
        server.start();
        System.out.println("server replacement on http://127.0.0.1:" + server.port() + APP);
    }
}
