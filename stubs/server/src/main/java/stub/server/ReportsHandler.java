// Stand-in for the app server's ad reports ("hibajelentés") and the vehicle-history link clicks.
//   GET  reports/issues          {"hibajelentes":[{k, v}]} (IssueListDto), seed stub/server/adview.json
//   POST reports                 {hirkod, hibakod[], comment?, reporterEmail?, reporterName?} (ReportDto);
//                                422 [{field, message}] for an unknown or deleted ad, no issue or an
//                                unknown one, or a malformed e-mail; else stored (reports())
//   POST vehicle-history/clicks?provider=P&eligibleForDiscount=B   counted per provider (clicks())
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

public final class ReportsHandler extends Handler {

    static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private final Ads ads;
    private final JsonArray issues;
    private final List<JsonObject> reports = new ArrayList<>();
    private final Map<String, Integer> clicks = new LinkedHashMap<>();

    static final String SEED = "/stub/server/adview.json";

    /** The ad view's seed (business hours, issue kinds). */
    static JsonObject seed() throws IOException {
        try (java.io.InputStream in = ReportsHandler.class.getResourceAsStream(SEED)) {
            if (in == null) throw new IOException("seed file missing: " + SEED);
            return com.google.gson.JsonParser.parseReader(
                    new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    ReportsHandler(Ads ads, JsonObject seed) {
        this.ads = ads;
        this.issues = seed.getAsJsonArray("hibajelentes");
    }

    /** The reports stored so far, oldest first. */
    public synchronized List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    /** Vehicle-history link clicks by provider name. */
    public synchronized Map<String, Integer> clicks() {
        return new LinkedHashMap<>(clicks);
    }

    @Override
    synchronized JsonElement serve(HttpExchange exchange, String method, String rest) throws IOException {
        String context = exchange.getHttpContext().getPath();
        if (context.equals("/vehicle-history/clicks") && method.equals("POST") && rest.isEmpty()) {
            String provider = query(exchange.getRequestURI().getRawQuery()).get("provider");
            if (provider == null || provider.isEmpty()) throw new HttpError(400, "bad_request", "Hiányzó provider");
            clicks.merge(provider, 1, Integer::sum);
            return null;
        }
        if (context.equals("/reports") && method.equals("GET") && rest.equals("issues")) {
            JsonObject out = new JsonObject();
            out.add("hibajelentes", issues.deepCopy());
            return out;
        }
        if (context.equals("/reports") && method.equals("POST") && rest.isEmpty()) return submit(body(exchange));
        throw new HttpError(405, "method_not_allowed", "Nem támogatott kérés");
    }

    private JsonElement submit(JsonObject report) {
        JsonElement adId = report.get("hirkod");
        if (adId == null || !adId.isJsonPrimitive() || !ads.isLive(adId.getAsLong())) {
            fieldError("hirkod", "Nincs ilyen hirdetés");
        }
        Set<String> known = new HashSet<>();
        for (JsonElement issue : issues) known.add(issue.getAsJsonObject().get("k").getAsString());
        JsonElement chosen = report.get("hibakod");
        if (chosen == null || !chosen.isJsonArray() || chosen.getAsJsonArray().size() == 0) {
            fieldError("hibakod", "Válasszon legalább egy hibát");
        }
        for (JsonElement issue : chosen.getAsJsonArray()) {
            if (!known.contains(issue.getAsString())) fieldError("hibakod", "Ismeretlen hiba: " + issue.getAsString());
        }
        String email = string(report, "reporterEmail");
        if (email != null && !email.isEmpty() && !EMAIL.matcher(email).matches()) {
            fieldError("reporterEmail", "Hibás e-mail cím");
        }
        reports.add(report);
        return null;
    }

    /** Answers 422 with one field error (the app reads a list of {field, message}). */
    private static void fieldError(String field, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("field", field);
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        HttpError answer = new HttpError(422, "validation", message);
        answer.body = errors;
        throw answer;
    }
}
