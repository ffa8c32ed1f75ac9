package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in API server: one request as a handler reads it (path parameters, query,
 * JSON body, headers) and the account its x-authorization token stands for.
 */
public final class Call {
    public final State state;
    public final String method;
    public final String rawPath;
    public final String rawQuery;
    public final String body;
    public final JsonObject json;
    public final Map<String, String> query;
    public final Map<String, String> pathParams = new LinkedHashMap<>();
    private final HttpExchange exchange;

    Call(State state, HttpExchange exchange, String rawPath, String body) {
        this.state = state;
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.rawPath = rawPath;
        this.rawQuery = exchange.getRequestURI().getRawQuery();
        this.body = body;
        this.query = StandInServer.query(exchange);
        JsonObject parsed;
        try {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            parsed = type != null && type.startsWith("multipart/") ? new JsonObject()
                    // a web page's form (the stand-in identification page's)
                    : type != null && type.startsWith("application/x-www-form-urlencoded") ? (JsonObject) Json.tree(Json.queryOf(body))
                    : StandInServer.parseObject(body);
        } catch (RuntimeException e) {
            throw new ApiError(400000);
        }
        this.json = parsed;
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String path(String name) {
        return pathParams.get(name);
    }

    /** A body field, else a query parameter. */
    public String param(String name) {
        String value = Json.str(json, name);
        return value != null ? value : query.get(name);
    }

    /** A field that must be there and not empty, else 400000. */
    public String need(String name) {
        String value = param(name);
        if (value == null || value.isEmpty()) throw new ApiError(400000);
        return value;
    }

    public int number(String name, int fallback) {
        String value = param(name);
        if (value == null || value.isEmpty()) return fallback;
        try {
            return (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new ApiError(400000);
        }
    }

    public boolean flag(String name) {
        String value = param(name);
        return "true".equals(value) || "1".equals(value);
    }

    /** The signed-in account of the x-authorization token: 401000 without one, 401011 when it has expired. */
    public State.Account account() {
        return state.accountOf(header("x-authorization"), State.Session.ACCESS);
    }

    /** The account of a token of another kind (re-authentication, password reset, reactivation ...). */
    public State.Account account(String kind) {
        return state.accountOf(header("x-authorization"), kind);
    }
}
