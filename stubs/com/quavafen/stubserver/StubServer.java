package com.quavafen.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stands in for the maker's servers (config, audit, region, wallpaper list, sign timestamp, web
 * pages): a JDK HTTP server on 127.0.0.1 answering GETs from the data files under /stubserver/ on
 * the class path; /api/timestamp and /img/<name> are computed, and /huyi_frontend_service/common
 * answers the brand help page that its "type" query (1 to 5) names. In /api/wallpapers the text
 * {@code ${base}} becomes this server's base URL. A test may replace the body of a path with
 * {@link #put} and drop the replacements with {@link #reset}.
 */
public final class StubServer {
    public static final int PORT = 18765;

    private static final Map<String, String> OVERRIDES = new ConcurrentHashMap<>();
    private static final Map<String, String> FILES = Map.of(
            "/api/audit", "audit.json",
            "/api/region", "region.json",
            "/api/config", "config.json",
            "/api/wallpapers", "wallpapers.json");
    private static final String[] HELP_PAGES = {"huawei", "oppo", "vivo", "xiaomi", "other"};
    private static final String RUNNING = "stubserver.running.";
    private static HttpServer server;

    private StubServer() {
    }

    /**
     * Starts the server on 127.0.0.1:port, or returns the one already running. A server that a copy of this class
     * in another class loader (another Robolectric sandbox) started on the port since is stopped first, so that
     * this copy's data and overrides answer.
     */
    public static synchronized HttpServer start(int port) {
        Object running = System.getProperties().get(RUNNING + port);
        if (server == null || running != server) {
            if (running instanceof HttpServer) {
                ((HttpServer) running).stop(0);
            }
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.createContext("/", StubServer::handle);
            server.start();
            System.getProperties().put(RUNNING + port, server);
        }
        return server;
    }

    public static synchronized void stop() {
        if (server != null) {
            System.getProperties().remove(RUNNING + server.getAddress().getPort(), server);
            server.stop(0);
            server = null;
        }
    }

    /** Answers path with this JSON instead of its data file until {@link #reset}. */
    public static void put(String path, String json) {
        OVERRIDES.put(path, json);
    }

    public static void reset() {
        OVERRIDES.clear();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String override = OVERRIDES.get(path);
        String help = path.equals("/huyi_frontend_service/common") ? helpPage(exchange.getRequestURI().getQuery()) : null;
        if (override != null) {
            send(exchange, 200, "application/json; charset=utf-8", override.getBytes(StandardCharsets.UTF_8));
        } else if (FILES.containsKey(path)) {
            String base = "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/";
            String json = new String(read(FILES.get(path)), StandardCharsets.UTF_8).replace("${base}", base);
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/api/timestamp")) {
            String json = "{\"timestamp\":" + System.currentTimeMillis() + "}";
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/img/") && path.length() > 5) {
            send(exchange, 200, "image/png", png(path.substring(5)));
        } else if (help != null) {
            send(exchange, 200, "text/html; charset=utf-8", read(help));
        } else if (path.matches("/web/[A-Za-z0-9_-]+\\.html") && read(path.substring(1)) != null) {
            send(exchange, 200, "text/html; charset=utf-8", read(path.substring(1)));
        } else {
            send(exchange, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The data file of the help page that the query's type, 1 to 5, names; null for any other query. */
    private static String helpPage(String query) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.matches("type=[1-5]")) {
                return "help/" + HELP_PAGES[pair.charAt(5) - '1'] + ".html";
            }
        }
        return null;
    }

    /** Bytes of the data file stubserver/name on the class path, or null. */
    private static byte[] read(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    /** A 64x64 PNG of one colour, taken from the name's hash. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xFFFFFF;
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
