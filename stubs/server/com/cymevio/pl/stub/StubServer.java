/*
 * Stand-in for the app's backend server, which can't be had here. A small working replacement on the JDK's
 * HttpServer, started in-process by the tests and the start example on 127.0.0.1 and the port of the app's
 * base_url. It answers the endpoints of the app's Retrofit services in the app's Response / ResponseTag JSON
 * shape, from the data file pl-data.json and the state it keeps in memory (Store).
 */
package com.cymevio.pl.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

public class StubServer {

    /** A group of endpoints. */
    public interface Module {
        void register(StubServer server);
    }

    /** An endpoint answering JSON. */
    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    /** An endpoint answering other content (pages, files). */
    public interface RawHandler {
        byte[] handle(Req req) throws Exception;
    }

    static final Module[] MODULES = {
            new UserEndpoints(),
            new LoginEndpoints(),
            new CompeteEndpoints(),
            new HomeEndpoints(),
            new DataEndpoints(),
            new UserCenterEndpoints(),
            new CircleEndpoints(),
    };

    private static final String RUNNING = "pl.stub.server";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store = new Store();
    public final String baseUrl;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, RawHandler> rawRoutes = new HashMap<>();
    private final Map<String, String> rawTypes = new HashMap<>();

    private StubServer(int port) throws IOException {
        Object old = System.getProperties().get(RUNNING);
        if (old instanceof HttpServer) {
            ((HttpServer) old).stop(0);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        System.getProperties().put(RUNNING, http);
        baseUrl = "http://127.0.0.1:" + port;
        for (Module module : MODULES) {
            module.register(this);
        }
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts a server with fresh state, stopping any that runs on the same JVM. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public void rawRoute(String path, String contentType, RawHandler handler) {
        rawRoutes.put(path, handler);
        rawTypes.put(path, contentType);
    }

    /** An absolute address on this server for a path of the data file such as "/page?name=about". */
    public String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : baseUrl + path;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            Req req = new Req(this, exchange);
            if (rawRoutes.containsKey(path)) {
                body = rawRoutes.get(path).handle(req);
                type = rawTypes.get(path);
            } else if (routes.containsKey(path)) {
                Reply reply;
                synchronized (store) {
                    reply = routes.get(path).handle(req);
                }
                body = GSON.toJson(reply).getBytes("UTF-8");
            } else {
                status = 404;
                body = GSON.toJson(Reply.fail(404, "no such endpoint: " + path)).getBytes("UTF-8");
            }
        } catch (Exception e) {
            status = 500;
            body = GSON.toJson(Reply.fail(500, String.valueOf(e))).getBytes("UTF-8");
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
