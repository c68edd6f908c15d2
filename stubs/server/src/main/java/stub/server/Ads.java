// Stand-in for the app server's ads and favourites: in-memory ads loaded from the seed file
// stub/server/ads.json, each stored flat (make, model, price, year, ...) and turned into the JSON
// the app reads: the ad detail (data.ad.Ad) and the list row (data.advertisement.AdListItem and
// data.adlist.AdListItem share one row). Favourites are kept per account, newest first, each
// with its note; a favourite whose ad was deleted stays in the list marked torolt.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Ads {

    public static final String SEED = "/stub/server/ads.json";
    public static final int NOTE_MAX_LENGTH = 300;

    /** One favourite: the ad, its place in the list (higher = newer) and the user's note. */
    public static final class Favourite {
        public final long adId;
        public final long seq;
        public String note;

        Favourite(long adId, long seq, String note) {
            this.adId = adId;
            this.seq = seq;
            this.note = note;
        }
    }

    /** One page of favourites: the rows and where the page stands in the whole list. */
    public static final class Page {
        public final List<Favourite> items;
        public final int total;
        public final int offset;
        public final Long lastPageCursor;

        Page(List<Favourite> items, int total, int offset, Long lastPageCursor) {
            this.items = items;
            this.total = total;
            this.offset = offset;
            this.lastPageCursor = lastPageCursor;
        }
    }

    private final Store store;
    private final Map<Long, JsonObject> ads = new LinkedHashMap<>();
    private final JsonObject sellers;
    private final JsonObject regions;
    private final JsonObject categories;
    /** Favourites by account, newest (highest seq) first. */
    private final Map<Long, List<Favourite>> favourites = new LinkedHashMap<>();
    private long nextSeq = 1;

    public static Ads fromSeed(Store store) throws IOException {
        try (InputStream in = Ads.class.getResourceAsStream(SEED)) {
            if (in == null) throw new IOException("seed file missing: " + SEED);
            return new Ads(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject(), store);
        }
    }

    public Ads(JsonObject seed, Store store) {
        this.store = store;
        for (JsonElement e : seed.getAsJsonArray("hirdetesek")) {
            JsonObject ad = e.getAsJsonObject();
            ads.put(ad.get("hirkod").getAsLong(), ad);
        }
        sellers = seed.getAsJsonObject("eladok");
        regions = seed.getAsJsonObject("megyek");
        categories = seed.getAsJsonObject("kategoriak");
        for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject("kedvencek").entrySet()) {
            JsonArray list = entry.getValue().getAsJsonArray();
            List<Favourite> own = new ArrayList<>();
            // The seed lists the newest first, so the first one gets the highest seq.
            for (int i = list.size() - 1; i >= 0; i--) {
                JsonObject f = list.get(i).getAsJsonObject();
                own.add(0, new Favourite(f.get("hirkod").getAsLong(), nextSeq++, Handler.string(f, "megjegyzes")));
            }
            favourites.put(Long.parseLong(entry.getKey()), own);
        }
    }

    // ---- ads ----

    /** Every stored ad record (deleted ones included, marked "torolt"), for search and listings. */
    public synchronized Collection<JsonObject> all() {
        return new ArrayList<>(ads.values());
    }

    /** The sellers by key (ads' "elado"), traders with a "partnerkod"; a copy. */
    public synchronized JsonObject sellers() {
        return sellers.deepCopy();
    }

    /** The stored record of an ad, or null. */
    public synchronized JsonObject record(long id) {
        return ads.get(id);
    }

    public synchronized boolean isLive(long id) {
        JsonObject ad = ads.get(id);
        return ad != null && !deleted(ad);
    }

    /** Marks an ad deleted (its owner took it down): details answer 404, favourites show it as torolt. */
    public synchronized void delete(long id) {
        JsonObject ad = ads.get(id);
        if (ad != null) ad.addProperty("torolt", true);
    }

    /** The ad as data.ad.Ad reads it; favourite flag and note are the given account's (null: signed out). */
    public synchronized JsonObject detail(long id, String baseUrl, Long accountId) {
        JsonObject ad = ads.get(id);
        JsonObject seller = seller(ad);
        JsonObject city = city(ad);
        Favourite favourite = accountId == null ? null : favourite(accountId, id);

        JsonObject out = new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("label", "Hirdetés adatai");
        JsonArray groups = new JsonArray();
        JsonArray general = new JsonArray();
        general.add(field("vetelar", "Vételár", money(price(ad))));
        general.add(field("evjarat", "Évjárat", str(ad, "evjarat")));
        general.add(field("km", "Kilométeróra állása", thousands(ad.get("km").getAsLong()) + " km"));
        general.add(field("kivitel", "Kivitel", str(ad, "kivitel")));
        general.add(field("szin", "Szín", str(ad, "szin")));
        if (ad.has("ajtok")) general.add(field("ajtok", "Ajtók száma", str(ad, "ajtok")));
        if (ad.has("ulesek")) general.add(field("ulesek", "Szállítható személyek", str(ad, "ulesek")));
        general.add(field("alvazszam", "Alvázszám", str(ad, "alvazszam")));
        groups.add(group("altalanos", "Általános adatok", general));
        JsonArray vehicle = new JsonArray();
        vehicle.add(field("uzemanyag", "Üzemanyag", str(ad, "uzemanyag")));
        vehicle.add(field("hengerurtartalom", "Hengerűrtartalom", thousands(ad.get("hengerurtartalom").getAsLong()) + " cm³"));
        long kw = ad.get("teljesitmeny").getAsLong();
        vehicle.add(field("teljesitmeny", "Teljesítmény", kw + " kW, " + Math.round(kw * 1.36) + " LE"));
        vehicle.add(field("valto", "Sebességváltó", str(ad, "valto")));
        groups.add(group("jarmu", "Jármű adatai", vehicle));
        if (ad.has("abroncs")) {
            JsonObject tyres = ad.getAsJsonObject("abroncs");
            JsonArray tyreFields = new JsonArray();
            if (tyres.has("nyari")) tyreFields.add(field("nyari", "Nyári gumi méret", str(tyres, "nyari")));
            if (tyres.has("teli")) tyreFields.add(field("teli", "Téli gumi méret", str(tyres, "teli")));
            groups.add(group("abroncs", "Abroncsok", tyreFields));
        }
        data.add("groups", groups);
        out.add("adatok", data);

        JsonObject meta = new JsonObject();
        meta.addProperty("accountId", sellerAccount(seller));
        JsonObject fields = new JsonObject();
        fields.add("seoH1", field("seoH1", "Cím", str(ad, "cim")));
        fields.add("seoUrl", field("seoUrl", "Link", baseUrl + "hirdetes/" + id));
        fields.add("kategoriaNev", field("kategoriaNev", "Kategória", str(categories, str(ad, "kategoria"))));
        fields.add("zipCode", field("zipCode", "Irányítószám", city == null ? null : str(city, "irszam")));
        fields.add("region", field("region", "Megye", city == null ? null : str(regions, str(city, "megye"))));
        fields.add("city", field("city", "Település", city == null ? null : str(city, "telepules")));
        fields.add("magan", flag("magan", "Magánszemély", !seller.has("partnerkod")));
        fields.add("parkolo", flag("parkolo", "Parkoló", favourite != null));
        if (favourite != null && favourite.note != null) {
            fields.add("parkoloMegjegyzes", field("parkoloMegjegyzes", "Megjegyzés", favourite.note));
        }
        fields.add("akciosAr", flag("akciosAr", "Akciós ár", ad.has("akcios_ar")));
        if (seller.has("partnerkod")) fields.add("partnerkod", field("partnerkod", "Kereskedő", str(seller, "partnerkod")));
        meta.add("fields", fields);
        out.add("meta", meta);

        out.add("prices", prices(ad));

        JsonObject images = new JsonObject();
        images.addProperty("label", "Képek");
        JsonArray imageFields = new JsonArray();
        int number = 1;
        for (JsonElement path : ad.getAsJsonArray("kepek")) imageFields.add(image(baseUrl + path.getAsString(), number++));
        images.add("fields", imageFields);
        out.add("kepek", images);

        JsonArray contact = new JsonArray();
        contact.add(typed("nev", "Eladó", str(seller, "nev"), "name"));
        String address = seller.has("cim") ? str(seller, "cim")
                : city == null ? null : str(city, "irszam") + " " + str(city, "telepules");
        if (address != null) contact.add(typed("cim", "Cím", address, "address"));
        contact.add(typed("telefonszam", "Telefon", str(seller, "telefon"), "phone"));
        if (seller.has("telefon2")) contact.add(typed("telefonszam2", "Telefon", str(seller, "telefon2"), "phone"));
        if (seller.has("email")) contact.add(typed("email", "E-mail", str(seller, "email"), "email"));
        if (seller.has("web")) contact.add(typed("web", "Weboldal", str(seller, "web"), "web"));
        contact.add(typed("hirkod", "Hirdetéskód", String.valueOf(id), "advCode"));
        out.add("elerhetosegek", group("elerhetosegek", "Elérhetőségek", contact));

        JsonObject accessories = new JsonObject();
        accessories.addProperty("label", "Felszereltség");
        JsonArray accessoryGroups = new JsonArray();
        for (Map.Entry<String, JsonElement> e : ad.getAsJsonObject("felszereltseg").entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("label", e.getKey());
            g.add("values", e.getValue().deepCopy());
            accessoryGroups.add(g);
        }
        accessories.add("groups", accessoryGroups);
        out.add("felszereltseg", accessories);

        out.add("leiras", field("leiras", "Leírás", str(ad, "leiras")));
        if (ad.has("alvazszam")) {
            // Vehicle-history services: a VIN check offered for ads that carry a VIN.
            JsonObject history = new JsonObject();
            history.addProperty("provider", "carvertical");
            history.addProperty("hasVin", true);
            history.addProperty("title", "carVertical járműtörténet");
            history.addProperty("description", "Ellenőrizd az autó múltját alvázszám alapján.");
            history.addProperty("url", baseUrl + "elozmeny/carvertical?vin=" + str(ad, "alvazszam"));
            history.addProperty("info", "A lekérdezés a <a href=\"https://www.carvertical.com\">carVertical</a> adatbázisából dolgozik.");
            JsonArray services = new JsonArray();
            services.add(history);
            out.add("vehicleHistoryServices", services);
        }
        return out;
    }

    /**
     * One list row (data.advertisement.AdListItem for favourites, data.adlist.AdListItem for
     * search results): the given account's favourite flag and note (note: the favourite's own).
     */
    public synchronized JsonObject listItem(long id, String baseUrl, Long accountId) {
        JsonObject ad = ads.get(id);
        Favourite favourite = accountId == null ? null : favourite(accountId, id);
        JsonObject city = city(ad);
        JsonObject row = new JsonObject();
        row.addProperty("hirkod", id);
        row.addProperty("seoH1", str(ad, "cim"));
        row.addProperty("vetelar", money(price(ad)));
        row.add("price", prices(ad));
        if (ad.has("akcios_ar")) row.add("tagek", Handler.GSON.toJsonTree(java.util.List.of(java.util.Map.of("label", "Akciós ár", "type", "akciosAr"))));
        JsonArray info = new JsonArray();
        info.add(str(ad, "uzemanyag") + ", " + str(ad, "evjarat") + ", " + thousands(ad.get("km").getAsLong()) + " km");
        info.add(thousands(ad.get("hengerurtartalom").getAsLong()) + " cm³, " + str(ad, "teljesitmeny") + " kW");
        if (city != null) info.add(str(city, "telepules"));
        row.add("talalatiInfoSor", info);
        JsonArray paths = ad.getAsJsonArray("kepek");
        if (paths.size() > 0) row.add("kep", image(baseUrl + paths.get(0).getAsString(), 1));
        row.addProperty("kepekDb", paths.size());
        row.addProperty("docsDb", 0);
        row.addProperty("torolt", deleted(ad));
        row.addProperty("statusz", deleted(ad) ? "inaktiv" : "aktiv");
        row.addProperty("parkoloban", favourite != null);
        if (favourite != null && favourite.note != null) row.addProperty("parkoloMegjegyzes", favourite.note);
        return row;
    }

    // ---- favourites ----

    /** The favourites after the cursor (a seq; null: from the top), at most limit of them. */
    public synchronized Page favourites(long accountId, int limit, Long cursor) {
        List<Favourite> own = own(accountId);
        int start = 0;
        if (cursor != null) {
            while (start < own.size() && own.get(start).seq >= cursor) start++;
        }
        List<Favourite> items = new ArrayList<>(own.subList(start, Math.min(own.size(), start + limit)));
        int lastStart = own.isEmpty() ? 0 : ((own.size() - 1) / limit) * limit;
        Long lastCursor = lastStart == 0 ? null : own.get(lastStart - 1).seq;
        return new Page(items, own.size(), start, lastCursor);
    }

    public synchronized Favourite favourite(long accountId, long adId) {
        for (Favourite f : own(accountId)) if (f.adId == adId) return f;
        return null;
    }

    /** Adds the ad at the top (a favourite already there keeps its place); the stored note is returned. */
    public synchronized Favourite addFavourite(long accountId, long adId, String note) {
        Favourite existing = favourite(accountId, adId);
        if (existing != null) {
            if (note != null) existing.note = note;
            return existing;
        }
        Favourite added = new Favourite(adId, nextSeq++, note);
        own(accountId).add(0, added);
        return added;
    }

    public synchronized void setNote(Favourite favourite, String note) {
        favourite.note = note;
    }

    /** Removes the given ads from the account's favourites; returns how many were there. */
    public synchronized int removeFavourites(long accountId, Collection<Long> adIds) {
        List<Favourite> own = own(accountId);
        int before = own.size();
        own.removeIf(f -> adIds.contains(f.adId));
        return before - own.size();
    }

    private List<Favourite> own(long accountId) {
        return favourites.computeIfAbsent(accountId, k -> new ArrayList<>());
    }

    // ---- JSON pieces ----

    private static boolean deleted(JsonObject ad) {
        return ad.has("torolt") && ad.get("torolt").getAsBoolean();
    }

    private JsonObject seller(JsonObject ad) {
        return sellers.getAsJsonObject(str(ad, "elado"));
    }

    private static long sellerAccount(JsonObject seller) {
        return seller.has("partnerkod") ? seller.get("partnerkod").getAsLong() : seller.get("accountId").getAsLong();
    }

    /** The city of the ad from the config list telepulesekFlatLista (seed.json), or null. */
    private JsonObject city(JsonObject ad) {
        JsonElement cities = store.configData("telepulesekFlatLista");
        if (cities == null || !cities.isJsonArray() || !ad.has("telepules_id")) return null;
        for (JsonElement c : cities.getAsJsonArray()) {
            if (c.getAsJsonObject().get("id").getAsLong() == ad.get("telepules_id").getAsLong()) return c.getAsJsonObject();
        }
        return null;
    }

    /** The price the ad sells for: the discounted one when there is one. */
    public static long price(JsonObject ad) {
        return ad.has("akcios_ar") ? ad.get("akcios_ar").getAsLong() : ad.get("vetelar").getAsLong();
    }

    static JsonArray prices(JsonObject ad) {
        JsonArray prices = new JsonArray();
        if (ad.has("akcios_ar")) {
            prices.add(price(money(ad.get("akcios_ar").getAsLong()), "primary_highlighted"));
            prices.add(price(money(ad.get("vetelar").getAsLong()), "inactive"));
        } else {
            prices.add(price(money(ad.get("vetelar").getAsLong()), "primary"));
        }
        return prices;
    }

    private static JsonObject price(String value, String type) {
        JsonObject p = new JsonObject();
        p.addProperty("value", value);
        p.addProperty("type", type);
        return p;
    }

    static JsonObject image(String url, int number) {
        JsonObject image = new JsonObject();
        JsonObject size = new JsonObject();
        size.addProperty("url", url);
        image.add("normal", size);
        image.add("kozepes", size.deepCopy());
        image.add("kicsi", size.deepCopy());
        image.add("xl", size.deepCopy());
        image.addProperty("sorszam", number);
        return image;
    }

    static JsonObject group(String name, String label, JsonArray fields) {
        JsonObject g = new JsonObject();
        g.addProperty("name", name);
        g.addProperty("label", label);
        g.add("fields", fields);
        return g;
    }

    static JsonObject field(String name, String label, String value) {
        JsonObject f = new JsonObject();
        f.addProperty("name", name);
        f.addProperty("label", label);
        f.addProperty("value", value);
        return f;
    }

    static JsonObject typed(String name, String label, String value, String type) {
        JsonObject f = field(name, label, value);
        f.addProperty("type", type);
        return f;
    }

    static JsonObject flag(String name, String label, boolean value) {
        JsonObject f = new JsonObject();
        f.addProperty("name", name);
        f.addProperty("label", label);
        f.addProperty("value", value);
        return f;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String money(long forint) {
        return thousands(forint) + " Ft";
    }

    static String thousands(long value) {
        return String.format(java.util.Locale.ROOT, "%,d", value).replace(',', ' ');
    }
}
