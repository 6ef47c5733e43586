// Stand-in for the app's backend (test/dev only): favourites with their subscriptions.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.BackendStub.ApiError;
import stubs.server.BackendStub.Req;

/** v8/favourites.json (GET, POST), v8/favourites/{id}.json (PATCH, DELETE), v8/favourites/batch_update.json. */
final class FavouritesApi {

    static final List<String> WARN_CODES = List.of("wind", "snow", "flood", "frost", "thunderstorm", "slipperiness", "rain", "hail", "fire");
    private static final List<String> WARN_LEVELS = List.of("off", "any", "severe");

    static void register(BackendStub s) {
        Store st = s.store;
        s.route("GET", "v8/favourites.json", r -> list(st, r));
        s.route("POST", "v8/favourites.json", r -> add(st, r));
        // batch_update is registered before {id} so its path is not read as an id
        s.route("PATCH", "v8/favourites/batch_update.json", r -> batch(st, r));
        s.route("PATCH", "v8/favourites/{id}.json", r -> update(st, r));
        s.route("DELETE", "v8/favourites/{id}.json", r -> delete(st, r));
    }

    static JsonObject json(Store.Favourite f) {
        JsonObject o = new JsonObject();
        o.addProperty("id", f.id);
        o.addProperty("entity_id", f.entity_id);
        o.addProperty("entity_type", f.entity_type);
        o.addProperty("warn_level", f.warn_level);
        o.add("warn_codes", Views.strings(f.warn_codes));
        JsonArray dates = new JsonArray();
        for (Date d : f.chosen_dates) dates.add(BackendStub.formatDate(d));
        o.add("chosen_dates", dates);
        JsonObject sub = new JsonObject();
        sub.addProperty("level", WARN_LEVELS.indexOf(f.warn_level));
        JsonObject types = new JsonObject();
        for (String c : WARN_CODES) types.addProperty(c, f.warn_codes.contains(c));
        sub.add("weather_types", types);
        o.add("subscription", sub);
        o.addProperty("tile_size", f.tile_size);
        return o;
    }

    static List<Store.Favourite> of(Store st, String owner) {
        List<Store.Favourite> out = new ArrayList<>();
        for (Store.Favourite f : st.favourites.values()) if (f.owner.equals(owner)) out.add(f);
        out.sort(Comparator.comparingInt((Store.Favourite f) -> f.order).thenComparingInt(f -> f.id));
        return out;
    }

    private static Object list(Store st, Req r) {
        String owner = st.owner(r.requireDevice());
        JsonArray a = new JsonArray();
        for (Store.Favourite f : of(st, owner)) a.add(json(f));
        JsonObject o = new JsonObject();
        o.add("favourites", a);
        o.addProperty("favourites_timestamp", st.favouritesTimestamps.getOrDefault(owner, 0L));
        return o;
    }

    /** True when the entity exists in the stand-in's data (or among the owner's personal alarms). */
    private static boolean exists(Store st, String owner, String type, int id) {
        return switch (type) {
            case "PointOfInterest" -> st.seed.poi(id) != null;
            case "WaterMeasurementStation" -> st.seed.station(id) != null;
            case "Event" -> st.seed.event(id) != null;
            case "Map" -> id >= 1 && id <= 8;
            case "TextForecast" -> id >= 0 && id <= 3;
            case "PersonalAlarm" -> st.personalAlarms.containsKey(id) && st.personalAlarms.get(id).owner.equals(owner);
            default -> false;
        };
    }

    /** Warn level, codes, dates and tile size from a request item; absent keys keep the current values. */
    private static void apply(Store.Favourite f, JsonObject in) {
        if (in.has("warn_level") && !in.get("warn_level").isJsonNull()) {
            String level = in.get("warn_level").getAsString();
            if (!WARN_LEVELS.contains(level)) throw new ApiError(422, "validation_error");
            f.warn_level = level;
        }
        if (in.has("warn_codes") && in.get("warn_codes").isJsonArray()) {
            List<String> codes = new ArrayList<>();
            for (JsonElement e : in.getAsJsonArray("warn_codes")) {
                if (!WARN_CODES.contains(e.getAsString())) throw new ApiError(422, "validation_error");
                if (!codes.contains(e.getAsString())) codes.add(e.getAsString());
            }
            f.warn_codes = codes;
        }
        if (in.has("chosen_dates") && in.get("chosen_dates").isJsonArray()) {
            List<Date> dates = new ArrayList<>();
            for (JsonElement e : in.getAsJsonArray("chosen_dates")) dates.add(BackendStub.parseDate(e.getAsString()));
            f.chosen_dates = dates;
        }
        if (in.has("tile_size") && !in.get("tile_size").isJsonNull()) f.tile_size = in.get("tile_size").getAsInt();
    }

