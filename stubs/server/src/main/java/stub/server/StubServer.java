// Stand-in for the app's REST server (the real one behind "https://api.listings.example/v2/"):
// a small HTTP server of its own (JDK HttpServer) answering from in-memory data loaded from
// the seed file stub/server/seed.json. One handler per resource; later issues add theirs here.
//
// Endpoints (paths relative to baseUrl()):
//   POST   oauth/token                 password / refresh_token grant -> token pair (bad password: 401,
//                                      social and activation logins ride the password grant: AuthHandler)
//                                      refused refresh: 400; body {name, message, code, status})
//   GET    user, PUT user              the bearer token's account (PUT merges the non-null fields;
//                                      422 [{field, message}] for an empty "nev" or a bad "emailcim")
//   DELETE user                        deletes the bearer's account; 403 for a trader account
//   POST   user/logout                 ends the bearer token's session
//   POST   user/password-reset         {"email"}; 404 for an unknown address; signed in without
//                                      an e-mail: the account's login address
//   POST   user/push-token             {"push_token"}, kept for the bearer's user
//   DELETE user/push-token/{deviceId}   removes the bearer's user's push tokens
//   POST   registration                RegistrationDto -> {email, activationToken}; 422 [{field, message}]
//   GET    apple/auth                  Apple sign-in stand-in page (redirect_uri, state) -> links with codes
//   GET    config                      [{name, modificationTime}] of every config list
//   GET    config/{name}               one list's data
//   GET    ads/{id}                    the ad (data.ad.Ad; favourite flag/note of the bearer's user; posted ones: CalvoViaHandler);
//                                      404 for an unknown or deleted ad (Ads, seed stub/server/ads.json)
//   GET    user/favourites?limit=N     the bearer's favourites, paged by _links.next; POST adds
//                                      {"hirkod","megjegyzes"}, DELETE {"ids":[...]} removes,
//                                      PUT user/favourites/{id}/note (FavouritesHandler)
//   POST   ads/count, ads/search, ads/list; GET ads/priority and the next links: search (SearchHandler)
//   GET    user/saved-searches?page=P&pageSize=N  the bearer's saved searches; POST saves one, PUT
//                                      {id} renames, DELETE {"ids"}, POST {id}/activate|deactivate
//                                      (push), {id}/alerts/enable|disable (e-mail) (SavedSearchHandler,
//                                      seed stub/server/saved-searches.json)
//   GET    user/notifications?page=P   hits of the saved searches with push on, counted in Ads
//   GET    traders, traders/{id}, traders/{id}/ads  dealers, one with business hours, its ads (TradersHandler)
//   GET    reports/issues, POST reports; POST vehicle-history/clicks (ReportsHandler, seed adview.json)
//   GET    calvovia/components, accessories, arrays/{name}, array-values/{name}, models/{id}/types,
//          categories/{category}; POST calvovia/ads (checks the form), calvovia/ads/{id}/images
//          (ad insertion, CalvoViaHandler, seed calvovia.json)
//   GET    user/ads                    the bearer's ads: inserted ones, then seed ads it sells (MyAdsHandler)
//   GET    iaur, POST ia, banner/WxH.png  the Veldanor ad server and its banner images (AdServerHandler, seed veldanor.json)
// Run alone: mvn -pl stubs/server exec:java -Dexec.mainClass=stub.server.StubServer -Dexec.args=8080
// From tests: StubServer.start(0) -> baseUrl(), port(), store(), tokens(), ads(), stop().
package stub.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

public final class StubServer {

    private final HttpServer http;
    private final Store store;
    private final Tokens tokens;
    private final Ads ads;
    private ReportsHandler reports;

    private StubServer(HttpServer http, Store store, Tokens tokens, Ads ads) {
        this.http = http;
        this.store = store;
        this.tokens = tokens;
        this.ads = ads;
    }

    /** Starts on localhost; port 0 picks a free port. Data come from the default seed file. */
    public static StubServer start(int port) throws IOException {
        return start(port, Store.fromSeed());
    }

    public static StubServer start(int port, Store store) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        Tokens tokens = new Tokens();
        ApplePageHandler apple = new ApplePageHandler(store);
        http.createContext("/oauth/token", new AuthHandler(store, tokens, apple));
        http.createContext("/registration", new RegistrationHandler(store));
        http.createContext("/apple/auth", apple);
        http.createContext("/user", new UserHandler(store, tokens));
        http.createContext("/config", new ConfigHandler(store));
        Ads ads = Ads.fromSeed(store);
        CalvoViaHandler calvoVia = CalvoViaHandler.fromSeed(store, tokens);
        http.createContext("/ads", new AdsHandler(ads, tokens, calvoVia));
        http.createContext("/user/favourites", new FavouritesHandler(ads, tokens));
        SearchHandler search = new SearchHandler(ads, store, tokens);
        for (String path : new String[]{"/ads/count", "/ads/search", "/ads/list", "/ads/priority"}) http.createContext(path, search);
        SavedSearchHandler[] saved = SavedSearchHandler.fromSeed(ads, tokens);
        http.createContext("/user/saved-searches", saved[0]);
        http.createContext("/user/notifications", saved[1]);
        com.google.gson.JsonObject adview = ReportsHandler.seed();
        http.createContext("/traders", new TradersHandler(ads, tokens, adview));
        ReportsHandler reports = new ReportsHandler(ads, adview);
        http.createContext("/reports", reports);
        http.createContext("/vehicle-history/clicks", reports);
        http.createContext("/calvovia", calvoVia);
        http.createContext("/user/ads", new MyAdsHandler(ads, calvoVia, tokens));
        AdServerHandler adServer = new AdServerHandler();
        http.createContext("/ia", adServer);
        http.createContext("/iaur", adServer);
        http.createContext("/banner", adServer);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        StubServer server = new StubServer(http, store, tokens, ads);
        server.reports = reports;
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's Retrofit is pointed at (ends with a slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The reports and vehicle-history clicks received (ReportsHandler). */
    public ReportsHandler reports() {
        return reports;
    }

    public Store store() {
        return store;
    }

    public Tokens tokens() {
        return tokens;
    }

    public Ads ads() {
        return ads;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("Stub server listening on " + server.baseUrl());
    }
}
