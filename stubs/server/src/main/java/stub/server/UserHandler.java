// Stand-in for the app server's user resource: GET/PUT user (the signed-in account from the
// bearer token), POST user/logout, POST user/password-reset, POST user/push-token (kept for the
// bearer's user), DELETE user/push-token/{deviceId} (removes the bearer's user's), DELETE user
// (the signed-in account; a trader account can't be deleted here). PUT user answers 422 with
// field errors for an empty "nev" or a bad "emailcim".
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

final class UserHandler extends Handler {

    private final Store store;
    private final Tokens tokens;

    UserHandler(Store store, Tokens tokens) {
        this.store = store;
        this.tokens = tokens;
    }

    @Override
    JsonElement serve(HttpExchange exchange, String method, String rest) throws IOException {
        String route = method + " " + rest;
        if (route.equals("POST password-reset")) {
            String email = string(body(exchange), "email");
            if (email == null && bearer(exchange) != null) {
                // Signed in without an address: the reset goes to the account's login e-mail.
                email = store.account(signedIn(exchange, tokens)).get("username").getAsString();
            }
            if (email == null || store.findAccountByEmail(email) == null) {
                throw new HttpError(404, "not_found", "Nincs ilyen e-mail címmel felhasználó");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("email", email);
            return answer;
        }
        long accountId = signedIn(exchange, tokens);
        switch (route) {
            case "GET ":
                return store.userView(accountId);
            case "PUT ":
                JsonObject update = body(exchange);
                String email = string(update, "emailcim");
                String name = string(update, "nev");
                if (name != null && name.trim().isEmpty()) {
                    return fieldError(exchange, "nev", "A név nem lehet üres");
                }
                if (email != null && !email.isEmpty() && !email.contains("@")) {
                    return fieldError(exchange, "emailcim", "Érvénytelen e-mail cím");
                }
                store.updateUser(accountId, update);
                return store.userView(accountId);
            case "DELETE ":
                JsonObject account = store.account(accountId);
                if (account.has("trader") && account.get("trader").getAsBoolean()) {
                    throw new HttpError(403, "forbidden", "Kereskedői fiók itt nem törölhető");
                }
                store.removeAccount(accountId);
                tokens.revokeAccess(bearer(exchange));
                return null;
            case "POST logout":
                tokens.revokeAccess(bearer(exchange));
                return null;
            case "POST push-token":
                JsonObject token = body(exchange);
                String pushToken = string(token, "push_token");
                if (pushToken == null || pushToken.isEmpty()) throw new HttpError(400, "bad_request", "Hiányzó push token");
                store.addPushToken(accountId, pushToken);
                return null;
            default:
                if (method.equals("DELETE") && rest.startsWith("push-token/")) {
                    // The upload names no device, so the bearer's user's tokens go. Idempotent.
                    JsonObject removed = new JsonObject();
                    removed.addProperty("removed", store.removePushTokens(accountId));
                    return removed;
                }
                throw new HttpError(404, "not_found", "Nincs ilyen végpont");
        }
    }

    /** Answers 422 with one field error (the app reads a list of {field, message}). */
    private static JsonElement fieldError(HttpExchange exchange, String field, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("field", field);
        error.addProperty("message", message);
        com.google.gson.JsonArray errors = new com.google.gson.JsonArray();
        errors.add(error);
        HttpError answer = new HttpError(422, "validation", message);
        answer.body = errors;
        throw answer;
    }
}
