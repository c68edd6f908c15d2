// Stand-in for the app server's traders (dealers): the sellers of stub/server/ads.json that have a
// trader id (partnerkod), with business hours from stub/server/adview.json.
//   GET traders            [{partnerkod, indexcegnev}] (data.trader.TraderListItem), by name
//   GET traders/{id}       data.trader.Trader: adatok.fields, kapcsolodoAdatok.kontaktInfo and
//                          tovabbiJarmuvek, meta.displayName, businessHours (BusinessHoursDto); 404 unknown
//   GET traders/{id}/ads   the trader's live ads as list rows (Ads.listItem)
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class TradersHandler extends Handler {

    private final Ads ads;
    private final Tokens tokens;
    private final JsonObject hours;

    TradersHandler(Ads ads, Tokens tokens, JsonObject seed) {
        this.ads = ads;
        this.tokens = tokens;
        this.hours = seed.getAsJsonObject("nyitvatartas");
    }

    @Override
    JsonElement serve(HttpExchange exchange, String method, String rest) throws IOException {
        if (!method.equals("GET")) throw new HttpError(405, "method_not_allowed", "Nem támogatott kérés");
        if (rest.isEmpty()) return list();
        String[] parts = rest.split("/");
        Map.Entry<String, JsonObject> trader = trader(parts[0]);
        if (parts.length == 1) return detail(trader.getValue());
        if (parts.length == 2 && parts[1].equals("ads")) return ads(exchange, trader.getKey());
        throw new HttpError(404, "not_found", "Nincs ilyen erőforrás");
    }

    private List<Map.Entry<String, JsonObject>> traders() {
        List<Map.Entry<String, JsonObject>> out = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : ads.sellers().entrySet()) {
            JsonObject seller = e.getValue().getAsJsonObject();
            if (seller.has("partnerkod")) out.add(new AbstractMap.SimpleEntry<>(e.getKey(), seller));
        }
        return out;
    }

    private Map.Entry<String, JsonObject> trader(String id) {
        for (Map.Entry<String, JsonObject> t : traders()) {
            if (t.getValue().get("partnerkod").getAsString().equals(id)) return t;
        }
        throw new HttpError(404, "not_found", "Nincs ilyen kereskedő");
    }

    private JsonElement list() {
        List<Map.Entry<String, JsonObject>> traders = traders();
        traders.sort(Comparator.comparing(t -> string(t.getValue(), "nev")));
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonObject> t : traders) {
            JsonObject row = new JsonObject();
            row.addProperty("partnerkod", t.getValue().get("partnerkod").getAsString());
            row.addProperty("indexcegnev", string(t.getValue(), "nev"));
            out.add(row);
        }
        return out;
    }

    private JsonElement detail(JsonObject seller) {
        String id = seller.get("partnerkod").getAsString();
        JsonObject fields = new JsonObject();
        fields.add("nev", value("Név", "name", string(seller, "nev")));
        if (seller.has("cim")) fields.add("cim", value("Cím", "address", string(seller, "cim")));
        fields.add("telefon", value("Telefon", "phone", string(seller, "telefon")));
        if (seller.has("email")) fields.add("emailcim", value("E-mail", "email", string(seller, "email")));
        if (seller.has("web")) fields.add("internetcim", value("Weboldal", "web", string(seller, "web")));
        JsonObject data = new JsonObject();
        data.add("fields", fields);

        JsonArray people = new JsonArray();
        JsonObject person = new JsonObject();
        person.add("nev", value("Kapcsolattartó", "name", string(seller, "nev")));
        people.add(person);
        JsonObject contact = new JsonObject();
        contact.addProperty("label", "Kapcsolat");
        contact.add("fields", people);
        JsonObject other = new JsonObject();
        other.add("kontaktInfo", contact);
        other.add("tovabbiJarmuvek", new JsonArray());

        JsonObject meta = new JsonObject();
        meta.addProperty("displayName", string(seller, "nev"));
        JsonObject out = new JsonObject();
        out.add("adatok", data);
        out.add("kapcsolodoAdatok", other);
        out.add("meta", meta);
        if (hours.has(id)) out.add("businessHours", hours.get(id).deepCopy());
        return out;
    }

    private JsonElement ads(HttpExchange exchange, String sellerKey) {
        String bearer = bearer(exchange);
        Long accountId = bearer == null ? null : tokens.accountOf(bearer);
        String base = AdsHandler.baseUrl(exchange);
        JsonArray out = new JsonArray();
        for (JsonObject ad : ads.all()) {
            long id = ad.get("hirkod").getAsLong();
            if (sellerKey.equals(string(ad, "elado")) && ads.isLive(id)) out.add(ads.listItem(id, base, accountId));
        }
        return out;
    }

    private static JsonObject value(String label, String type, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("label", label);
        o.addProperty("type", type);
        o.addProperty("value", value);
        return o;
    }
}
