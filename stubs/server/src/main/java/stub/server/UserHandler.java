// Stand-in for the app server's user resource: GET/PUT user (the signed-in account from the
// bearer token), POST user/logout, POST user/password-reset, POST user/push-token,
// DELETE user/push-token/{deviceId}.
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
                if (email != null && !email.isEmpty() && !email.contains("@")) {
                    throw new HttpError(400, "bad_request", "Érvénytelen e-mail cím");
                }
                store.updateUser(accountId, update);
                return store.userView(accountId);
            case "POST logout":
                tokens.revokeAccess(bearer(exchange));
                return null;
            case "POST push-token":
                JsonObject token = body(exchange);
                String pushToken = string(token, "push_token");
                if (pushToken == null || pushToken.isEmpty()) throw new HttpError(400, "bad_request", "Hiányzó push token");
                String deviceId = string(token, "device_id");
                store.addPushToken(accountId, deviceId == null ? "default" : deviceId, pushToken);
                return null;
            default:
                if (method.equals("DELETE") && rest.startsWith("push-token/")) {
                    // Idempotent: deleting an unknown device's token is not an error.
                    JsonObject removed = new JsonObject();
                    removed.addProperty("removed", store.removePushToken(accountId, rest.substring("push-token/".length())));
                    return removed;
                }
                throw new HttpError(404, "not_found", "Nincs ilyen végpont");
        }
    }
}