    private static JsonObject item(JsonObject body) {
        for (String k : new String[]{"favourite", "favorite"}) {
            if (body.has(k) && body.get(k).isJsonObject()) return body.getAsJsonObject(k);
        }
        throw new ApiError(422, "validation_error");
    }

    /**
     * POST v8/favourites.json {"favourite": FavoriteData}: a new favourite is subscribed to all warn
     * types at level "any" unless the request says otherwise; an existing one answers with its data and
     * code already_subscribed.
     */
    private static Object add(Store st, Req r) {
        String owner = st.owner(r.requireDevice());
        JsonObject in = item(r.json());
        String type = AccountApi.str(in, "entity_type");
        if (type == null || !in.has("entity_id")) throw new ApiError(422, "validation_error");
        int id = in.get("entity_id").getAsInt();
        if (!exists(st, owner, type, id)) throw new ApiError(404, "not_found");
        for (Store.Favourite f : of(st, owner)) {
            if (f.entity_type.equals(type) && f.entity_id == id) {
                JsonObject o = json(f);
                o.addProperty("status", "error");
                o.addProperty("code", "already_subscribed");
                return o;
            }
        }
        Store.Favourite f = new Store.Favourite();
        f.id = st.newId("favourite");
        f.owner = owner;
        f.entity_type = type;
        f.entity_id = id;
        boolean warns = type.equals("PointOfInterest");
        f.warn_level = warns ? "any" : "off";
        f.warn_codes = warns ? new ArrayList<>(WARN_CODES) : new ArrayList<>();
        f.order = of(st, owner).stream().mapToInt(x -> x.order + 1).max().orElse(0);
        apply(f, in);
        st.favourites.put(f.id, f);
        st.touchFavourites(owner);
        return json(f);
    }

    private static Store.Favourite own(Store st, Req r) {
        Store.Favourite f = st.favourites.get(r.intGroup(0));
        if (f == null || !f.owner.equals(st.owner(r.requireDevice()))) throw new ApiError(404, "not_found");
        return f;
    }

    private static Object update(Store st, Req r) {
        Store.Favourite f = own(st, r);
        apply(f, item(r.json()));
        st.touchFavourites(f.owner);
        return json(f);
    }

    private static Object delete(Store st, Req r) {
        Store.Favourite f = own(st, r);
        st.favourites.remove(f.id);
        st.touchFavourites(f.owner);
        return BackendStub.ok();
    }

    /** PATCH v8/favourites/batch_update.json {"favourites":[{id, tile_size}]}: sizes and order as listed; an id that is no favourite of the caller (the current-location tile's 0) is skipped. */
    private static Object batch(Store st, Req r) {
        String owner = st.owner(r.requireDevice());
        JsonElement list = r.json().get("favourites");
        if (list == null || !list.isJsonArray()) throw new ApiError(422, "validation_error");
        Map<Store.Favourite, Integer> sizes = new HashMap<>();
        List<Store.Favourite> order = new ArrayList<>();
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            Store.Favourite f = st.favourites.get(o.get("id").getAsInt());
            if (f == null || !f.owner.equals(owner)) continue;
            sizes.put(f, o.has("tile_size") ? o.get("tile_size").getAsInt() : f.tile_size);
            order.add(f);
        }
        int i = 0;
        for (Store.Favourite f : order) {
            f.tile_size = sizes.get(f);
            f.order = i++;
        }
        for (Store.Favourite f : of(st, owner)) if (!order.contains(f)) f.order = i++;
        st.touchFavourites(owner);
        return list(st, r);
    }
}
