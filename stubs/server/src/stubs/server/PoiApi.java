// Stand-in for the app's backend (test/dev only): POIs, search, suggestions and city/zip lookup.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import stubs.server.BackendStub.ApiError;
import stubs.server.BackendStub.Req;

/** v8/pois/{id}.json, v8/search/current_poi.json, v8/search.json, v8/search/suggestions.json, v7/search/cities.json. */
final class PoiApi {

    static void register(BackendStub s) {
        Store st = s.store;
        s.route("GET", "v8/pois/{id}.json", r -> poi(st, r));
        s.route("GET", "v8/search/current_poi.json", r -> currentPoi(st, r));
        s.route("GET", "v8/search.json", r -> search(st, r));
        s.route("GET", "v8/search/suggestions.json", r -> suggestions(st, r));
        s.route("GET", "v7/search/cities.json", r -> cities(st, r));
    }

    private static Object poi(Store st, Req r) {
        Seed.Poi p = st.seed.poi(r.intGroup(0));
        if (p == null) throw new ApiError(404, "not_found");
        return Views.poiInfo(st.seed, p, r.baseUrl);
    }

    /** The nearest town (or town section) within 30 km of the position; 404 outside that. */
    private static Object currentPoi(Store st, Req r) {
        double lat = r.dbl("lat"), lon = r.dbl("long");
        Seed.Poi best = st.seed.pois.stream()
                .filter(p -> p.kind().equals("town") || p.kind().equals("town_section"))
                .min(Comparator.comparingDouble(p -> Seed.distanceKm(lat, lon, p.lat(), p.lon()))).orElse(null);
        if (best == null || Seed.distanceKm(lat, lon, best.lat(), best.lon()) > 30) throw new ApiError(404, "not_found");
        return Views.poiInfo(st.seed, best, r.baseUrl);
    }

    static String fold(String s) {
        return Normalizer.normalize(s == null ? "" : s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    /** 0 when a label starts with the query, 1 when a later word of it does, -1 when nothing matches. */
    private static int rank(String q, Seed.Names names, String... extra) {
        int best = -1;
        List<String> all = new ArrayList<>(List.of(names.de(), names.fr(), names.it(), names.en()));
        for (String e : extra) if (e != null) all.add(e);
        for (String label : all) {
            String f = fold(label);
            if (f.startsWith(q)) return 0;
            if ((" " + f.replaceAll("[^\\p{L}\\p{N}]+", " ")).contains(" " + q)) best = 1;
        }
        return best;
    }

    private static Set<String> favouriteKeys(Store st, Req r) {
        Set<String> keys = new HashSet<>();
        if (r.device == null) return keys;
        String owner = st.owner(r.device);
        for (Store.Favourite f : st.favourites.values()) if (f.owner.equals(owner)) keys.add(f.entity_type + ":" + f.entity_id);
        return keys;
    }

    private record Hit(int rank, String label, JsonObject item) { }

    /**
     * limit_to is empty (everything) or a comma list of PointOfInterest, Event,
     * PersonalAlarmsWaterStation / WaterMeasurementStation, Livecam (POIs with a livecam).
     */
    private static Object search(Store st, Req r) {
        String q = fold(r.query.get("query"));
        Set<String> limit = new HashSet<>();
        for (String t : r.query.getOrDefault("limit_to", "").split(",")) if (!t.isBlank()) limit.add(t.trim());
        boolean all = limit.isEmpty();
        Set<String> fav = favouriteKeys(st, r);
        List<Hit> hits = new ArrayList<>();
        // an empty query limited to a type lists all its items: the app's event and water-station searches open so
        if (!q.isEmpty() || !all) {
            for (Seed.Poi p : st.seed.pois) {
                boolean cam = st.seed.livecamOfPoi(p.id()) != null;
                if (q.isEmpty() || !(all || limit.contains("PointOfInterest") || (limit.contains("Livecam") && cam))) continue;
                int rk = rank(q, p.name(), p.zip() > 0 ? String.valueOf(p.zip()) : null, p.parent() != null ? p.parent().de() : null);
                if (rk >= 0) hits.add(new Hit(rk, p.name().de(), Views.searchPoi(p, fav.contains("PointOfInterest:" + p.id()))));
            }
            if (all || limit.contains("PersonalAlarmsWaterStation") || limit.contains("WaterMeasurementStation")) {
                for (Seed.Station s : st.seed.stations) {
                    int rk = rank(q, s.name());
                    if (rk >= 0) hits.add(new Hit(rk, s.name().de(), Views.searchStation(s, fav.contains("WaterMeasurementStation:" + s.id()))));
                }
            }
            if (all || limit.contains("Event")) {
                for (Seed.Event e : st.seed.events) {
                    int rk = rank(q, e.title(), st.seed.poi(e.poiId()).name().de());
                    if (rk >= 0) hits.add(new Hit(rk, e.title().de(), Views.searchEvent(st.seed, e, fav.contains("Event:" + e.id()))));
                }
            }
        }
        hits.sort(Comparator.comparingInt(Hit::rank).thenComparing(Hit::label));
        return results(hits.stream().limit(30).map(Hit::item).toList());
    }

    private static JsonObject results(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        JsonObject o = new JsonObject();
        o.add("results", a);
        return o;
    }

    /** POIs around the position, nearest first: those within 50 km, at least the nearest five. */
    private static Object suggestions(Store st, Req r) {
        double lat = r.dbl("lat"), lon = r.dbl("long");
        Set<String> fav = favouriteKeys(st, r);
        List<Seed.Poi> sorted = new ArrayList<>(st.seed.pois);
        sorted.sort(Comparator.comparingDouble(p -> Seed.distanceKm(lat, lon, p.lat(), p.lon())));
        List<JsonObject> out = new ArrayList<>();
        for (Seed.Poi p : sorted) {
            if (out.size() >= 10 || (out.size() >= 5 && Seed.distanceKm(lat, lon, p.lat(), p.lon()) > 50)) break;
            out.add(Views.searchPoi(p, fav.contains("PointOfInterest:" + p.id())));
        }
        return results(out);
    }

    /** Cities whose postal code starts with the query or whose name matches it. */
    private static Object cities(Store st, Req r) {
        String q = fold(r.query.get("query"));
        JsonArray a = new JsonArray();
        if (!q.isEmpty()) {
            st.seed.cities.stream()
                    .filter(c -> String.valueOf(c.zip()).startsWith(q) || rank(q, c.name()) >= 0)
                    .sorted(Comparator.comparingInt(Seed.City::zip))
                    .forEach(c -> {
                        JsonObject o = new JsonObject();
                        o.addProperty("zip_value", c.zip());
                        Views.addLanguages(o, c.name(), null, c.canton(), false);
                        a.add(o);
                    });
        }
        JsonObject o = new JsonObject();
        o.add("results", a);
        return o;
    }
}
