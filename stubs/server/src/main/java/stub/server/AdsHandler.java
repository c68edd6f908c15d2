// Stand-in for the app server's ad details: GET ads/{id} answers the ad as data.ad.Ad reads it (an ad
// posted through the insertion from CalvoViaHandler, with its photos),
// with the signed-in user's favourite flag and note when a bearer token comes along; an unknown
// or deleted ad answers 404 with the error body.
package stub.server;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;

final class AdsHandler extends Handler {

    private final Ads ads;
    private final Tokens tokens;
    private final CalvoViaHandler calvoVia;

    AdsHandler(Ads ads, Tokens tokens, CalvoViaHandler calvoVia) {
        this.ads = ads;
        this.tokens = tokens;
        this.calvoVia = calvoVia;
    }

    @Override
    JsonElement serve(HttpExchange exchange, String method, String rest) {
        if (!method.equals("GET") || rest.isEmpty() || rest.contains("/")) {
            throw new HttpError(405, "method_not_allowed", "Nem támogatott kérés");
        }
        long id = adId(rest);
        JsonElement posted = calvoVia.detail(id, baseUrl(exchange));
        if (posted != null) return posted;
        if (ads.record(id) == null) throw new HttpError(404, "not_found", "Nincs ilyen hirdetés: " + rest);
        if (!ads.isLive(id)) throw new HttpError(404, "not_found", "A hirdetést törölték: " + rest);
        Long accountId = bearer(exchange) == null ? null : signedIn(exchange, tokens);
        return ads.detail(id, baseUrl(exchange), accountId);
    }

    static long adId(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            throw new HttpError(404, "not_found", "Nincs ilyen hirdetés: " + text);
        }
    }

    /** The server's base URL as the client reached it (image and page links are built on it). */
    static String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        return "http://" + host + "/";
    }
}
