// Stand-in for the app server's registration endpoint: POST registration with the RegistrationDto
// body ({felhasznalo, nev, jelszo, jelszo2, telepulesId, aszf, consents}). Valid: 200, a new
// inactive account and its activation token ({"email", "activationToken"}; the real server mails
// the token, the app logs in with "felhasznalo-aktivalas" / token). Invalid: 422 with the list
// [{field, message}] that RegistrationUseCase reads (fields felhasznalo, nev, jelszo, telepulesId,
// and "error" for the rest).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.UUID;

final class RegistrationHandler implements HttpHandler {

    private final Store store;

    RegistrationHandler(Store store) {
        this.store = store;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            if (!exchange.getRequestMethod().equals("POST")) {
                Handler.send(exchange, 404, error("not_found", "Nincs ilyen végpont", 404));
                return;
            }
            JsonObject body;
            try {
                body = Handler.body(exchange);
            } catch (Handler.HttpError e) {
                Handler.send(exchange, 400, error(e.name, e.getMessage(), 400));
                return;
            }
            String email = Handler.string(body, "felhasznalo");
            String name = Handler.string(body, "nev");
            String password = Handler.string(body, "jelszo");
            String password2 = Handler.string(body, "jelszo2");
            String cityId = Handler.string(body, "telepulesId");
            JsonArray errors = new JsonArray();
            if (email == null || email.trim().isEmpty()) {
                errors.add(field("felhasznalo", "Az e-mail cím megadása kötelező"));
            } else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                errors.add(field("felhasznalo", "Érvénytelen e-mail cím"));
            } else if (store.findAccountByEmail(email) != null) {
                errors.add(field("felhasznalo", "Ezzel az e-mail címmel már regisztráltak"));
            }
            if (name == null || name.trim().isEmpty()) errors.add(field("nev", "A név megadása kötelező"));
            if (password == null || password.length() < 6) {
                errors.add(field("jelszo", "A jelszó legalább 6 karakter legyen"));
            } else if (!password.equals(password2)) {
                errors.add(field("jelszo", "A két jelszó nem egyezik"));
            }
            if (!cityKnown(cityId)) errors.add(field("telepulesId", "Ismeretlen település"));
            JsonElement gtc = body.get("aszf");
            if (gtc == null || gtc.isJsonNull() || !gtc.getAsBoolean()) {
                errors.add(field("error", "Az ÁSZF elfogadása kötelező"));
            }
            if (errors.size() > 0) {
                Handler.send(exchange, 422, errors);
                return;
            }
            JsonObject account = new JsonObject();
            account.addProperty("username", email.trim());
            account.addProperty("password", password);
            account.addProperty("nev", name.trim());
            account.addProperty("emailcim", email.trim());
            account.addProperty("telepulesId", Long.parseLong(cityId));
            account.addProperty("trader", false);
            JsonObject consents = body.has("consents") && body.get("consents").isJsonObject() ? body.getAsJsonObject("consents") : new JsonObject();
            account.add("consents", consents);
            String token = UUID.randomUUID().toString().replace("-", "");
            store.addAccount(account, token);
            JsonObject answer = new JsonObject();
            answer.addProperty("email", email.trim());
            answer.addProperty("activationToken", token);
            Handler.send(exchange, 200, answer);
        } finally {
            exchange.close();
        }
    }

    /** A settlement id of the telepulesekFlatLista config list. */
    private boolean cityKnown(String cityId) {
        JsonElement cities = store.configData("telepulesekFlatLista");
        if (cityId == null || cities == null || !cities.isJsonArray()) return false;
        for (JsonElement city : cities.getAsJsonArray()) {
            if (city.getAsJsonObject().get("id").getAsString().equals(cityId)) return true;
        }
        return false;
    }

    private static JsonObject field(String field, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("field", field);
        error.addProperty("message", message);
        return error;
    }

    private static JsonObject error(String name, String message, int status) {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        body.addProperty("message", message);
        body.addProperty("status", status);
        return body;
    }
}
