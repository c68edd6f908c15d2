// Stand-in for the app server's ad insertion (api.AdApi "calvovia/..." calls, CalvoViaRepository):
// the form's components, its option lists (whole; the app narrows them), accessories and model types come from calvovia.json;
// a submitted form is checked against the components' rules (required, length, pattern, number
// bounds, list membership, trader company data, consent) and answers {"error": {field: [message]}}
// or the new ad's code; photos uploaded to a new ad are kept against it.
// The posting check (categories/{category}), for the bearer's account: partner accounts (account flag
// "partner" or the seed's "partners") and the seed's "forbidden" ones may not post; an app sending
// ?version= below the seed's minAppVersion is blocked (the app sends none).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CalvoViaHandler extends Handler {

    public static final String SEED = "/stub/server/calvovia.json";
    static final String CATEGORY = "szemelyauto";
    static final int MAX_IMAGES = 6;

    /** An ad made by a submitted form, with the sizes of its uploaded photos. */
    public static final class InsertedAd {
        public final long id;
        public final long accountId;
        public final JsonObject form;
        public final List<Integer> imageSizes = new ArrayList<>();

        InsertedAd(long id, long accountId, JsonObject form) {
            this.id = id;
            this.accountId = accountId;
            this.form = form;
        }
    }

    private final JsonObject seed;
    private final Store store;
    private final Tokens tokens;
    private final Map<Long, InsertedAd> inserted = new LinkedHashMap<>();
    private final Set<Long> declared = new HashSet<>();
    private long nextId = 900001;

    CalvoViaHandler(JsonObject seed, Store store, Tokens tokens) {
        this.seed = seed;
        this.store = store;
        this.tokens = tokens;
    }

    static CalvoViaHandler fromSeed(Store store, Tokens tokens) throws IOException {
        try (InputStream in = CalvoViaHandler.class.getResourceAsStream(SEED)) {
            if (in == null) throw new IOException("seed file missing: " + SEED);
            return new CalvoViaHandler(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject(), store, tokens);
        }
    }

    /** The ads inserted so far (newest last). */
    public synchronized List<InsertedAd> inserted() {
        return new ArrayList<>(inserted.values());
    }

    /** List rows (data.advertisement.AdListItem) of the account's inserted ads, newest first. */
    public synchronized JsonArray rows(long accountId) {
        JsonArray out = new JsonArray();
        List<InsertedAd> all = new ArrayList<>(inserted.values());
        for (int n = all.size() - 1; n >= 0; n--) {
            InsertedAd ad = all.get(n);
            if (ad.accountId != accountId) continue;
            JsonObject row = new JsonObject();
            row.addProperty("hirkod", ad.id);
            row.addProperty("seoH1", title(ad));
            if (ad.form.has("vetelar")) row.addProperty("vetelar", ad.form.get("vetelar").getAsString() + " Ft");
            row.addProperty("kepekDb", ad.imageSizes.size());
            row.addProperty("torolt", false);
            out.add(row);
        }
        return out;
    }

    /** The ad's make and model names. */
    private String title(InsertedAd ad) {
        String make = optionName(array("markakSzemelyauto"), string(ad.form, "marka_id"));
        String model = null;
        for (JsonElement e : array("modellekSzemelyauto")) {
            JsonObject brand = e.getAsJsonObject();
            if (brand.has("i") && string(ad.form, "marka_id") != null && string(ad.form, "marka_id").equals(string(brand, "k"))) {
                model = optionName(brand.getAsJsonArray("i"), string(ad.form, "modell_id"));
            }
        }
        return ((make == null ? "" : make) + (model == null ? "" : " " + model)).trim();
    }

    /** A posted ad as data.ad.Ad reads it (GET ads/{id}), its uploaded photos included; null for any other id. */
    public synchronized JsonObject detail(long id, String baseUrl) {
        InsertedAd ad = inserted.get(id);
        if (ad == null) return null;
        JsonObject city = null;
        for (JsonElement e : seed.getAsJsonObject("settlements").getAsJsonArray("telepulesekFlatLista")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(string(ad.form, "telepules_id"))) city = e.getAsJsonObject();
        }
        JsonArray general = new JsonArray();
        general.add(Ads.field("vetelar", "Vételár", Ads.money(ad.form.get("vetelar").getAsLong())));
        general.add(Ads.field("evjarat", "Évjárat", string(ad.form, "evjarat1")));
        if (ad.form.has("alvazszam")) general.add(Ads.field("alvazszam", "Alvázszám", string(ad.form, "alvazszam")));
        JsonArray groups = new JsonArray();
        groups.add(Ads.group("altalanos", "Általános adatok", general));
        JsonObject data = new JsonObject();
        data.addProperty("label", "Hirdetés adatai");
        data.add("groups", groups);
        JsonObject fields = new JsonObject();
        fields.add("seoH1", Ads.field("seoH1", "Cím", title(ad)));
        fields.add("seoUrl", Ads.field("seoUrl", "Link", baseUrl + "hirdetes/" + id));
        fields.add("kategoriaNev", Ads.field("kategoriaNev", "Kategória", string(ad.form, "kategoriaNev")));
        fields.add("zipCode", Ads.field("zipCode", "Irányítószám", city == null ? null : string(city, "irszam")));
        fields.add("region", Ads.field("region", "Megye", null));
        fields.add("city", Ads.field("city", "Település", city == null ? null : string(city, "telepules")));
        fields.add("magan", Ads.flag("magan", "Magánszemély", !(ad.form.has("isTrader") && ad.form.get("isTrader").getAsBoolean())));
        JsonObject meta = new JsonObject();
        meta.addProperty("accountId", ad.accountId);
        meta.add("fields", fields);
        JsonArray photos = new JsonArray();
        for (int n = 1; n <= ad.imageSizes.size(); n++) photos.add(Ads.image(baseUrl + "calvovia/ads/" + id + "/images/" + n + ".jpg", n));
        JsonObject images = new JsonObject();
        images.addProperty("label", "Képek");
        images.add("fields", photos);
        JsonArray contact = new JsonArray();
        contact.add(Ads.typed("nev", "Eladó", string(store.account(ad.accountId), "nev"), "name"));
        contact.add(Ads.typed("telefonszam", "Telefon", "+" + optionName(array("orszagHivoSzamok"), string(ad.form, "phone1_orszag"))
                + " " + string(ad.form, "phone1_korzet") + " " + string(ad.form, "phone1_szam"), "phone"));
        contact.add(Ads.typed("hirkod", "Hirdetéskód", String.valueOf(id), "advCode"));
        JsonObject out = new JsonObject();
        out.add("adatok", data);
        out.add("meta", meta);
        out.add("prices", Ads.prices(ad.form));
        out.add("kepek", images);
        out.add("elerhetosegek", Ads.group("elerhetosegek", "Elérhetőségek", contact));
        if (ad.form.has("leiras")) out.add("leiras", Ads.field("leiras", "Leírás", string(ad.form, "leiras")));
        return out;
    }

    private static String optionName(JsonArray options, String key) {
        for (JsonElement e : options) {
            if (key != null && key.equals(string(e.getAsJsonObject(), "k"))) return string(e.getAsJsonObject(), "v");
        }
        return null;
    }

    @Override
    synchronized JsonElement serve(HttpExchange exchange, String method, String rest) throws IOException {
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String[] parts = rest.split("/");
        if (method.equals("GET") && rest.equals("components")) {
            JsonObject byCategory = new JsonObject();
            byCategory.add(CATEGORY, seed.get("components"));
            JsonObject answer = new JsonObject();
            answer.add("adInsertionComponentsV2", byCategory);
            return answer;
        }
        if (method.equals("GET") && rest.equals("accessories")) {
            JsonObject answer = new JsonObject();
            answer.add(CATEGORY, seed.getAsJsonObject("accessories").get(CATEGORY));
            return answer;
        }
        if (method.equals("GET") && parts.length == 2 && parts[0].equals("arrays")) {
            return named(parts[1], array(parts[1]));
        }
        if (method.equals("GET") && parts.length == 2 && parts[0].equals("array-values")) {
            JsonElement list = seed.getAsJsonObject("settlements").get(parts[1]);
            if (list == null) throw new HttpError(404, "not_found", "Nincs ilyen lista: " + parts[1]);
            return named(parts[1], list);
        }
        if (method.equals("GET") && parts.length == 3 && parts[0].equals("models") && parts[2].equals("types")) {
            return types(parts[1], query.get("year"));
        }
        if (method.equals("GET") && parts.length == 2 && parts[0].equals("categories")) {
            return categoryInfo(signedIn(exchange, tokens), parts[1], query.get("version"));
        }
        if (method.equals("POST") && rest.equals("ads")) {
            return submit(signedIn(exchange, tokens), body(exchange));
        }
        if (method.equals("POST") && parts.length == 3 && parts[0].equals("ads") && parts[2].equals("images")) {
            return upload(exchange, signedIn(exchange, tokens), parts[1]);
        }
        throw new HttpError(404, "not_found", "Nincs ilyen végpont");
    }

    private static JsonObject named(String name, JsonElement list) {
        JsonObject answer = new JsonObject();
        answer.add(name, list);
        return answer;
    }

    /** A seed list, whole: the app picks a brand's models from it itself (its cache is per list). */
    private JsonArray array(String name) {
        JsonElement list = seed.getAsJsonObject("arrays").get(name);
        if (list == null) throw new HttpError(404, "not_found", "Nincs ilyen lista: " + name);
        return list.getAsJsonArray();
    }

    private JsonArray types(String modelId, String year) {
        int y;
        try {
            y = Integer.parseInt(year);
        } catch (RuntimeException e) {
            throw new HttpError(400, "bad_request", "Hibás évjárat");
        }
        JsonArray answer = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("types")) {
            JsonObject type = e.getAsJsonObject();
            if (!modelId.equals(string(type, "modell_id"))) continue;
            if (y < type.get("from").getAsInt() || y > type.get("to").getAsInt()) continue;
            JsonObject copy = type.deepCopy();
            copy.remove("modell_id");
            copy.remove("from");
            copy.remove("to");
            answer.add(copy);
        }
        return answer;
    }

    private JsonObject categoryInfo(long accountId, String category, String version) {
        JsonObject account = store.account(accountId);
        boolean partner = account.has("partner") && account.get("partner").getAsBoolean()
                || seed.getAsJsonArray("partners").contains(new com.google.gson.JsonPrimitive(accountId));
        boolean forbidden = seed.getAsJsonArray("forbidden").contains(new com.google.gson.JsonPrimitive(accountId));
        boolean blocked = version != null && version.matches("\\d+") && Integer.parseInt(version) < seed.get("minAppVersion").getAsInt();
        JsonObject answer = new JsonObject();
        answer.addProperty("feladhato", CATEGORY.equals(category) && !partner && !forbidden);
        answer.addProperty("is_partner", partner);
        answer.addProperty("is_version_blocked", blocked);
        answer.addProperty("hasDeclared", declared.contains(accountId));
        return answer;
    }

    private JsonObject submit(long accountId, JsonObject form) {
        Map<String, List<String>> errors = new LinkedHashMap<>();
        for (JsonElement c : seed.getAsJsonArray("components")) {
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("sections")) {
                for (JsonElement i : s.getAsJsonObject().getAsJsonArray("items")) {
                    for (JsonElement f : i.getAsJsonObject().getAsJsonArray("fields")) {
                        String error = check(f.getAsJsonObject(), form);
                        if (error != null) errors.computeIfAbsent(string(f.getAsJsonObject(), "name"), k -> new ArrayList<>()).add(error);
                    }
                }
            }
        }
        if (form.has("isTrader") && form.get("isTrader").getAsBoolean()) {
            String company = string(form, "companyName");
            if (company == null || company.trim().length() < 2) errors.put("companyName", List.of("Add meg a cég nevét"));
            String tax = string(form, "taxNumber");
            if (tax == null || !tax.matches("^[\\da-zA-Z\\-]{5,}$")) errors.put("taxNumber", List.of("Hibás adószám"));
        }
        if (!form.has("aszf") || !form.get("aszf").getAsBoolean()) errors.put("aszf", List.of("Fogadd el a feltételeket"));
        JsonObject answer = new JsonObject();
        if (!errors.isEmpty()) {
            answer.add("error", GSON.toJsonTree(errors));
            return answer;
        }
        long id = nextId++;
        inserted.put(id, new InsertedAd(id, accountId, form));
        if (form.has("isTrader")) declared.add(accountId);
        JsonObject code = new JsonObject();
        code.addProperty("name", "hirdeteskod");
        code.addProperty("value", String.valueOf(id));
        JsonArray fields = new JsonArray();
        fields.add(code);
        JsonObject availability = new JsonObject();
        availability.add("fields", fields);
        answer.add("elerhetosegek", availability);
        answer.addProperty("warning", string(seed, "warning"));
        return answer;
    }

    /** The first rule of a field that the form breaks, or null. */
    private String check(JsonObject field, JsonObject form) {
        String name = string(field, "name");
        String value = form.has(name) && !form.get(name).isJsonNull()
                ? (form.get(name).isJsonPrimitive() ? form.get(name).getAsString() : form.get(name).toString()) : null;
        if (value == null || value.isEmpty()) {
            return field.has("required") && field.get("required").getAsBoolean() ? "Kötelező mező" : null;
        }
        String type = string(field, "type");
        if ("number".equals(type)) {
            long number;
            try {
                number = Long.parseLong(value.replace(" ", ""));
            } catch (NumberFormatException e) {
                return "Számot adj meg";
            }
            int max = field.has("max") ? field.get("max").getAsInt() : 0;
            if (field.has("min") && number < field.get("min").getAsInt()) return "Legalább " + field.get("min").getAsInt();
            if (max > 0 && number > max) return "Legfeljebb " + max;
        }
        if (field.has("minLength") && value.length() < field.get("minLength").getAsInt()) return "Legalább " + field.get("minLength").getAsInt() + " karakter";
        if (field.has("maxLength") && value.length() > field.get("maxLength").getAsInt()) return "Legfeljebb " + field.get("maxLength").getAsInt() + " karakter";
        if (field.has("validations")) {
            for (JsonElement v : field.getAsJsonArray("validations")) {
                if (!value.matches(string(v.getAsJsonObject(), "regex"))) return string(v.getAsJsonObject(), "error");
            }
        }
        String array = string(field, "array");
        if (array != null && seed.getAsJsonObject("arrays").has(array)) {
            String parentKey = string(field, "key");
            String parent = parentKey == null ? null : string(form, parentKey);
            JsonArray options = array(array);
            if (parent != null) {
                JsonArray children = new JsonArray();
                for (JsonElement e : options) {
                    JsonObject option = e.getAsJsonObject();
                    if (parent.equals(string(option, "k")) && option.has("i")) children = option.getAsJsonArray("i");
                }
                options = children;
            }
            if (!inList(options, value)) return "Nincs ilyen elem a listában";
        }
        return null;
    }

    private static boolean inList(JsonArray list, String value) {
        for (JsonElement e : list) {
            if (value.equals(string(e.getAsJsonObject(), "k"))) return true;
        }
        return false;
    }

    private JsonObject upload(HttpExchange exchange, long accountId, String rawId) throws IOException {
        InsertedAd ad;
        try {
            ad = inserted.get(Long.parseLong(rawId));
        } catch (NumberFormatException e) {
            ad = null;
        }
        if (ad == null || ad.accountId != accountId) throw new HttpError(404, "not_found", "Nincs ilyen hirdetés: " + rawId);
        if (ad.imageSizes.size() >= MAX_IMAGES) throw new HttpError(400, "bad_request", "Legfeljebb " + MAX_IMAGES + " kép tölthető fel");
        int size = imagePartSize(exchange);
        if (size <= 0) throw new HttpError(400, "bad_request", "Hiányzó kép");
        ad.imageSizes.add(size);
        JsonObject answer = new JsonObject();
        answer.addProperty("url", "calvovia/ads/" + ad.id + "/images/" + ad.imageSizes.size() + ".jpg");
        return answer;
    }

    /** The byte count of the multipart body's "kep" part, or -1 when there is none. */
    private static int imagePartSize(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return -1;
        String boundary = "--" + type.substring(b + 9).replace("\"", "").trim();
        String raw = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0 || !part.substring(0, headerEnd).contains("name=\"kep\"")) continue;
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.length();
        }
        return -1;
    }
}
