/*
 * Stand-in for the servers the program talks to (the app server, the offer-wall API and the mediation services):
 * a small JDK HttpServer on 127.0.0.1 that computes every answer from the request and its state, seeded from
 * data.json beside this file. Each part installs its own contexts. Tests start it in-process on a free port;
 * `main` starts it by hand on the port the program's settings default to.
 */
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StandInServer {
    /** The port the program's server settings point at by default. */
    public static final int DEFAULT_PORT = 8765;

    public final JSONObject data;
    private final HttpServer http;
    private final Set<String> failing = ConcurrentHashMap.newKeySet();

    private StandInServer(int port) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
            data = new JSONObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    /** Starts the server with every part installed; port 0 takes a free port. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        AppServerApi.install(server);
        OfferWallApi.install(server);
        MediationApi.install(server);
        PayoutApi.install(server);
        server.http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Requests whose path starts with this prefix are answered with 500 until {@link #heal}. */
    public void fail(String pathPrefix) {
        failing.add(pathPrefix);
    }

    public void heal(String pathPrefix) {
        failing.remove(pathPrefix);
    }

    /** Adds a context whose requests fail while {@link #fail} names them. */
    public void route(String path, HttpHandler handler) {
        http.createContext(path, exchange -> {
            try {
                String requested = exchange.getRequestURI().getPath();
                for (String prefix : failing) {
                    if (requested.startsWith(prefix)) {
                        reply(exchange, 500, "text/plain", "failing on purpose".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                }
                handler.handle(exchange);
            } catch (RuntimeException e) {
                reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        });
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void reply(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("Stand-in server on " + server.baseUrl());
    }
}
