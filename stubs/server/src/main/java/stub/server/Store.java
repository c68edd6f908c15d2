// Stand-in for the app server's data store: in-memory accounts and config lists loaded from
// the seed file (src/main/resources/stub/server/seed.json).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Store {

    public static final String SEED = "/stub/server/seed.json";

    /** Accounts by id; each is the user record as the app reads it plus "username"/"password". */
    private final Map<Long, JsonObject> accounts = new LinkedHashMap<>();
    /** Config lists by name: {"name", "modificationTime", "data"}. */
    private final Map<String, JsonObject> configs = new LinkedHashMap<>();

    public static Store fromSeed() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream(SEED)) {
            if (in == null) throw new IOException("seed file missing: " + SEED);
            return new Store(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    public Store(JsonObject seed) {
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            accounts.put(account.get("id").getAsLong(), account);
        }
        for (JsonElement e : seed.getAsJsonArray("configs")) {
            JsonObject config = e.getAsJsonObject();
            configs.put(config.get("name").getAsString(), config);
        }
    }

    public synchronized JsonObject findAccount(String username, String password) {
        for (JsonObject account : accounts.values()) {
            if (account.get("username").getAsString().equalsIgnoreCase(username)
                    && account.get("password").getAsString().equals(password)
                    && !(account.has("active") && !account.get("active").getAsBoolean())) {
                return account;
            }
        }
        return null;
    }

    public synchronized JsonObject findAccountByEmail(String email) {
        for (JsonObject account : accounts.values()) {
            if (account.get("username").getAsString().equalsIgnoreCase(email)) return account;
        }
        return null;
    }

    /** The account linked to a sign-in provider's user ("providers": {"google": id, ...}). */
    public synchronized JsonObject findAccountByProvider(String provider, String providerUserId) {
        for (JsonObject account : accounts.values()) {
            JsonObject providers = account.getAsJsonObject("providers");
            if (providers != null && providers.has(provider) && providers.get(provider).getAsString().equals(providerUserId)) {
                return account;
            }
        }
        return null;
    }

    /** Accounts that link a user of this sign-in provider. */
    public synchronized java.util.List<JsonObject> providerAccounts(String provider) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonObject account : accounts.values()) {
            JsonObject providers = account.getAsJsonObject("providers");
            if (providers != null && providers.has(provider)) list.add(account);
        }
        return list;
    }

    /** Adds a registered account, inactive until its activation token is redeemed; answers its id. */
    public synchronized long addAccount(JsonObject account, String activationToken) {
        long id = 500001;
        for (long key : accounts.keySet()) id = Math.max(id, key + 1);
        account.addProperty("id", id);
        account.addProperty("active", false);
        account.addProperty("activationToken", activationToken);
        accounts.put(id, account);
        return id;
    }

    /** Activates the account holding this token (once); answers it, or null for an unknown token. */
    public synchronized JsonObject activate(String activationToken) {
        for (JsonObject account : accounts.values()) {
            if (account.has("activationToken") && account.get("activationToken").getAsString().equals(activationToken)) {
                account.remove("activationToken");
                account.addProperty("active", true);
                return account;
            }
        }
        return null;
    }

    public synchronized JsonObject account(long id) {
        return accounts.get(id);
    }

    /** The user record as the app reads it (UserDto / UserData): no credentials, meta filled. */
    public synchronized JsonObject userView(long id) {
        JsonObject account = accounts.get(id);
        if (account == null) return null;
        JsonObject view = account.deepCopy();
        view.remove("password");
        view.remove("username");
        view.remove("id");
        view.remove("pushTokens");
        view.remove("providers");
        view.remove("active");
        view.remove("activationToken");
        JsonObject meta = new JsonObject();
        meta.addProperty("partnerkod", id);
        meta.addProperty("felhasznalo", account.get("username").getAsString());
        view.add("meta", meta);
        return view;
    }

    /** Merges the non-null members of the update into the account (nested objects merged too). */
    public synchronized void updateUser(long id, JsonObject update) {
        JsonObject account = accounts.get(id);
        for (Map.Entry<String, JsonElement> entry : update.entrySet()) {
            String key = entry.getKey();
            if (key.equals("meta") || key.equals("id") || key.equals("username") || key.equals("password")) continue;
            JsonElement value = entry.getValue();
            if (value.isJsonNull()) continue;
            if (value.isJsonObject() && account.has(key) && account.get(key).isJsonObject()) {
                JsonObject target = account.getAsJsonObject(key);
                for (Map.Entry<String, JsonElement> inner : value.getAsJsonObject().entrySet()) {
                    if (!inner.getValue().isJsonNull()) target.add(inner.getKey(), inner.getValue());
                }
            } else {
                account.add(key, value);
            }
        }
    }

    /** Deletes the account (its user record, push tokens and all). */
    public synchronized void removeAccount(long id) {
        accounts.remove(id);
    }

    /** Keeps a push token for the account (the app sends no device id with it). */
    public synchronized void addPushToken(long id, String token) {
        if (!pushTokens(id).contains(new JsonPrimitive(token))) pushTokens(id).add(token);
    }

    /** Removes the account's push tokens; true when it had any. */
    public synchronized boolean removePushTokens(long id) {
        return accounts.get(id).remove("pushTokens") != null;
    }

    public synchronized JsonArray pushTokens(long id) {
        JsonObject account = accounts.get(id);
        if (!account.has("pushTokens")) account.add("pushTokens", new JsonArray());
        return account.getAsJsonArray("pushTokens");
    }

    /** Names and modification times of every config list. */
    public synchronized JsonArray configList() {
        JsonArray list = new JsonArray();
        for (JsonObject config : configs.values()) {
            JsonObject item = new JsonObject();
            item.addProperty("name", config.get("name").getAsString());
            item.addProperty("modificationTime", config.get("modificationTime").getAsLong());
            list.add(item);
        }
        return list;
    }

    public synchronized JsonElement configData(String name) {
        JsonObject config = configs.get(name);
        return config == null ? null : config.get("data");
    }

    /** Replaces a config list's data and stamps it with a new modification time (seconds). */
    public synchronized void putConfig(String name, JsonElement data, long modificationTime) {
        JsonObject config = new JsonObject();
        config.addProperty("name", name);
        config.addProperty("modificationTime", modificationTime);
        config.add("data", data);
        configs.put(name, config);
    }
}
