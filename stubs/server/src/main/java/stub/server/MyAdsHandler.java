// Stand-in for the app server's "my ads" list (api.AdApi.getMyAds, MyAdsActivity):
//   GET user/ads   the bearer's ads as list rows: the ads it inserted (CalvoViaHandler), newest
//                  first, then the live seed ads (ads.json) whose seller is this account
//                  (the seller's accountId, or a trader's partnerkod).
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

final class MyAdsHandler extends Handler {

    private final Ads ads;
    private final CalvoViaHandler calvoVia;
    private final Tokens tokens;

    MyAdsHandler(Ads ads, CalvoViaHandler calvoVia, Tokens tokens) {
        this.ads = ads;
        this.calvoVia = calvoVia;
        this.tokens = tokens;
    }

    @Override
    JsonElement serve(HttpExchange exchange, String method, String rest) {
        if (!method.equals("GET") || !rest.isEmpty()) throw new HttpError(404, "not_found", "Nincs ilyen végpont");
        long accountId = signedIn(exchange, tokens);
        JsonArray out = calvoVia.rows(accountId);
        JsonObject sellers = ads.sellers();
        String base = AdsHandler.baseUrl(exchange);
        for (JsonObject ad : ads.all()) {
            long id = ad.get("hirkod").getAsLong();
            JsonObject seller = sellers.has(string(ad, "elado")) ? sellers.getAsJsonObject(string(ad, "elado")) : null;
            if (seller == null || !ads.isLive(id)) continue;
            if (is(seller, "accountId", accountId) || is(seller, "partnerkod", accountId)) out.add(ads.listItem(id, base, accountId));
        }
        return out;
    }

    private static boolean is(JsonObject seller, String key, long accountId) {
        return seller.has(key) && seller.get(key).getAsLong() == accountId;
    }
}
