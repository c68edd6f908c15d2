// Stand-in for the app server's search: the ads of the Ads store (seed stub/server/ads.json) that
// a search form's params (SearchParams, bricks of keresoElemekEgyszeru / keresoElemekBovitett)
// find, as a count or page by page (network/response AdResultResponse, SearchResultCountResponse,
// PriorityResultResponse; rows data.adlist.AdListItem).
//
//   POST ads/count                 body: the params -> {totalCount, totalCountText}
//   POST ads/search?limit=N        body: the params -> first page (limit, default 15)
//   POST ads/list?limit=N&lat&lon  body: a saved search's / notification's JSON (same params)
//   GET  ads/search|list?q=..&page=P&limit=N[&lat&lon]   a further page (the _links.next href;
//                                  q is the params as JSON)
//   GET  ads/priority?limit=N[&page=P]                   the ads flagged eloreRendezett
//
// Rules for the params (one key at a time, all must hold; deleted ads are never found):
//   kategoriaNev      the ad's category key
//   X_min / X_max     a range on X (ar: the price the ad sells for; else the ad's own field:
//                     evjarat, km, teljesitmeny, hengerurtartalom...); numbers or numeric text
//   telepules         a zip code: the ad's city (telepulesekFlatLista) has it
//   a field the ads have (marka_id, modell_id, telepules_id, uzemanyag...): one value or a
//                     list/set of them (or a map whose keys are chosen), compared as text
//   any other key     a switch on a feature (the ad's own true flag or an equipment item
//                     (felszereltseg) whose name, without accents, is the key): 1 / "1" / true /
//                     a map with a 1 value -> must have it; "0" (tri-state) -> must not have it;
//                     0 / false / "-1" -> no filter
//   bovitett, limit, page: no filter. tartozkodasi_hely {lat, lon} (or the lat/lon query, which
//   wins) orders by the distance of the ad's city, nearest first, and adds telepulesTavolsag;
//   without a location the seed order stays.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SearchHandler extends Handler {

    static final int DEFAULT_LIMIT = 15;
    static final int MAX_LIMIT = 100;

    private static final Set<String> NO_FILTER = Set.of("bovitett", "tartozkodasi_hely", "lat", "lon", "limit", "page");

    private final Ads ads;
    private final Store store;
    private final Tokens tokens;

    SearchHandler(Ads ads, Store store, Tokens tokens) {
        this.ads = ads;
        this.store = store;
        this.tokens = tokens;
    }

    @Override
    JsonElement serve(HttpExchange exchange, String method, String rest) throws IOException {
        String path = exchange.getHttpContext().getPath();
        String kind = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        if (!rest.isEmpty()) throw new HttpError(404, "not_found", "Nincs ilyen cím");
        JsonObject params;
        if (kind.equals("priority")) {
            if (!method.equals("GET")) throw new HttpError(405, "method_not_allowed", "Nem támogatott kérés");
            params = new JsonObject();
        } else if (method.equals("POST")) {
            params = body(exchange);
        } else if (method.equals("GET") && !kind.equals("count") && query.containsKey("q")) {
            params = parseObject(query.get("q"));
        } else {
            throw new HttpError(405, "method_not_allowed", "Nem támogatott kérés");
        }

        double[] location = location(params, query);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject ad : ads.all()) {
            if (bool(ad.get("torolt"))) continue;
            if (kind.equals("priority") ? bool(ad.get("eloreRendezett")) : matches(ad, params)) found.add(ad);
        }
        if (kind.equals("count")) {
            JsonObject count = new JsonObject();
            count.addProperty("totalCount", found.size());
            count.addProperty("totalCountText", Ads.thousands(found.size()) + " találat");
            return count;
        }
        if (location != null) found.sort(Comparator.comparingDouble(ad -> distance(ad, location)));

        int limit = Math.max(1, Math.min(MAX_LIMIT, intOr(query.get("limit"), DEFAULT_LIMIT)));
        int pageCount = (found.size() + limit - 1) / limit;
        int page = Math.max(1, intOr(query.get("page"), 1));
        String base = AdsHandler.baseUrl(exchange);
        Long accountId = bearer(exchange) == null ? null : tokens.accountOf(bearer(exchange));

        JsonArray items = new JsonArray();
        for (JsonObject ad : found.subList(Math.min(found.size(), (page - 1) * limit), Math.min(found.size(), page * limit))) {
            JsonObject row = ads.listItem(ad.get("hirkod").getAsLong(), base, accountId);
            row.addProperty("eloreRendezett", bool(ad.get("eloreRendezett")));
            double km = location == null ? Double.NaN : distance(ad, location);
            if (!Double.isNaN(km) && km != Double.MAX_VALUE) {
                JsonObject d = new JsonObject();
                d.addProperty("distance_km", Math.round(km));
                row.add("telepulesTavolsag", d);
            }
            items.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("items", items);
        JsonObject links = new JsonObject();
        links.add("self", link(base, kind, params, page, limit));
        if (page < pageCount) links.add("next", link(base, kind, params, page + 1, limit));
        if (pageCount > 0) links.add("last", link(base, kind, params, pageCount, limit));
        out.add("_links", links);
        JsonObject meta = new JsonObject();
        meta.addProperty("totalCount", found.size());
        meta.addProperty("pageCount", pageCount);
        meta.addProperty("currentPage", page);
        meta.addProperty("perPage", limit);
        out.add("_meta", meta);
        return out;
    }

    // ---- the rules ----

    private boolean matches(JsonObject ad, JsonObject params) {
        for (Map.Entry<String, JsonElement> e : params.entrySet()) {
            String key = e.getKey();
            JsonElement value = e.getValue();
            if (NO_FILTER.contains(key) || empty(value)) continue;
            if (key.equals("kategoriaNev")) {
                if (!value.getAsString().equals(text(ad.get("kategoria")))) return false;
            } else if (key.endsWith("_min") || key.endsWith("_max")) {
                Double bound = number(value);
                if (bound == null) continue;
                String field = key.substring(0, key.length() - 4);
                Double own = field.equals("ar") ? Double.valueOf(Ads.price(ad)) : number(ad.get(field));
                if (own == null) return false;
                if (key.endsWith("_min") ? own < bound : own > bound) return false;
            } else if (key.equals("telepules")) {
                JsonObject city = city(ad);
                if (city == null || !chosen(value).contains(text(city.get("irszam")))) return false;
            } else if (isAdField(key)) {
                if (!chosen(value).contains(text(ad.get(key)))) return false;
            } else {
                Boolean wanted = switchState(value);
                if (wanted != null && wanted != hasFeature(ad, key)) return false;
            }
        }
        return true;
    }

    /** A key some ad stores as a value of its own (not a yes/no flag). */
    private boolean isAdField(String key) {
        for (JsonObject ad : ads.all()) {
            JsonElement v = ad.get(key);
            if (v != null && !v.isJsonNull() && !(v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean())) return true;
        }
        return false;
    }

    /** The values chosen: one value, a list/set of them, or the keys of a map (its non-0 entries). */
    private static Set<String> chosen(JsonElement value) {
        Set<String> out = new HashSet<>();
        if (value.isJsonArray()) {
            for (JsonElement v : value.getAsJsonArray()) out.add(text(v));
        } else if (value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) {
                if (!"0".equals(text(e.getValue())) && !"false".equals(text(e.getValue()))) out.add(e.getKey());
            }
        } else {
            out.add(text(value));
        }
        return out;
    }

    /** true: must have; false: must not have ("0" of a tri-state); null: no filter. */
    private static Boolean switchState(JsonElement value) {
        if (value.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : value.getAsJsonObject().entrySet()) if (isOne(e.getValue())) return true;
            return null;
        }
        if (!value.isJsonPrimitive()) return null;
        JsonPrimitive p = value.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean() ? true : null;
        if (isOne(p)) return true;
        if (p.isString() && p.getAsString().equals("0")) return false;
        return null;
    }

    private static boolean isOne(JsonElement v) {
        Double n = number(v);
        return (n != null && n == 1) || (v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean() && v.getAsBoolean());
    }

    private static boolean hasFeature(JsonObject ad, String key) {
        if (bool(ad.get(key))) return true;
        JsonObject equipment = ad.getAsJsonObject("felszereltseg");
        if (equipment == null) return false;
        for (Map.Entry<String, JsonElement> group : equipment.entrySet()) {
            for (JsonElement item : group.getValue().getAsJsonArray()) if (plain(item.getAsString()).equals(key)) return true;
        }
        return false;
    }

    /** "ISOFIX rendszer" -> "isofix_rendszer", "klíma" -> "klima". */
    static String plain(String name) {
        String stripped = Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return stripped.toLowerCase(java.util.Locale.ROOT).replaceAll("[^a-z0-9]+", "_");
    }

    // ---- location ----

    /** {lat, lon} from the lat/lon query, else from tartozkodasi_hely; null when unknown or 0. */
    private static double[] location(JsonObject params, Map<String, String> query) {
        Double lat = null, lon = null;
        if (query.containsKey("lat") && query.containsKey("lon")) {
            lat = number(new JsonPrimitive(query.get("lat")));
            lon = number(new JsonPrimitive(query.get("lon")));
        } else if (params.has("tartozkodasi_hely") && params.get("tartozkodasi_hely").isJsonObject()) {
            JsonObject here = params.getAsJsonObject("tartozkodasi_hely");
            lat = number(here.get("lat"));
            lon = number(here.get("lon"));
        }
        if (lat == null || lon == null || lat == 0 || lon == 0) return null;
        return new double[]{lat, lon};
    }

    /** Kilometres from the location to the ad's city; Double.MAX_VALUE when the ad has no city. */
    private double distance(JsonObject ad, double[] from) {
        JsonObject city = city(ad);
        if (city == null || number(city.get("lat")) == null) return Double.MAX_VALUE;
        double lat1 = Math.toRadians(from[0]), lat2 = Math.toRadians(city.get("lat").getAsDouble());
        double dLat = lat2 - lat1, dLon = Math.toRadians(city.get("lon").getAsDouble() - from[1]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private JsonObject city(JsonObject ad) {
        JsonElement cities = store.configData("telepulesekFlatLista");
        if (cities == null || !cities.isJsonArray() || !ad.has("telepules_id")) return null;
        for (JsonElement c : cities.getAsJsonArray()) {
            if (text(c.getAsJsonObject().get("id")).equals(text(ad.get("telepules_id")))) return c.getAsJsonObject();
        }
        return null;
    }

    // ---- plumbing ----

    private static JsonObject link(String base, String kind, JsonObject params, int page, int limit) {
        String href = base + "ads/" + kind + "?"
                + (kind.equals("priority") ? "" : "q=" + URLEncoder.encode(GSON.toJson(params), StandardCharsets.UTF_8) + "&")
                + "page=" + page + "&limit=" + limit;
        JsonObject link = new JsonObject();
        link.addProperty("href", href);
        return link;
    }

    private static JsonObject parseObject(String json) {
        try {
            return JsonParser.parseString(json).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new HttpError(400, "bad_request", "Hibás kérés");
        }
    }

    private static boolean empty(JsonElement v) {
        return v == null || v.isJsonNull()
                || (v.isJsonPrimitive() && v.getAsString().isEmpty())
                || (v.isJsonArray() && v.getAsJsonArray().isEmpty())
                || (v.isJsonObject() && v.getAsJsonObject().isEmpty());
    }

    private static String text(JsonElement v) {
        if (v == null || v.isJsonNull()) return "";
        if (!v.isJsonPrimitive()) return v.toString();
        Double n = v.getAsJsonPrimitive().isNumber() ? v.getAsDouble() : null;
        // 1 and 1.0 (Gson reads every number of a map body as a double) are the same id.
        return n != null && n == Math.rint(n) ? String.valueOf(n.longValue()) : v.getAsString();
    }

    private static Double number(JsonElement v) {
        if (v == null || !v.isJsonPrimitive()) return null;
        try {
            return Double.parseDouble(v.getAsString().trim().replace(" ", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean bool(JsonElement v) {
        return v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean() && v.getAsBoolean();
    }

    private static int intOr(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
