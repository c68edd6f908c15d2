// Stand-in for the app server's saved searches ("mentett keresések") and their notifications, per
// signed-in user (bearer token). Seed: saved-searches.json; hits are counted in the Ads store.
//   GET    user/saved-searches?page=P&pageSize=N   newest first; {"items":[...],"_meta":{...}}
//   POST   user/saved-searches                     search params + "nev" -> the stored search
//   PUT    user/saved-searches/{id}                {"nev"} -> the stored search; 422 on empty nev
//   DELETE user/saved-searches                     {"ids":[...]}
//   POST   user/saved-searches/{id}/activate       push alert on   (push_figyeltetes)
//   POST   user/saved-searches/{id}/deactivate     push alert off
//   POST   user/saved-searches/{id}/alerts/enable  e-mail alert on (email_figyeltetes)
//   POST   user/saved-searches/{id}/alerts/disable e-mail alert off
//   GET    user/notifications?page=P               one notification per day a search with push on
//                                                  was saved, listing its searches that have hits
//                                                  (talalatDb = matching live ads); 10 a page
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stub.server.Handler.GSON;
import static stub.server.Handler.body;
import static stub.server.Handler.query;
import static stub.server.Handler.send;
import static stub.server.Handler.signedIn;
import static stub.server.Handler.string;

// Not a Handler subclass: a 422 answers with a list of field errors ([{"field","message"}]), which
// Handler's error body (one object) can't carry; otherwise it answers as Handler does.
final class SavedSearchHandler implements HttpHandler {

    static final String SEED = "/stub/server/saved-searches.json";
    static final int DEFAULT_PAGE_SIZE = 20;
    static final int MAX_PAGE_SIZE = 100;
    static final int NOTIFICATIONS_PER_PAGE = 10;
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Ads ads;
    private final Tokens tokens;
    private final boolean notifications;
    /** Saved searches by account, newest first. */
    private final Map<Long, List<JsonObject>> searches;
    private final long[] nextId;

