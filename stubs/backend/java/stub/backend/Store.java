/*
 * Part of the backend stand-in (see BackendServer): its data (data/data.json, shipped beside it) and the
 * state users make while it runs (accounts, tokens, SMS codes, comments, likes, favourites, follows,
 * balances, orders). Kept in memory.
 */
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Store {
    public final JsonObject data;
    public String self;

    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();

    Store(JsonObject data) {
        this.data = data;
    }

    static Store load() throws Exception {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream("data/data.json")) {
            return new Store(BackendServer.readJson(in).getAsJsonObject());
        }
    }

    /** A fixed other.* value from the data file (flags, hosts); null means "an address of this server". */
    JsonElement other(String key) {
        JsonObject o = data.getAsJsonObject("other");
        if (o == null || !o.has(key)) {
            return null;
        }
        return new com.google.gson.JsonPrimitive(o.get(key).getAsString().replace("${self}", self));
    }

    JsonArray list(String name) {
        JsonElement e = data.get(name);
        return e == null ? new JsonArray() : withSelf(e).getAsJsonArray();
    }

    /** Data file values may name this server as ${self}. */
    JsonElement withSelf(JsonElement e) {
        return BackendServer.parse(e.toString().replace("${self}", self));
    }
}
