// Stand-in for the app's web service (the PHP webservice.php the app posts to). A small real
// HTTP server on the loopback interface that answers each request from the data in Store.
package stubs.backend;

import com.google.gson.Gson;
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
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

/**
 * POST (or GET) /webservice.php?request=NAME with a form-urlencoded or multipart body. Every
 * request must carry device_type, udid and app_version, and every one but generate_token the
 * security_token that generate_token issued to that udid (else ERR005). NAME picks the handler;
 * its Reply is written as {"response": {...}}. Any other path is a page the web views open: the
 * area that registered its path prefix with onPage answers it (the sign-up form, the
 * subscription, an invoice's PDF), a GET of an uploaded image's path (Store.uploads) answers its
 * bytes, and any other GET gets a small HTML page (terms, privacy…).
 * <p>
 * Start: {@code new Backend(0).start()} for a free port, then point CommonUtilities.BASE_URL at
 * {@link #url()}; or run {@link #main} for port 8080.
 */
public class Backend {

    /**
     * The areas: each class registers its handlers with on(name, handler). A new area adds one
     * line here.
     */
    private static final List<Consumer<Backend>> AREAS = Arrays.asList(
            CoreApi::register,
            DashboardApi::register,
            AuthApi::register,
            TripsApi::register,
            ProfileApi::register,
            PaymentsApi::register,
            NotificationsApi::register,
            BookingApi::register,
            CarAccessApi::register
    );

    /** Common params every request must carry. */
    private static final List<String> REQUIRED = Arrays.asList("device_type", "udid", "app_version");

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Page.Handler> pages = new LinkedHashMap<>();
    private final Store store = new Store();
    private final Gson gson = new Gson();
    private final int requestedPort;
    private HttpServer server;

    /** port 0 takes a free port. */
    public Backend(int port) {
        this.requestedPort = port;
        for (Consumer<Backend> area : AREAS) {
            area.accept(this);
        }
    }

    public Backend() {
        this(0);
    }

    /** Registers the handler of a request name (exactly as the app sends it). */
    public void on(String request, Handler handler) {
        handlers.put(request, handler);
    }

    /** Registers the handler of the pages whose path starts with the prefix (e.g. "/pages/signup-"). */
    public void onPage(String pathPrefix, Page.Handler handler) {
        pages.put(pathPrefix, handler);
    }

    /** The handler of a request name, or null: for an area that answers from another's. */
    Handler handler(String request) {
        return handlers.get(request);
    }

    public Store store() {
        return store;
    }

    public synchronized Backend start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        server.createContext("/", this::exchange);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** e.g. "http://127.0.0.1:8080/" (the app's base URL form). */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Starts on args[0] or 8080 and serves until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend backend = new Backend(port).start();
        System.out.println("Backend stand-in listening on " + backend.url());
        Thread.currentThread().join();
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.equals("/webservice.php") && (method.equals("POST") || method.equals("GET"))) {
                Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
                String name = query.remove("request");
                Map<String, String> params = new LinkedHashMap<>(query);
                Map<String, byte[]> files = new LinkedHashMap<>();
                if (method.equals("POST")) {
                    readBody(ex, params, files);
                }
                Reply reply;
                int status = 200;
                try {
                    synchronized (store) {
                        reply = dispatch(name, params, files);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    status = 500;
                    reply = Reply.failure("ERR500", "Internal error in " + name + ": " + e);
                }
                Map<String, Object> envelope = new LinkedHashMap<>();
                envelope.put("response", reply);
                send(ex, status, "application/json; charset=utf-8", gson.toJson(envelope));
            } else if (pageHandler(path) != null && (method.equals("GET") || method.equals("POST"))) {
                Map<String, String> params = parseForm(ex.getRequestURI().getRawQuery());
                if (method.equals("POST")) {
                    readBody(ex, params, new LinkedHashMap<>());
                }
                Page page = new Page(method, path, params, ex.getRequestHeaders(), store, this);
                try {
                    synchronized (store) {
                        pageHandler(path).handle(page);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    page.html(500, "Error", "<p>" + escape(String.valueOf(e)) + "</p>");
                }
                if (page.location != null) {
                    ex.getResponseHeaders().set("Location", page.location);
                }
                send(ex, page.status, page.contentType, page.body);
            } else if (method.equals("GET") && store.uploads.containsKey(path.substring(1))) {
                send(ex, 200, "image/jpeg", store.uploads.get(path.substring(1)));
            } else if (method.equals("GET")) {
                send(ex, 200, "text/html; charset=utf-8", page(path));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not found");
            }
        } finally {
            ex.close();
        }
    }

    private Reply dispatch(String name, Map<String, String> params, Map<String, byte[]> files) throws Exception {
        if (name == null) {
            return Reply.failure("ERR001", "Missing request name");
        }
        for (String field : REQUIRED) {
            String value = params.get(field);
            if (value == null || value.isEmpty()) {
                return Reply.failure("ERR001", "Missing parameter: " + field);
            }
        }
        if (!name.equals("generate_token")
                && !store.isValidSecurityToken(params.get("security_token"), params.get("udid"))) {
            return Reply.failure("ERR005", "Invalid security token");
        }
        Handler handler = handlers.get(name);
        if (handler == null) {
            return Reply.failure("ERR006", "Unknown request: " + name);
        }
        return handler.handle(new Request(name, params, files, store, this));
    }

    private static void readBody(HttpExchange ex, Map<String, String> params, Map<String, byte[]> files) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("multipart/")) {
            Multipart.parse(body, boundary(type), params, files);
        } else if (body.length > 0) {
            params.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
        }
    }

    private static String boundary(String contentType) {
        for (String part : contentType.split(";")) {
            String p = part.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                String b = p.substring("boundary=".length());
                return b.startsWith("\"") && b.endsWith("\"") ? b.substring(1, b.length() - 1) : b;
            }
        }
        throw new IllegalArgumentException("multipart body without boundary");
    }

    /** application/x-www-form-urlencoded (also a raw query string); a repeated name keeps the last value. */
    static Map<String, String> parseForm(String text) {
        Map<String, String> form = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The handler of the longest registered prefix of the path, or null. */
    private Page.Handler pageHandler(String path) {
        String longest = null;
        for (String prefix : pages.keySet()) {
            if (path.startsWith(prefix) && (longest == null || prefix.length() > longest.length())) {
                longest = prefix;
            }
        }
        return pages.get(longest);
    }

    private static void send(HttpExchange ex, int status, String contentType, String text) throws IOException {
        send(ex, status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A page for a web view: its title from the last path segment ("/pages/privacy-policy" ->
     * "Privacy policy"), and a paragraph naming the page.
     */
    static String page(String path) {
        String[] segments = path.split("/");
        String last = segments.length == 0 ? "" : segments[segments.length - 1];
        String words = last.replaceAll("\\.[a-zA-Z0-9]+$", "").replaceAll("[-_]+", " ").trim();
        String title = words.isEmpty() ? "Home" : Character.toUpperCase(words.charAt(0)) + words.substring(1);
        return html(title, "<p>This is the " + escape(title.toLowerCase(Locale.ROOT)) + " page (" + escape(path) + ").</p>");
    }

    /** An HTML page: the title (as heading too) and the body's HTML. */
    static String html(String title, String bodyHtml) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>"
                + "<body><h1>" + escape(title) + "</h1>" + bodyHtml + "</body></html>";
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
