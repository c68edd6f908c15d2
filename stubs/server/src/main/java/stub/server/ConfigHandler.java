// Stand-in for the app server's config lists: GET config (names and modification times of
// every list) and GET config/{name} (one list's data as the app parses it).
package stub.server;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;

final class ConfigHandler extends Handler {

    private final Store store;

    ConfigHandler(Store store) {
        this.store = store;
    }

    @Override
    JsonElement serve(HttpExchange exchange, String method, String rest) {
        if (!method.equals("GET")) throw new HttpError(405, "method_not_allowed", "Nem támogatott kérés");
        if (rest.isEmpty()) return store.configList();
        JsonElement data = store.configData(rest);
        if (data == null) throw new HttpError(404, "not_found", "Nincs ilyen lista: " + rest);
        return data;
    }
}