    /** Two handlers (saved searches, notifications) over one store. */
    static SavedSearchHandler[] fromSeed(Ads ads, Tokens tokens) throws IOException {
        Map<Long, List<JsonObject>> searches = new HashMap<>();
        long max = 9000;
        try (InputStream in = SavedSearchHandler.class.getResourceAsStream(SEED)) {
            if (in == null) throw new IOException("seed file missing: " + SEED);
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("mentett_keresesek").entrySet()) {
                List<JsonObject> own = new ArrayList<>();
                for (JsonElement s : e.getValue().getAsJsonArray()) {
                    own.add(s.getAsJsonObject());
                    max = Math.max(max, s.getAsJsonObject().get("id").getAsLong());
                }
                own.sort((a, b) -> string(b, "datum").compareTo(string(a, "datum")));
                searches.put(Long.parseLong(e.getKey()), own);
            }
        }
        long[] nextId = {max + 1};
        return new SavedSearchHandler[] {
                new SavedSearchHandler(ads, tokens, searches, nextId, false),
                new SavedSearchHandler(ads, tokens, searches, nextId, true)};
    }

    private SavedSearchHandler(Ads ads, Tokens tokens, Map<Long, List<JsonObject>> searches, long[] nextId, boolean notifications) {
        this.ads = ads;
        this.tokens = tokens;
        this.searches = searches;
        this.nextId = nextId;
        this.notifications = notifications;
    }

    /** A refused field: answered 422 with [{"field","message"}]. */
    static final class Invalid extends RuntimeException {
        final String field;

        Invalid(String field, String message) {
            super(message);
            this.field = field;
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String context = exchange.getHttpContext().getPath();
            String rest = path.length() > context.length() ? path.substring(context.length()) : "";
            if (rest.startsWith("/")) rest = rest.substring(1);
            JsonElement answer = answer(exchange, exchange.getRequestMethod(), rest);
            send(exchange, 200, answer == null ? new JsonObject() : answer);
        } catch (Invalid e) {
            JsonObject error = new JsonObject();
            error.addProperty("field", e.field);
            error.addProperty("message", e.getMessage());
            JsonArray errors = new JsonArray();
            errors.add(error);
            send(exchange, 422, errors);
        } catch (Handler.HttpError e) {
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

    private JsonElement answer(HttpExchange exchange, String method, String rest) throws IOException {
        long accountId = signedIn(exchange, tokens);
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        synchronized (searches) {
            List<JsonObject> own = searches.computeIfAbsent(accountId, k -> new ArrayList<>());
            if (notifications) {
                if (rest.isEmpty() && method.equals("GET")) return notifications(own, number(query.get("page"), 1), exchange);
                throw new Handler.HttpError(405, "method_not_allowed", "Nem támogatott kérés");
            }
            if (rest.isEmpty()) {
                switch (method) {
                    case "GET": return page(own, number(query.get("page"), 1), number(query.get("pageSize"), DEFAULT_PAGE_SIZE));
                    case "POST": return create(own, body(exchange));
                    case "DELETE": return delete(own, body(exchange));
                    default: break;
                }
            } else {
                String[] parts = rest.split("/");
                JsonObject search = find(own, parts[0]);
                String action = rest.substring(parts[0].length());
                switch (method + " " + action) {
                    case "PUT ": return rename(search, body(exchange));
                    case "POST /activate": search.addProperty("push_figyeltetes", true); return null;
                    case "POST /deactivate": search.addProperty("push_figyeltetes", false); return null;
                    case "POST /alerts/enable": search.addProperty("email_figyeltetes", true); return null;
                    case "POST /alerts/disable": search.addProperty("email_figyeltetes", false); return null;
                    default: break;
                }
            }
        }
        throw new Handler.HttpError(405, "method_not_allowed", "Nem támogatott kérés");
    }

    private static JsonElement page(List<JsonObject> own, int page, int pageSize) {
        if (page < 1) throw new Handler.HttpError(400, "bad_request", "Hibás oldal: " + page);
        if (pageSize < 1 || pageSize > MAX_PAGE_SIZE) throw new Handler.HttpError(400, "bad_request", "Hibás oldalméret: " + pageSize);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * pageSize; i < Math.min(own.size(), page * pageSize); i++) items.add(own.get(i).deepCopy());
        return paged(items, own.size(), page, pageSize);
    }

    private JsonElement create(List<JsonObject> own, JsonObject body) {
        String name = string(body, "nev");
        if (name == null || name.trim().isEmpty()) throw invalidName();
        body.remove("nev");
        JsonObject search = new JsonObject();
        search.addProperty("id", nextId[0]++);
        search.addProperty("nev", name.trim());
        search.addProperty("kereses_modell", GSON.toJson(body));
        search.addProperty("datum", LocalDateTime.now().withNano(0).format(DATE));
        search.addProperty("push_figyeltetes", true);
        search.addProperty("email_figyeltetes", false);
        own.add(0, search);
        return search.deepCopy();
    }

    private static JsonElement rename(JsonObject search, JsonObject body) {
        String name = string(body, "nev");
        if (name == null || name.trim().isEmpty()) throw invalidName();
        search.addProperty("nev", name.trim());
        return search.deepCopy();
    }

    private static JsonElement delete(List<JsonObject> own, JsonObject body) {
        JsonArray ids = body.getAsJsonArray("ids");
        if (ids == null || ids.isEmpty()) throw new Handler.HttpError(400, "bad_request", "Nincs törlendő keresés");
        List<Long> wanted = new ArrayList<>();
        for (JsonElement id : ids) wanted.add(id.getAsLong());
        own.removeIf(s -> wanted.contains(s.get("id").getAsLong()));
        return null;
    }

    private JsonElement notifications(List<JsonObject> own, int page, HttpExchange exchange) {
        if (page < 1) throw new Handler.HttpError(400, "bad_request", "Hibás oldal: " + page);
        // Newest day first; own is already newest first.
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        for (JsonObject search : own) {
            if (!search.get("push_figyeltetes").getAsBoolean()) continue;
            int hits = hits(JsonParser.parseString(string(search, "kereses_modell")).getAsJsonObject());
            if (hits == 0) continue;
            JsonObject message = new JsonObject();
            message.addProperty("title", string(search, "nev"));
            message.addProperty("type", 0);
            message.addProperty("talalatDb", hits);
            message.addProperty("searchParams", string(search, "kereses_modell"));
            byDay.computeIfAbsent(string(search, "datum").substring(0, 10), k -> new JsonArray()).add(message);
        }
        List<JsonObject> all = new ArrayList<>();
        for (Map.Entry<String, JsonArray> day : byDay.entrySet()) {
            JsonObject n = new JsonObject();
            n.addProperty("id", Long.parseLong(day.getKey().replace("-", "")));
            n.addProperty("datum_kuldes", day.getKey());
            n.add("message_data", day.getValue());
            all.add(n);
        }
        JsonArray items = new JsonArray();
        int from = (page - 1) * NOTIFICATIONS_PER_PAGE;
        for (int i = from; i < Math.min(all.size(), from + NOTIFICATIONS_PER_PAGE); i++) items.add(all.get(i));
        JsonObject out = paged(items, all.size(), page, NOTIFICATIONS_PER_PAGE);
        String href = AdsHandler.baseUrl(exchange) + "user/notifications?page=";
        JsonObject links = new JsonObject();
        links.add("self", link(href + page));
        if (from + NOTIFICATIONS_PER_PAGE < all.size()) links.add("next", link(href + (page + 1)));
        out.add("_links", links);
        return out;
    }

    /**
     * Live ads matching the search, each param as the search does it: kategoriaNev the category,
     * X_min / X_max a range on the ad's field X (ar: the price), a field the ads have one value.
     */
    private int hits(JsonObject model) {
        int count = 0;
        for (JsonObject ad : ads.all()) {
            if (ad.has("torolt") && ad.get("torolt").getAsBoolean()) continue;
            boolean all = true;
            for (Map.Entry<String, JsonElement> p : model.entrySet()) {
                if (!holds(ad, p.getKey(), p.getValue())) { all = false; break; }
            }
            if (all) count++;
        }
        return count;
    }

    private static boolean holds(JsonObject ad, String key, JsonElement value) {
        if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) return true;
        if (key.equals("kategoriaNev") || key.equals("kategoria")) return value.getAsString().equals(string(ad, "kategoria"));
        if (key.endsWith("_min") || key.endsWith("_max")) {
            String field = key.substring(0, key.length() - 4);
            double have;
            if (field.equals("ar")) have = Ads.price(ad);
            else if (ad.has(field) && ad.get(field).isJsonPrimitive()) have = ad.get(field).getAsDouble();
            else return true;
            double limit;
            try {
                limit = Double.parseDouble(value.getAsString());
            } catch (NumberFormatException e) {
                return true;
            }
            return key.endsWith("_min") ? have >= limit : have <= limit;
        }
        if (ad.has(key) && ad.get(key).isJsonPrimitive()) return ad.get(key).getAsString().equals(value.getAsString());
        return true;
    }

    private static JsonObject find(List<JsonObject> own, String id) {
        for (JsonObject s : own) {
            if (s.get("id").getAsString().equals(id)) return s;
        }
        throw new Handler.HttpError(404, "not_found", "Nincs ilyen mentett keresés");
    }

    private static JsonObject paged(JsonArray items, int total, int page, int perPage) {
        JsonObject meta = new JsonObject();
        meta.addProperty("totalCount", total);
        meta.addProperty("pageCount", Math.max(1, (total + perPage - 1) / perPage));
        meta.addProperty("currentPage", page);
        meta.addProperty("perPage", perPage);
        JsonObject out = new JsonObject();
        out.add("items", items);
        out.add("_meta", meta);
        return out;
    }

    private static JsonObject link(String href) {
        JsonObject link = new JsonObject();
        link.addProperty("href", href);
        return link;
    }

    private static int number(String value, int fallback) {
        if (value == null || value.isEmpty()) return fallback;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new Handler.HttpError(400, "bad_request", "Hibás szám: " + value);
        }
    }

    private static Invalid invalidName() {
        return new Invalid("nev", "A név nem lehet üres");
    }
}
