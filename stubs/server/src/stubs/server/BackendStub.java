// Stand-in for the app's backend (test/dev only): serves the v7/v8 endpoints the app calls, on loopback.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonDeserializer;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts an HTTP server on 127.0.0.1 that answers the app's API from the data in {@link Store}.
 * In tests: {@code BackendStub s = BackendStub.start(0); ... s.port() ... s.stop();}
 * Standalone: {@code java stubs.server.BackendStub 8080}.
 */
public final class BackendStub {

    /** Thrown by handlers to answer with an HTTP error; body is {"status":"error","code":...}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        ApiError(int status, String code) {
            super(status + " " + code);
            this.status = status;
            this.code = code;
        }
    }

    /** One incoming request, as the handlers see it. */
    static final class Req {
        String method;
        String path;
        String[] groups;
        Map<String, String> query = new HashMap<>();
        Map<String, List<String>> headers;
        byte[] body;
        String contentType;
        String baseUrl;
        Store.Device device;

        String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
            }
            return null;
        }

        int intGroup(int i) {
            try {
                return Integer.parseInt(groups[i]);
            } catch (NumberFormatException e) {
                throw new ApiError(404, "not_found");
            }
        }

        JsonObject json() {
            if (body == null || body.length == 0) return new JsonObject();
            try {
                JsonElement el = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (el.isJsonObject()) return el.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // falls through to the validation error below
            }
            throw new ApiError(400, "invalid_json");
        }

        Map<String, String> form() {
            return parseQuery(body == null ? "" : new String(body, StandardCharsets.UTF_8));
        }

        /** The device the Weal-* headers name; 401 when they are missing or do not match. */
        Store.Device requireDevice() {
            if (device == null) throw new ApiError(401, "not_authorised");
            return device;
        }

        double dbl(String key) {
            try {
                return Double.parseDouble(query.get(key));
            } catch (RuntimeException e) {
                throw new ApiError(422, "validation_error");
            }
        }
    }

    /** A handler's answer. */
    static final class Resp {
        final int status;
        final String contentType;
        final byte[] body;

        Resp(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    interface Handler {
        Object handle(Req req);
    }

    private record Route(String method, Pattern pattern, Handler handler) { }

    static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /** Gson with the date format the app's DateSerializer writes and reads (UTC, milliseconds). */
    static final Gson GSON = new GsonBuilder()
            .disableHtmlEscaping()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (src, t, c) -> new JsonPrimitive(formatDate(src)))
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, t, c) -> parseDate(json.getAsString()))
            .create();

    static String formatDate(Date d) {
        SimpleDateFormat f = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    static Date parseDate(String s) {
        if (s == null || s.isEmpty()) return null;
        for (String p : new String[]{DATE_FORMAT, "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssX", "yyyy-MM-dd"}) {
            SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return f.parse(s);
            } catch (ParseException ignored) {
                // try the next format
            }
        }
        throw new ApiError(422, "validation_error");
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    final Store store;

    private BackendStub(HttpServer server, Store store) {
        this.server = server;
        this.store = store;
        this.executor = Executors.newFixedThreadPool(4);
        AccountApi.register(this);
        FavouritesApi.register(this);
        PoiApi.register(this);
        AlarmsApi.register(this);
        MapsApi.register(this);
        PersonalAlarmsApi.register(this);
        server.createContext("/", this::dispatch);
        server.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port) with freshly seeded data. */
    public static BackendStub start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendStub stub = new BackendStub(server, new Store(Seed.build()));
        server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * Base URL to give the app, e.g. as -Dweatheralarm.server=... It has no trailing slash: the app
     * appends "/v8/maps/..." to it for map tiles, and the JDK server answers a "//v8/..." request
     * line with 400 before any handler runs. Retrofit accepts it, the path of a bare host being "/".
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Mails the server "sent" (confirmation, password reset), newest last. */
    public List<Store.Mail> mails() {
        synchronized (store) {
            return new ArrayList<>(store.mails);
        }
    }

    /** The stored favourites as "entity_type:entity_id", in the order they were added. */
    public List<String> favourites() {
        synchronized (store) {
            List<String> out = new ArrayList<>();
            store.favourites.values().forEach(f -> out.add(f.entity_type + ":" + f.entity_id));
            return out;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendStub stub = start(port);
        System.out.println("Backend stand-in listening on " + stub.baseUrl());
    }

    /** Registers a route; the path pattern is relative (no leading slash), {x} matches one segment. */
    void route(String method, String path, Handler handler) {
        String regex = Pattern.quote(path).replaceAll("\\{[a-z_]+\\}", "\\\\E([^/]+)\\\\Q");
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req req = new Req();
            req.method = ex.getRequestMethod();
            // "{base}/v8/..." with a base ending in "/" gives "//v8/...": empty segments are dropped.
            req.path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
            if (ex.getRequestURI().getRawQuery() != null) req.query = parseQuery(ex.getRequestURI().getRawQuery());
            req.headers = ex.getRequestHeaders();
            req.contentType = req.header("Content-Type");
            req.body = readAll(ex.getRequestBody());
            String host = req.header("Host");
            req.baseUrl = "http://" + (host != null ? host : "127.0.0.1:" + port());
            resp = handle(req);
        } catch (RuntimeException e) {
            e.printStackTrace();
            resp = json(500, error("server_error"));
        }
        ex.getResponseHeaders().set("Content-Type", resp.contentType);
        ex.getResponseHeaders().set("Cache-Control", "no-cache");
        if (resp.status == 204 || resp.body.length == 0) {
            ex.sendResponseHeaders(resp.status, -1);
        } else {
            ex.sendResponseHeaders(resp.status, resp.body.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(resp.body);
            }
        }
        ex.close();
    }

    private Resp handle(Req req) {
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(req.path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!r.method.equals(req.method)) continue;
            req.groups = new String[m.groupCount()];
            for (int i = 0; i < m.groupCount(); i++) req.groups[i] = URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8);
            try {
                synchronized (store) {
                    req.device = store.authenticate(req.header("Weal-Device-ID"), req.header("Weal-Api-Key"));
                    if (req.device != null && req.header("Weal-Client-UUID") != null) req.device.client_uuid = req.header("Weal-Client-UUID");
                    Object out = r.handler.handle(req);
                    if (out instanceof Resp resp) return resp;
                    return json(200, out);
                }
            } catch (ApiError e) {
                return json(e.status, error(e.code));
            } catch (IllegalStateException | UnsupportedOperationException | NumberFormatException | ClassCastException e) {
                // a JSON value of the wrong shape in the request (Gson accessors throw these)
                return json(422, error("validation_error"));
            }
        }
        return json(pathKnown ? 405 : 404, error(pathKnown ? "method_not_allowed" : "not_found"));
    }

    static JsonObject error(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("code", code);
        return o;
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        return o;
    }

    static Resp json(int status, Object body) {
        // Gson drops null members, so absent values are left out rather than sent as null
        String s = GSON.toJson(body instanceof JsonElement el ? el : GSON.toJsonTree(body));
        return new Resp(status, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new HashMap<>();
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        in.transferTo(bos);
        return bos.toByteArray();
    }

    /** A file part of a multipart/form-data body: its bytes and declared content type. */
    record Part(String name, String contentType, byte[] data) { }

    /** Finds the part with the given name in a multipart/form-data request; 422 when absent. */
    static Part multipartPart(Req req, String name) {
        String ct = req.contentType == null ? "" : req.contentType;
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        if (!ct.startsWith("multipart/") || !bm.find()) throw new ApiError(422, "validation_error");
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = req.body;
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            int headerEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(b, delim, start);
            if (headerEnd < 0 || next < 0) break;
            String head = new String(b, start, headerEnd - start, StandardCharsets.ISO_8859_1);
            Matcher nm = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher tm = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(head);
            if (nm.find() && nm.group(1).equals(name)) {
                int dataEnd = next - 2; // the CRLF before the delimiter
                byte[] data = java.util.Arrays.copyOfRange(b, headerEnd + 4, Math.max(headerEnd + 4, dataEnd));
                return new Part(name, tm.find() ? tm.group(1).trim() : "application/octet-stream", data);
            }
            pos = next;
        }
        throw new ApiError(422, "validation_error");
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
