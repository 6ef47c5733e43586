// Stand-in for the app's backend (test/dev only): personal alarms and their check against the forecasts.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubs.server.BackendStub.ApiError;
import stubs.server.BackendStub.Req;

/** v7/personal_alarms.json (GET, POST), v7/personal_alarms/{id}.json (GET, PATCH, DELETE), v7/personal_alarms/{id}/check.json. */
final class PersonalAlarmsApi {

    private static final String[] FORECAST_RANGES = {"precipitation_amount", "precipitation_probability", "temperature",
            "wind_speed_max", "wind_speed_mean", "insolation"};
    private static final String[] WATER_RANGES = {"temperature", "level", "discharge"};

    static void register(BackendStub s) {
        Store st = s.store;
        s.route("GET", "v7/personal_alarms.json", r -> ids(st, r));
        s.route("POST", "v7/personal_alarms.json", r -> create(st, r));
        s.route("GET", "v7/personal_alarms/{id}.json", r -> json(st, own(st, r)));
        s.route("PATCH", "v7/personal_alarms/{id}.json", r -> update(st, r));
        s.route("DELETE", "v7/personal_alarms/{id}.json", r -> delete(st, r));
        s.route("GET", "v7/personal_alarms/{id}/check.json", r -> check(st, r));
    }

    private static Store.PersonalAlarm own(Store st, Req r) {
        Store.PersonalAlarm p = st.personalAlarms.get(r.intGroup(0));
        if (p == null || !p.owner.equals(st.owner(r.requireDevice()))) throw new ApiError(404, "not_found");
        return p;
    }

    private static Object ids(Store st, Req r) {
        String owner = st.owner(r.requireDevice());
        List<Integer> ids = st.personalAlarms.values().stream().filter(p -> p.owner.equals(owner)).map(p -> p.id).toList();
        JsonObject o = new JsonObject();
        o.add("personal_alarm_ids", Views.ints(ids));
        return o;
    }

