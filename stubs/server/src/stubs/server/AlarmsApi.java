// Stand-in for the app's backend (test/dev only): alarms, events, livecams, water stations and text forecasts.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import stubs.server.BackendStub.ApiError;
import stubs.server.BackendStub.Req;

/**
 * v7/alarms/{meteo-and-hail,flood,forest_fire}.json, v7/alarms/info/{group}.json, v7/events/{id}.json,
 * v8/maps/livecams.json, v7/water_measurement_stations[/{id}].json, v8/texts/forecast_outlook.json.
 */
final class AlarmsApi {

    static void register(BackendStub s) {
        Store st = s.store;
        s.route("GET", "v7/alarms/meteo-and-hail.json", r -> alarms(st, "meteo", "meteo_alarms", -1));
        s.route("GET", "v7/alarms/flood.json", r -> alarms(st, "flood", "flood_alarms", -1));
        s.route("GET", "v7/alarms/forest_fire.json", r -> alarms(st, "fire", "forest_fire_alarms", -1));
        s.route("GET", "v7/alarms/info/{group}.json", r -> alarms(st, "info", "info_alarms", r.intGroup(0)));
        s.route("GET", "v7/events/{id}.json", r -> event(st, r));
        s.route("GET", "v8/maps/livecams.json", r -> livecams(st, r));
        s.route("GET", "v7/water_measurement_stations.json", r -> stations(st));
        s.route("GET", "v7/water_measurement_stations/{id}.json", r -> station(st, r));
        s.route("GET", "v8/texts/forecast_outlook.json", r -> textForecast(st));
    }

    /** Alarms of one kind that have not expired; info alarms only for the user group asked for. */
    private static Object alarms(Store st, String kind, String key, int group) {
        long now = System.currentTimeMillis();
        JsonArray a = new JsonArray();
        for (Seed.AlarmDef d : st.seed.alarms) {
            if (!d.kind().equals(kind) || d.validTo().getTime() <= now) continue;
            if (d.groups() != null && java.util.Arrays.stream(d.groups()).noneMatch(g -> g == group)) continue;
            a.add(Views.alarm(st.seed, d));
        }
        JsonObject o = new JsonObject();
        for (String k : new String[]{"meteo_alarms", "flood_alarms", "info_alarms", "forest_fire_alarms"}) {
            o.add(k, k.equals(key) ? a : new JsonArray());
        }
        return o;
    }

    private static Object event(Store st, Req r) {
        Seed.Event e = st.seed.event(r.intGroup(0));
        if (e == null) throw new ApiError(404, "not_found");
        return Views.event(st.seed, e, r.baseUrl);
    }

    private static Object livecams(Store st, Req r) {
        JsonArray a = new JsonArray();
        for (Seed.Livecam c : st.seed.livecams) a.add(Views.livecam(st.seed, c, r.baseUrl));
        JsonObject o = new JsonObject();
        o.add("livecams", a);
        return o;
    }

    private static Object stations(Store st) {
        JsonArray a = new JsonArray();
        for (Seed.Station s : st.seed.stations) a.add(Views.station(st.seed, s, false));
        JsonObject o = new JsonObject();
        o.add("water_measurement_stations", a);
        return o;
    }

    private static Object station(Store st, Req r) {
        Seed.Station s = st.seed.station(r.intGroup(0));
        if (s == null) throw new ApiError(404, "not_found");
        return Views.station(st.seed, s, true);
    }

    // ---- text forecast ----

    private static final Seed.Names DAY0 = new Seed.Names("Heute", "Aujourd'hui", "Oggi", "Today");
    private static final Seed.Names DAY1 = new Seed.Names("Morgen", "Demain", "Domani", "Tomorrow");

    private static String mood(String mood, String l) {
        return (switch (mood) {
            case "sunny" -> new Seed.Names("sonnig", "ensoleillé", "soleggiato", "sunny");
            case "cloudy" -> new Seed.Names("bewölkt", "nuageux", "nuvoloso", "cloudy");
            case "snowy" -> new Seed.Names("Schneefall", "chutes de neige", "nevicate", "snowfall");
            default -> new Seed.Names("Regen", "pluie", "pioggia", "rain");
        }).get(l);
    }

    private static String dayText(JsonObject d, String dayLabel, String l) {
        String range = switch (l) {
            case "fr" -> "%d à %d degrés, risque de précipitations %d %%";
            case "it" -> "da %d a %d gradi, probabilità di precipitazioni %d %%";
            case "en" -> "%d to %d degrees, chance of precipitation %d %%";
            default -> "%d bis %d Grad, Niederschlagsrisiko %d %%";
        };
        return dayLabel + ": " + mood(d.get("mood").getAsString(), l) + ", " + String.format(range,
                d.get("temperature_min").getAsInt(), d.get("temperature_max").getAsInt(), d.get("precipitation_probability").getAsInt()) + ".";
    }

    /** Texts per region written from the day forecasts of Zürich (north), Geneva (west) and Lugano (south). */
    private static JsonObject outlook(Store st, int fromDay, int days, Seed.Names title) {
        JsonObject o = new JsonObject();
        o.addProperty("last_update", BackendStub.formatDate(Date.from(Instant.now().truncatedTo(ChronoUnit.HOURS))));
        String[] regions = {"north", "west", "south"};
        int[] pois = {1, 4, 5};
        for (int i = 0; i < 3; i++) {
            Seed.Poi p = st.seed.poi(pois[i]);
            JsonArray ds = Weather.days(p.lat(), p.lon(), p.altitude(), fromDay, days);
            JsonObject region = new JsonObject();
            for (String l : new String[]{"de", "fr", "it"}) {
                StringBuilder text = new StringBuilder();
                for (int d = 0; d < ds.size(); d++) {
                    LocalDate date = LocalDate.now(Weather.ZONE).plusDays(fromDay + d);
                    String label = fromDay + d == 0 ? DAY0.get(l) : fromDay + d == 1 ? DAY1.get(l)
                            : date.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.forLanguageTag(l));
                    label = Character.toUpperCase(label.charAt(0)) + label.substring(1);
                    if (text.length() > 0) text.append(' ');
                    text.append(dayText(ds.get(d).getAsJsonObject(), label, l));
                }
                JsonObject item = new JsonObject();
                item.addProperty("title", title.get(l) + " – " + p.name().get(l));
                item.addProperty("text", text.toString());
                region.add(l, item);
            }
            o.add(regions[i], region);
        }
        return o;
    }

    private static Object textForecast(Store st) {
        JsonObject o = new JsonObject();
        o.add("forecast", outlook(st, 0, 2, new Seed.Names("Prognose", "Prévisions", "Previsioni", "Forecast")));
        o.add("outlook", outlook(st, 2, 3, new Seed.Names("Aussichten", "Tendance", "Tendenza", "Outlook")));
        return o;
    }
}
