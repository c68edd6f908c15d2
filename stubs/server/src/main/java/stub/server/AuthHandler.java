// Stand-in for the app server's OAuth token endpoint (POST oauth/token): password grant checks
// the seed accounts, refresh_token grant redeems a refresh token; both issue a new token pair.
// The password grant also carries the social and activation logins, told apart by the username:
// "google-<id>" / "authcode-<ID token>", "facebook-<userId>" / <token> (a provider user an account
// links in "providers"), "apple-apple" / "authcode-<code>" (a code the Apple stand-in page issued,
// see ApplePageHandler), "felhasznalo-aktivalas" / <activation token> (RegistrationHandler).
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

final class AuthHandler extends Handler {

    private final Store store;
    private final Tokens tokens;

    private final ApplePageHandler apple;

    AuthHandler(Store store, Tokens tokens, ApplePageHandler apple) {
        this.store = store;
        this.tokens = tokens;
        this.apple = apple;
    }

    /** The account a password-grant login names, or null when the credentials are refused. */
    private JsonObject account(String username, String password) {
        if (username.equals("felhasznalo-aktivalas")) return store.activate(password);
        if (username.equals("apple-apple")) {
            String sub = password.startsWith("authcode-") ? apple.redeem(password.substring("authcode-".length())) : null;
            return sub == null ? null : linked("apple", sub);
        }
        if (username.startsWith("google-")) {
            // The Google stand-in has no server to check the ID token with: any token of a known user
            // passes, but not a missing one (the app formats null as "null").
            if (!password.startsWith("authcode-") || password.equals("authcode-") || password.equals("authcode-null")) return null;
            return linked("google", username.substring("google-".length()));
        }
        if (username.startsWith("facebook-")) {
            if (password.isEmpty()) return null;
            return linked("facebook", username.substring("facebook-".length()));
        }
        return store.findAccount(username, password);
    }

    /**
     * The account that links this provider user. A provider user no account links gets an answer of
     * its own (400), not the password grant's refusal, which the app keeps silent.
     */
    private JsonObject linked(String provider, String providerUserId) {
        JsonObject account = store.findAccountByProvider(provider, providerUserId);
        if (account == null) throw new HttpError(400, "invalid_grant",
                "Ehhez a közösségi fiókhoz nem tartozik felhasználó. Regisztrálj, vagy jelentkezz be e-mail-címmel és jelszóval.");
        return account;
    }

    @Override
    JsonElement serve(HttpExchange exchange, String method, String rest) throws IOException {
        if (!method.equals("POST") || !rest.isEmpty()) throw new HttpError(404, "not_found", "Nincs ilyen végpont");
        JsonObject request = body(exchange);
        String grant = string(request, "grant_type");
        long accountId;
        if ("password".equals(grant)) {
            JsonObject account = account(String.valueOf(string(request, "username")), String.valueOf(string(request, "password")));
            // 401 with this body is what LoginPresenter shows for rejected credentials.
            if (account == null) throw new HttpError(401, "invalid_grant", "Hibás felhasználónév vagy jelszó (invalid credentials)");
            accountId = account.get("id").getAsLong();
        } else if ("refresh_token".equals(grant)) {
            Long owner = tokens.redeem(string(request, "refresh_token"));
            // 400, not 401: a refused refresh must not start another refresh in the client.
            if (owner == null) throw new HttpError(400, "invalid_grant", "A munkamenet lejárt, jelentkezz be újra");
            accountId = owner;
        } else {
            throw new HttpError(400, "unsupported_grant_type", "Ismeretlen bejelentkezési mód");
        }
        String pushToken = string(request, "push_token");
        if (pushToken != null && !pushToken.isEmpty()) store.addPushToken(accountId, pushToken);
        String[] pair = tokens.issue(accountId);
        JsonObject response = new JsonObject();
        response.addProperty("token_type", "Bearer");
        response.addProperty("scope", store.account(accountId).has("trader") && store.account(accountId).get("trader").getAsBoolean() ? "trader" : "user");
        response.addProperty("expires_in", Tokens.EXPIRES_IN);
        response.addProperty("access_token", pair[0]);
        response.addProperty("refresh_token", pair[1]);
        return response;
    }
}
