// Stand-in for the app server's favourites ("parkoló") of the signed-in user (bearer token):
//   GET    user/favourites?limit=N[&cursor=C]  newest first, N a page; _links.next follows on
//                                              after the page's last row, so removing rows
//                                              already shown skips nothing
//   POST   user/favourites                     {"hirkod","megjegyzes"?} -> {"megjegyzes"}
//   DELETE user/favourites                     {"ids":[...]}
//   PUT    user/favourites/{id}/note           {"megjegyzes","oldMegjegyzes"?}; 409 when
//                                              oldMegjegyzes is not the stored note
// Notes are at most 300 characters. Rows of deleted ads stay, marked torolt.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class FavouritesHandler extends Handler {

    static final int DEFAULT_LIMIT = 20;
    static final int MAX_LIMIT = 100;

    private final Ads ads;
    private final Tokens tokens;

    FavouritesHandler(Ads ads, Tokens tokens) {
        this.ads = ads;
        this.tokens = tokens;
    }

    @Override
    JsonElement serve(HttpExchange exchange, String method, String rest) throws IOException {
        long accountId = signedIn(exchange, tokens);
        if (rest.isEmpty()) {
            switch (method) {
                case "GET": return page(exchange, accountId);
                case "POST": return add(body(exchange), accountId);
                case "DELETE": return remove(body(exchange), accountId);
                default: break;
            }
        } else if (method.equals("PUT") && rest.endsWith("/note") && rest.indexOf('/') == rest.length() - 5) {
            return note(body(exchange), accountId, AdsHandler.adId(rest.substring(0, rest.length() - 5)));
        }
        throw new HttpError(405, "method_not_allowed", "Nem támogatott kérés");
    }

    private JsonElement page(HttpExchange exchange, long accountId) {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        int limit = number(query.get("limit"), DEFAULT_LIMIT);
        if (limit < 1 || limit > MAX_LIMIT) throw new HttpError(400, "bad_request", "Hibás limit: " + limit);
        Long cursor = query.containsKey("cursor") ? (Long) (long) number(query.get("cursor"), 0) : null;
        Ads.Page page = ads.favourites(accountId, limit, cursor);
        String base = AdsHandler.baseUrl(exchange);
        String href = base + "user/favourites?limit=" + limit;

        JsonArray items = new JsonArray();
        for (Ads.Favourite f : page.items) items.add(ads.listItem(f.adId, base, accountId));
        JsonObject links = new JsonObject();
        links.add("self", link(cursor == null ? href : href + "&cursor=" + cursor));
        if (page.offset + page.items.size() < page.total) {
            links.add("next", link(href + "&cursor=" + page.items.get(page.items.size() - 1).seq));
        }
        links.add("last", link(page.lastPageCursor == null ? href : href + "&cursor=" + page.lastPageCursor));
        JsonObject meta = new JsonObject();
        meta.addProperty("totalCount", page.total);
        meta.addProperty("pageCount", (page.total + limit - 1) / limit);
        meta.addProperty("currentPage", page.offset / limit + 1);
        meta.addProperty("perPage", limit);
        JsonObject out = new JsonObject();
        out.add("items", items);
        out.add("_links", links);
        out.add("_meta", meta);
        return out;
    }

    private JsonElement add(JsonObject body, long accountId) {
        JsonElement id = body.get("hirkod");
        if (id == null || id.isJsonNull()) throw new HttpError(400, "bad_request", "Hiányzó hirdetéskód");
        long adId = AdsHandler.adId(id.getAsString());
        if (!ads.isLive(adId)) throw new HttpError(404, "not_found", "Nincs ilyen hirdetés: " + adId);
        String note = checkedNote(string(body, "megjegyzes"));
        Ads.Favourite existing = ads.favourite(accountId, adId);
        if (existing != null && body.has("syncedMegjegyzes")) conflictUnlessSame(existing, string(body, "syncedMegjegyzes"));
        Ads.Favourite favourite = ads.addFavourite(accountId, adId, note);
        JsonObject out = new JsonObject();
        out.addProperty("megjegyzes", favourite.note);
        return out;
    }

    private JsonElement remove(JsonObject body, long accountId) {
        JsonElement ids = body.get("ids");
        if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().isEmpty()) {
            throw new HttpError(400, "bad_request", "Hiányzó hirdetéskódok");
        }
        List<Long> adIds = new ArrayList<>();
        for (JsonElement e : ids.getAsJsonArray()) adIds.add(e.getAsLong());
        ads.removeFavourites(accountId, adIds);
        return null;
    }

    private JsonElement note(JsonObject body, long accountId, long adId) {
        Ads.Favourite favourite = ads.favourite(accountId, adId);
        if (favourite == null) throw new HttpError(404, "not_found", "Nincs a kedvencek között: " + adId);
        String note = checkedNote(string(body, "megjegyzes"));
        if (body.has("oldMegjegyzes")) conflictUnlessSame(favourite, string(body, "oldMegjegyzes"));
        ads.setNote(favourite, note == null || note.isEmpty() ? null : note);
        return null;
    }

    private static void conflictUnlessSame(Ads.Favourite favourite, String expected) {
        String stored = favourite.note == null ? "" : favourite.note;
        if (!Objects.equals(stored, expected == null ? "" : expected)) {
            throw new HttpError(409, "conflict", "A megjegyzés időközben megváltozott");
        }
    }

    private static String checkedNote(String note) {
        if (note != null && note.length() > Ads.NOTE_MAX_LENGTH) {
            throw new HttpError(400, "bad_request", "A megjegyzés legfeljebb " + Ads.NOTE_MAX_LENGTH + " karakter");
        }
        return note;
    }

    private static int number(String text, int fallback) {
        if (text == null) return fallback;
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw new HttpError(400, "bad_request", "Hibás szám: " + text);
        }
    }

    private static JsonObject link(String href) {
        JsonObject link = new JsonObject();
        link.addProperty("href", href);
        return link;
    }
}
