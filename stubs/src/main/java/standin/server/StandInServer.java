package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the panel's API server, which can't be had here: a small HTTP server on 127.0.0.1
 * that keeps its state in memory (see State, seeded from seed.json) and computes every answer from
 * it. The apps' base URL setting points at it. Requests of the Panel Now app arrive as
 * /client/v{version}/shared/... or /client/v{version}/{service}/...; the version is dropped and the
 * rest is matched against the routes that PanelNowApi registers. Another app's routes are added
 * beside them from their own file, on their own paths. Answers are {"meta": {...}, "data": ...};
 * an error is an HTTP error status with {"meta": {"code": ...}}.
 */
public final class StandInServer {
    private static StandInServer running;
    /** JVM-wide key under which the running server leaves a Runnable that stops it (see start). */
    private static final String STOPPER = "standin.server.stop.";

    private final State state;
    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();

    /** A handler answers with the data of a success (a Reply for another meta code), or throws ApiError. */
    public interface Handler {
        Object handle(Call call);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{([a-z_]+)}").matcher(path);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    private StandInServer(int port) throws IOException {
        state = State.load(port);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        PanelNowApi.register(this, state);
        MobileApi.register(this, state);
        http.start();
    }

    /**
     * Starts the server on 127.0.0.1:port, once: later calls return the running one. Each Robolectric
     * sandbox loads its own copy of this class, so a server that another sandbox of this JVM started is
     * stopped first (through the Runnable it left in the system properties). While another program
     * holds the port (another test run on this machine), it waits for it, up to ten minutes.
     */
    public static synchronized StandInServer start(int port) {
        long deadline = System.currentTimeMillis() + 600_000;
        while (running == null) {
            Object other = System.getProperties().remove(STOPPER + port);
            if (other instanceof Runnable) ((Runnable) other).run();
            try {
                StandInServer server = new StandInServer(port);
                running = server;
                System.getProperties().put(STOPPER + port, (Runnable) server::stop);
            } catch (java.net.BindException e) {
                if (System.currentTimeMillis() > deadline) throw new IllegalStateException("stand-in server: port " + port, e);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException interrupted) {
                    throw new IllegalStateException(interrupted);
                }
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server: port " + port, e);
            }
        }
        return running;
    }

    private void stop() {
        synchronized (StandInServer.class) {
            http.stop(0);
            running = null;
        }
    }

    /** The state of the running server. */
    public static State state() {
        if (running == null) throw new IllegalStateException("stand-in server not started");
        return running.state;
    }

    /** The last verification code the server sent to this e-mail address or mobile number. */
    public static String lastCode(String emailOrMobile) {
        return state().lastCode(emailOrMobile);
    }

    /** Registers a route; path segments in braces ({id}) are handed to the handler as path parameters. */
    public void on(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status;
        JsonObject answer;
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            String rawPath = exchange.getRequestURI().getRawPath();
            String path = rawPath.replaceFirst("^/client/v[0-9]+/", "/");
            Reply reply;
            synchronized (state) {
                reply = dispatch(exchange, rawPath, path, body);
            }
            status = reply.status;
            answer = reply.toJson();
            if (reply.redirect != null) exchange.getResponseHeaders().set("Location", reply.redirect);
            reply.headers.forEach((name, value) -> exchange.getResponseHeaders().set(name, value));
            if (reply.html != null) {
                send(exchange, status, "text/html; charset=utf-8", reply.html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (reply.file != null) {
                send(exchange, status, reply.fileType, reply.file);
                return;
            }
        } catch (RuntimeException e) {
            status = 500;
            JsonObject meta = new JsonObject();
            meta.addProperty("code", 500000);
            answer = new JsonObject();
            answer.add("meta", meta);
            e.printStackTrace();
        }
        send(exchange, status, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private Reply dispatch(HttpExchange exchange, String rawPath, String path, String body) {
        String method = exchange.getRequestMethod();
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(method)) continue;
            try {
                Call call = new Call(state, exchange, rawPath, body);
                for (int i = 0; i < route.names.size(); i++) {
                    call.pathParams.put(route.names.get(i), decode(m.group(i + 1)));
                }
                if (rawPath.startsWith("/client/")) PanelNowApi.checkSignature(call);
                Object result = route.handler.handle(call);
                return result instanceof Reply ? (Reply) result : Reply.ok(result);
            } catch (ApiError e) {
                return Reply.error(e.code);
            }
        }
        return Reply.error(pathKnown ? 405000 : 404000);
    }

    private static String decode(String segment) {
        return java.net.URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonObject parseObject(String text) {
        if (text == null || text.isBlank()) return new JsonObject();
        JsonElement element = JsonParser.parseString(text);
        return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /** What a handler answers: meta code and pager, data, or a page/redirect of the stand-in web pages. */
    public static final class Reply {
        final int status;
        final int code;
        final Object data;
        JsonObject pager;
        String html;
        String redirect;
        byte[] file;
        String fileType;
        /** A whole answer in another app's shape (the older app's meta), and headers to send with it. */
        JsonObject body;
        final Map<String, String> headers = new java.util.LinkedHashMap<>();

        private Reply(int status, int code, Object data) {
            this.status = status;
            this.code = code;
            this.data = data;
        }

        public static Reply ok(Object data) {
            return new Reply(200, 200000, data);
        }

        /** A success with another meta code, such as 201001 (sign-in of a dormant account). */
        public static Reply code(int code, Object data) {
            return new Reply(200, code, data);
        }

        public static Reply error(int code) {
            return new Reply(code / 1000, code, null);
        }

        public static Reply page(List<?> items, int page, int pageSize) {
            int size = Math.max(pageSize, 1);
            int total = items.size();
            int current = Math.max(page, 1);
            int from = Math.min((current - 1) * size, total);
            Reply reply = ok(new ArrayList<>(items.subList(from, Math.min(from + size, total))));
            reply.pager = new JsonObject();
            reply.pager.addProperty("current", current);
            reply.pager.addProperty("last", Math.max(1, (total + size - 1) / size));
            reply.pager.addProperty("total", total);
            reply.pager.addProperty("pre_page", size);
            return reply;
        }

        /** An uploaded file as it was uploaded. */
        static Reply file(byte[] bytes, String type) {
            Reply reply = new Reply(200, 200000, null);
            reply.file = bytes;
            reply.fileType = type;
            return reply;
        }

        static Reply html(String html) {
            Reply reply = new Reply(200, 200000, null);
            reply.html = html;
            return reply;
        }

        static Reply redirect(String location) {
            Reply reply = new Reply(302, 302000, null);
            reply.redirect = location;
            reply.html = "";
            return reply;
        }

        /** An answer whose JSON the handler made itself, with its HTTP status. */
        public static Reply json(int status, JsonObject body) {
            Reply reply = new Reply(status, status * 1000, null);
            reply.body = body;
            return reply;
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        JsonObject toJson() {
            if (body != null) return body;
            JsonObject meta = new JsonObject();
            meta.addProperty("code", code);
            if (pager != null) meta.add("pager", pager);
            JsonObject json = new JsonObject();
            json.add("meta", meta);
            if (status < 400) json.add("data", Json.tree(data));
            return json;
        }
    }

    static Map<String, String> query(HttpExchange exchange) {
        return Json.queryOf(exchange.getRequestURI().getRawQuery());
    }
}
