// Stand-in for Apple's sign-in page (appleid.apple.com/auth/authorize): GET apple/auth with
// redirect_uri and state answers a plain HTML page with one link per account that links an Apple
// user ("providers": {"apple": sub}); each link goes to redirect_uri?code=<one-time code>&state=...
// AuthHandler redeems the code ("apple-apple" / "authcode-<code>"). The app reaches this page
// through the system property hasznaltauto.apple.url (applesignin.AppleSignIn).
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class ApplePageHandler implements HttpHandler {

    private final Store store;
    /** One-time authorization codes -> Apple user (sub). */
    private final Map<String, String> codes = new ConcurrentHashMap<>();

    ApplePageHandler(Store store) {
        this.store = store;
    }

    /** The Apple user a code was issued for (once), or null. */
    String redeem(String code) {
        // Single-use as Apple's codes are, but these never lapse, while Apple's expire after five
        // minutes.
        return code == null ? null : codes.remove(code);
    }

    /** Issues a one-time code for an Apple user (what choosing the user on the page does). */
    String issue(String sub) {
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, sub);
        return code;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> query = Handler.query(exchange.getRequestURI().getRawQuery());
            String redirect = query.get("redirect_uri");
            int status = 200;
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Apple ID</title></head><body><h1>Bejelentkezés Apple ID-val</h1>");
            // Only redirect_uri is checked; Apple also refuses a missing or unregistered
            // client_id.
            if (!exchange.getRequestMethod().equals("GET") || redirect == null || redirect.isEmpty()) {
                status = 400;
                html.append("<p>Hiányzó redirect_uri</p>");
            } else {
                String state = query.getOrDefault("state", "");
                html.append("<ul>");
                for (JsonObject account : store.providerAccounts("apple")) {
                    String sub = account.getAsJsonObject("providers").get("apple").getAsString();
                    // Apple issues one code after the user signs in; this stub mints one per
                    // linked account on every page load, and unclicked ones stay.
                    String link = redirect + (redirect.contains("?") ? "&" : "?") + "code=" + issue(sub)
                            + "&state=" + URLEncoder.encode(state, StandardCharsets.UTF_8);
                    html.append("<li><a id=\"").append(sub).append("\" href=\"").append(link).append("\">")
                            .append(account.get("nev").getAsString()).append("</a></li>");
                }
                html.append("</ul>");
            }
            byte[] bytes = html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }
}
