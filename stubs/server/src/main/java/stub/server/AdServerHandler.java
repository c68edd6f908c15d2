// Stand-in for the Veldanor ad server (the real one behind "https://ad.veldanor.net/", read by
// app.veldanor.VeldanorAdLoader through ads.core.AdServerUrl, system property "hasznaltauto.ad.url").
//   GET  iaur    a new user id as plain text
//   POST ia      JSON {appid, zoneid, userid, delayed, width, height, types, customtarget, gdpr, ...}
//                -> a VeldanorResponse-shaped object for a zone in the seed stub/server/veldanor.json;
//                   204 with an empty body for any other zone or a missing user id (the slot hides)
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdServerHandler implements HttpHandler {

    static final String SEED = "/stub/server/veldanor.json";

    private final JsonObject zones;
    private final AtomicInteger users = new AtomicInteger();

    AdServerHandler() throws IOException {
        try (InputStream in = AdServerHandler.class.getResourceAsStream(SEED)) {
            if (in == null) throw new IOException("seed file missing: " + SEED);
            zones = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.equals("/iaur") && method.equals("GET")) {
                send(exchange, 200, "text/plain", "stub-user-" + users.incrementAndGet());
            } else if (path.startsWith("/banner/") && method.equals("GET")) {
                // The banners' images: a plain picture of the requested size (e.g. banner/300x250.png).
                String[] size = path.substring("/banner/".length()).replace(".png", "").split("x");
                java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(Integer.parseInt(size[0]), Integer.parseInt(size[1]), java.awt.image.BufferedImage.TYPE_INT_RGB);
                java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
                javax.imageio.ImageIO.write(image, "png", png);
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, png.size());
                try (OutputStream out = exchange.getResponseBody()) {
                    png.writeTo(out);
                }
            } else if (path.equals("/ia") && method.equals("POST")) {
                JsonObject ad = adFor(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                // Image paths in the seed are relative to this server.
                String base = "http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/";
                if (ad != null && ad.has("image") && !ad.get("image").getAsString().startsWith("http")) ad.addProperty("image", base + ad.get("image").getAsString());
                if (ad == null) exchange.sendResponseHeaders(204, -1);
                else send(exchange, 200, "application/json; charset=utf-8", Handler.GSON.toJson(ad));
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
        } finally {
            exchange.close();
        }
    }

    /** The seeded ad of the request's zone, or null (unknown zone, no user id, unreadable body). */
    private JsonObject adFor(String raw) {
        JsonObject request;
        try {
            request = JsonParser.parseString(raw).getAsJsonObject();
        } catch (RuntimeException e) {
            return null;
        }
        String zone = Handler.string(request, "zoneid");
        String user = Handler.string(request, "userid");
        if (zone == null || user == null || user.isEmpty()) return null;
        JsonElement ad = zones.get(zone);
        if (ad == null) return null;
        JsonObject answer = ad.getAsJsonObject().deepCopy();
        answer.addProperty("position", 0);
        return answer;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