    private static JsonObject criterium(JsonObject data, String key) {
        JsonElement e = data.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static Seed.Station station(Store st, JsonObject c) {
        if (c == null || !c.has("water_measurement_station_id") || c.get("water_measurement_station_id").isJsonNull()) return null;
        Seed.Station s = st.seed.station(c.get("water_measurement_station_id").getAsInt());
        if (s == null) throw new ApiError(422, "validation_error");
        return s;
    }

    /** A title, known POIs and stations, and at least one criterium are required. */
    private static JsonObject validated(Store st, JsonObject body) {
        JsonElement e = body.get("personal_alarm");
        if (e == null || !e.isJsonObject()) throw new ApiError(422, "validation_error");
        JsonObject d = e.getAsJsonObject();
        String title = AccountApi.str(d, "title");
        if (title == null || title.isBlank()) throw new ApiError(422, "validation_error");
        JsonObject fc = criterium(d, "forecast_criterium");
        boolean any = false;
        if (fc != null && fc.has("point_of_interest_ids")) {
            for (JsonElement id : fc.getAsJsonArray("point_of_interest_ids")) {
                if (st.seed.poi(id.getAsInt()) == null) throw new ApiError(422, "validation_error");
                any = true;
            }
        }
        any |= station(st, criterium(d, "water_forecast_criterium")) != null;
        any |= station(st, criterium(d, "water_measurement_criterium")) != null;
        if (!any) throw new ApiError(422, "validation_error");
        return d;
    }

    private static Object create(Store st, Req r) {
        Store.PersonalAlarm p = new Store.PersonalAlarm();
        p.owner = st.owner(r.requireDevice());
        p.data = validated(st, r.json());
        p.id = st.newId("personal_alarm");
        st.personalAlarms.put(p.id, p);
        return json(st, p);
    }

    private static Object update(Store st, Req r) {
        Store.PersonalAlarm p = own(st, r);
        p.data = validated(st, r.json());
        p.triggered = null;
        p.lastCheck = null;
        return json(st, p);
    }

    private static Object delete(Store st, Req r) {
        Store.PersonalAlarm p = own(st, r);
        st.personalAlarms.remove(p.id);
        st.favourites.values().removeIf(f -> f.entity_type.equals("PersonalAlarm") && f.entity_id == p.id);
        return BackendStub.ok();
    }

    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) if (from.has(k) && !from.get(k).isJsonNull()) to.add(k, from.get(k));
    }

    private static JsonObject stationJson(Seed.Station s) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id());
        Views.addNames(o, s.name());
        return o;
    }

    /** The PersonalAlarm shape, with the results of the last check (if any). */
    static JsonObject json(Store st, Store.PersonalAlarm p) {
        JsonObject d = p.data, o = new JsonObject();
        o.addProperty("id", p.id);
        copy(d, o, "title", "enabled", "push", "run_time", "run_type", "pre_inspection_days", "check_time_begin",
                "check_time_end", "check_weekdays", "satisfy_whole_period");
        o.addProperty("time_zone", "Europe/Zurich");
        o.addProperty("triggered", Boolean.TRUE.equals(p.triggered));
        JsonObject check = p.lastCheck;
        JsonObject fc = criterium(d, "forecast_criterium");
        if (fc != null && fc.has("point_of_interest_ids")) {
            JsonObject c = new JsonObject();
            c.addProperty("id", p.id * 10 + 1);
            copy(fc, c, "point_of_interest_ids", "weather_conditions", "wind_directions", "lunar_phases");
            for (String k : FORECAST_RANGES) copy(fc, c, k + "_begin", k + "_end");
            JsonArray pois = new JsonArray();
            for (JsonElement id : fc.getAsJsonArray("point_of_interest_ids")) pois.add(Views.poiBase(st.seed.poi(id.getAsInt())));
            c.add("points_of_interest", pois);
            if (check != null) c.add("match_details", check.get("forecast"));
            o.add("forecast_criterium", c);
        }
        String[][] water = {{"water_forecast_criterium", "water_forecast", "2"}, {"water_measurement_criterium", "water_measurement", "3"}};
        for (String[] w : water) {
            JsonObject wc = criterium(d, w[0]);
            Seed.Station s = station(st, wc);
            if (s == null) continue;
            JsonObject c = new JsonObject();
            c.addProperty("id", p.id * 10 + Integer.parseInt(w[2]));
            c.add("water_measurement_station", stationJson(s));
            for (String k : WATER_RANGES) copy(wc, c, k + "_begin", k + "_end");
            c.addProperty("kind", s.kind());
            if (check != null) c.add("match_details", check.get(w[1]));
            o.add(w[0], c);
        }
        if (check != null) {
            JsonArray all = new JsonArray();
            for (String k : new String[]{"forecast", "water_forecast", "water_measurement"}) {
                if (check.has(k)) all.addAll(check.getAsJsonArray(k));
            }
            o.add("match_details", all);
        }
        return o;
    }

    private static boolean inRange(JsonObject c, String key, double value) {
        JsonElement b = c.get(key + "_begin"), e = c.get(key + "_end");
        if (b != null && !b.isJsonNull() && value < b.getAsDouble()) return false;
        return e == null || e.isJsonNull() || value <= e.getAsDouble();
    }

    private static boolean listed(JsonObject c, String key, String value) {
        JsonElement a = c.get(key);
        if (a == null || !a.isJsonArray() || a.getAsJsonArray().isEmpty()) return true;
        for (JsonElement x : a.getAsJsonArray()) if (x.getAsString().equalsIgnoreCase(value)) return true;
        return false;
    }

    private static boolean hourMatches(JsonObject c, Weather.Hour h) {
        return inRange(c, "temperature", h.temp()) && inRange(c, "precipitation_amount", h.precipMm())
                && inRange(c, "precipitation_probability", h.precipProb()) && inRange(c, "wind_speed_max", h.windMax())
                && inRange(c, "wind_speed_mean", h.windMean()) && inRange(c, "insolation", h.sun())
                && listed(c, "wind_directions", h.windName()) && listed(c, "weather_conditions", h.condition())
                && listed(c, "lunar_phases", Weather.lunarPhase(h.time().toEpochMilli()));
    }

    /** The days to check: today plus each pre-inspection day (0 same day, 1 the day after; default both), limited to the check weekdays. */
    private static List<LocalDate> days(JsonObject d) {
        List<Integer> offsets = new ArrayList<>();
        if (d.has("pre_inspection_days") && d.get("pre_inspection_days").isJsonArray()) {
            for (JsonElement e : d.getAsJsonArray("pre_inspection_days")) offsets.add(e.getAsInt());
        }
        if (offsets.isEmpty()) offsets = List.of(0, 1);
        List<Integer> weekdays = new ArrayList<>();
        if (d.has("check_weekdays") && d.get("check_weekdays").isJsonArray()) {
            for (JsonElement e : d.getAsJsonArray("check_weekdays")) weekdays.add(e.getAsInt());
        }
        LocalDate today = LocalDate.now(Weather.ZONE);
        List<LocalDate> out = new ArrayList<>();
        for (int off : offsets) {
            LocalDate day = today.plusDays(off);
            DayOfWeek dow = day.getDayOfWeek();
            // the app numbers weekdays 0 (Monday) to 6 (Sunday)
            if ((weekdays.isEmpty() || weekdays.contains(dow.getValue() - 1)) && !out.contains(day)) out.add(day);
        }
        return out;
    }

    private static LocalTime time(JsonObject d, String key, LocalTime dflt) {
        String s = AccountApi.str(d, key);
        try {
            return s == null || s.isBlank() ? dflt : LocalTime.parse(s.length() == 5 ? s : s.substring(0, 5));
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static JsonObject match(Instant day, Instant from, Instant to) {
        JsonObject m = new JsonObject();
        m.addProperty("date", BackendStub.formatDate(Date.from(day)));
        if (from != null) m.addProperty("time_begin", BackendStub.formatDate(Date.from(from)));
        if (to != null) m.addProperty("time_end", BackendStub.formatDate(Date.from(to)));
        long ref = (from != null ? from : day).toEpochMilli();
        JsonObject moon = new JsonObject();
        moon.addProperty("lunar_phase", Weather.lunarPhase(ref));
        Date ev = Weather.lunarEvent(day.toEpochMilli(), day.toEpochMilli() + 86_400_000L);
        if (ev != null) moon.addProperty("exact_time", BackendStub.formatDate(ev));
        m.add("moon", moon);
        return m;
    }

    /**
     * Evaluates every criterium of the alarm on its check days and window: the forecast hours of each
     * POI (all hours when satisfy_whole_period, else any), the daily water temperature forecast and the
     * current measurements. Triggered when every criterium found a match.
     */
    private static Object check(Store st, Req r) {
        Store.PersonalAlarm p = own(st, r);
        JsonObject d = p.data, result = new JsonObject();
        boolean triggered = true;
        List<LocalDate> days = days(d);
        LocalTime begin = time(d, "check_time_begin", LocalTime.MIN), end = time(d, "check_time_end", LocalTime.of(23, 59));
        boolean whole = d.has("satisfy_whole_period") && d.get("satisfy_whole_period").getAsBoolean();
        JsonObject fc = criterium(d, "forecast_criterium");
        if (fc != null && fc.has("point_of_interest_ids") && !fc.getAsJsonArray("point_of_interest_ids").isEmpty()) {
            JsonArray matches = new JsonArray();
            for (JsonElement id : fc.getAsJsonArray("point_of_interest_ids")) {
                Seed.Poi poi = st.seed.poi(id.getAsInt());
                for (LocalDate day : days) {
                    Instant dayStart = day.atStartOfDay(Weather.ZONE).toInstant();
                    Instant first = null, last = null;
                    boolean all = true;
                    for (Weather.Hour h : Weather.hours(poi.lat(), poi.lon(), poi.altitude(), dayStart, 24)) {
                        LocalTime lt = h.time().atZone(Weather.ZONE).toLocalTime();
                        if (lt.isBefore(begin) || lt.isAfter(end)) continue;
                        if (hourMatches(fc, h)) {
                            if (first == null) first = h.time();
                            last = h.time().plusSeconds(3600);
                        } else {
                            all = false;
                        }
                    }
                    if (first != null && (!whole || all)) matches.add(match(dayStart, first, last));
                }
            }
            result.add("forecast", matches);
            triggered &= !matches.isEmpty();
        }
        JsonObject wf = criterium(d, "water_forecast_criterium");
        Seed.Station ws = station(st, wf);
        if (ws != null) {
            JsonArray matches = new JsonArray();
            JsonArray fcs = Weather.waterForecasts(ws, 7);
            for (JsonElement e : fcs) {
                JsonObject f = e.getAsJsonObject();
                Instant day = BackendStub.parseDate(f.get("date").getAsString()).toInstant();
                boolean checked = days.contains(day.atZone(Weather.ZONE).toLocalDate());
                if (checked && inRange(wf, "temperature", f.get("temperature").getAsDouble())) matches.add(match(day, null, null));
            }
            result.add("water_forecast", matches);
            triggered &= !matches.isEmpty();
        }
        JsonObject wm = criterium(d, "water_measurement_criterium");
        Seed.Station ms = station(st, wm);
        if (ms != null) {
            JsonArray matches = new JsonArray();
            boolean ok = true;
            Instant at = null;
            String[][] map = {{"temperature", "watertemperature"}, {"level", "waterlevel_meter_above_seelevel"}, {"discharge", "discharge_m3_per_second"}};
            for (String[] m : map) {
                if (!Weather.waterTypes(ms).contains(m[1])) {
                    ok &= !wm.has(m[0] + "_begin") && !wm.has(m[0] + "_end");
                    continue;
                }
                JsonObject meas = Weather.measurement(ms, m[1]);
                at = BackendStub.parseDate(meas.get("measured_at").getAsString()).toInstant();
                ok &= inRange(wm, m[0], meas.get("value_current").getAsDouble());
            }
            if (ok && at != null) matches.add(match(LocalDate.now(Weather.ZONE).atStartOfDay(Weather.ZONE).toInstant(), at, null));
            result.add("water_measurement", matches);
            triggered &= !matches.isEmpty();
        }
        boolean enabled = !d.has("enabled") || d.get("enabled").getAsBoolean();
        p.triggered = enabled && triggered;
        p.lastCheck = result;
        return json(st, p);
    }
}
