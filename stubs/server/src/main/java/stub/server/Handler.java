// Stand-in for the app server's request plumbing: JSON in and out, bearer token lookup and the
// error body the app reads ({name, message, code, status}: network/error/Error.java, ErrorDto).
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

abstract class Handler implements HttpHandler {

    static final Gson GSON = new Gson();

    /** Thrown by a handler to answer with an error body. */
    static final class HttpError extends RuntimeException {
        final int status;
        final String name;

        HttpError(int status, String name, String message) {
            super(message);
            this.status = status;
            this.name = name;
        }
    }

    @Override
    public final void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String context = exchange.getHttpContext().getPath();
            String rest = path.length() > context.length() ? path.substring(context.length()) : "";
            if (rest.startsWith("/")) rest = rest.substring(1);
            JsonElement answer = serve(exchange, exchange.getRequestMethod(), rest);
            send(exchange, 200, answer == null ? new JsonObject() : answer);
        } catch (HttpError e) {
            JsonObject body = new JsonObject();
            body.addProperty("name", e.name);
            body.addProperty("message", e.getMessage());
            body.addProperty("code", 0);
            body.addProperty("status", e.status);
            send(exchange, e.status, body);
        } catch (RuntimeException e) {
            JsonObject body = new JsonObject();
            body.addProperty("name", "server_error");
            body.addProperty("message", String.valueOf(e.getMessage()));
            body.addProperty("status", 500);
            send(exchange, 500, body);
        } finally {
            exchange.close();
        }
    }

    /** Answers one request; rest is the path after the handler's context, without a leading slash. */
    abstract JsonElement serve(HttpExchange exchange, String method, String rest) throws IOException;

    static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Reads a JSON object body, or a form body (a=1&b=2) as an object. */
    static JsonObject body(HttpExchange exchange) throws IOException {
        String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (!raw.startsWith("{")) {
            JsonObject form = new JsonObject();
            for (Map.Entry<String, String> e : query(raw).entrySet()) form.addProperty(e.getKey(), e.getValue());
            return form;
        }
        try {
            return JsonParser.parseString(raw).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new HttpError(400, "bad_request", "Hibás kérés");
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.put(key, value);
        }
        return map;
    }

    static String string(JsonObject object, String key) {
        JsonElement e = object.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The account of the request's bearer token; 401 when missing or unknown. */
    static long signedIn(HttpExchange exchange, Tokens tokens) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
        Long accountId = tokens.accountOf(token);
        if (accountId == null) throw new HttpError(401, "unauthorized", "Bejelentkezés szükséges");
        return accountId;
    }

    static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
    }
}
