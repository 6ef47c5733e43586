// Stand-in for the app's backend (test/dev only): a small deterministic weather model for its forecasts.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Computes forecasts and measurements from place (lat, lon, altitude), time and a day-by-day
 * weather pattern derived from a hash, so every caller sees the same numbers for the same hour.
 */
final class Weather {

    static final ZoneId ZONE = ZoneId.of("Europe/Zurich");
    private static final String[] DIRS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
    private static final double SYNODIC = 29.530588853;
    private static final long NEW_MOON_REF = 947182440000L; // 2000-01-06T18:14Z

    /** One hour of weather at a place. */
    record Hour(Instant time, double temp, int precipProb, double precipMm, int windMax, int windMean, int windDir,
                double cloud, double sun) {
        String windName() {
            return DIRS[(int) Math.round(windDir / 45.0) % 8];
        }

        int symbol() {
            if (precipProb >= 50) return temp < 1 ? 7 : (cloud > 0.93 ? 8 : 6);
            if (precipProb >= 30) return 5;
            return cloud < 0.25 ? 1 : cloud < 0.45 ? 2 : cloud < 0.65 ? 3 : 4;
        }

        String condition() {
            if (symbol() == 8) return "thunderstorm";
            if (cloud > 0.55 && precipProb < 30 && temp < 8) return "fog";
            return cloud < 0.3 ? "clear_sky" : "";
        }

        String mood() {
            int s = symbol();
            return s == 7 ? "snowy" : s >= 5 ? "rainy" : s >= 3 ? "cloudy" : "sunny";
        }
    }

    private static double noise(long a, long b) {
        long h = a * 0x9E3779B97F4A7C15L + b * 0xC2B2AE3D27D4EB4FL + 0x165667B19E3779F9L;
        h ^= h >>> 33;
        h *= 0xFF51AFD7ED558CCDL;
        h ^= h >>> 33;
        return (h >>> 11) / (double) (1L << 53);
    }

    /** Areas of about 50 km share a weather pattern. */
    private static long area(double lat, double lon) {
        return Math.round(lat * 2) * 1000 + Math.round(lon * 2);
    }

    static Hour hour(double lat, double lon, int alt, Instant t) {
        ZonedDateTime z = t.atZone(ZONE);
        long day = z.toLocalDate().toEpochDay();
        double frac = (z.getHour() + z.getMinute() / 60.0) / 24.0;
        long a = area(lat, lon);
        double cloud = noise(a, day) * (1 - frac) + noise(a, day + 1) * frac;
        double anomaly = (noise(a, day + 5000) - 0.5) * 6 * (1 - frac) + (noise(a, day + 5001) - 0.5) * 6 * frac;
        int doy = z.getDayOfYear();
        double seasonal = 9 - 9.5 * Math.cos(2 * Math.PI * (doy - 20) / 365.0);
        double diurnal = 4.5 * Math.sin(2 * Math.PI * (z.getHour() - 9) / 24.0) * (1 - 0.6 * cloud);
        double temp = seasonal + diurnal + anomaly - 0.0065 * (alt - 400);
        int prob = (int) Math.max(0, Math.min(100, Math.round((cloud - 0.45) / 0.55 * 10) * 10));
        double mm = prob >= 50 ? Math.round((cloud - 0.6) * 20 + noise(a, day + 77) * 2) / 10.0 : 0;
        int windMax = (int) Math.round(5 + noise(a, day + 300) * 35 + alt / 100.0 + cloud * 10);
        int windDir = (int) Math.round(noise(a, day + 400) * 359);
        double[] sun = sunTimes(lat, lon, z.toLocalDate());
        double h = t.getEpochSecond() / 3600.0;
        double sunFrac = (h > sun[0] && h < sun[1]) ? Math.max(0, 1 - cloud * 1.2) : 0;
        return new Hour(t, temp, prob, Math.max(0, mm), windMax, windMax * 6 / 10, windDir, cloud, sunFrac);
    }

    /** Sunrise and sunset of a local date, in epoch hours (NOAA approximation). */
    static double[] sunTimes(double lat, double lon, LocalDate date) {
        int doy = date.getDayOfYear();
        double decl = Math.toRadians(23.44) * Math.sin(2 * Math.PI * (284 + doy) / 365.0);
        double b = 2 * Math.PI * (doy - 81) / 364.0;
        double eot = 9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b);
        double cosW = (Math.sin(Math.toRadians(-0.83)) - Math.sin(Math.toRadians(lat)) * Math.sin(decl))
                / (Math.cos(Math.toRadians(lat)) * Math.cos(decl));
        double w = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cosW))));
        double noonUtc = 12 - lon / 15 - eot / 60;
        double dayStart = date.toEpochDay() * 24.0;
        return new double[]{dayStart + noonUtc - w / 15, dayStart + noonUtc + w / 15};
    }

    static double moonAge(long epochMs) {
        double days = (epochMs - NEW_MOON_REF) / 86_400_000.0;
        return ((days % SYNODIC) + SYNODIC) % SYNODIC;
    }

    static String lunarPhase(long epochMs) {
        double age = moonAge(epochMs);
        if (age < 1 || age > SYNODIC - 1) return "new_moon";
        if (Math.abs(age - SYNODIC / 2) < 1) return "full_moon";
        return age < SYNODIC / 2 ? "waxing" : "waning";
    }

    /** The instant of a new or full moon within [from, to), or null. */
    static Date lunarEvent(long from, long to) {
        double synMs = SYNODIC * 86_400_000.0;
        for (double offset : new double[]{0, 0.5}) {
            double k = Math.ceil((from - NEW_MOON_REF) / synMs - offset);
            long t = (long) (NEW_MOON_REF + (k + offset) * synMs);
            if (t >= from && t < to) return new Date(t);
        }
        return null;
    }

    static List<Hour> hours(double lat, double lon, int alt, Instant from, int count) {
        List<Hour> out = new ArrayList<>();
        Instant start = from.truncatedTo(java.time.temporal.ChronoUnit.HOURS);
        for (int i = 0; i < count; i++) out.add(hour(lat, lon, alt, start.plusSeconds(3600L * i)));
        return out;
    }

    static JsonObject hourJson(Hour h) {
        JsonObject o = new JsonObject();
        o.addProperty("valid_time", BackendStub.formatDate(Date.from(h.time())));
        o.addProperty("temperature", (int) Math.round(h.temp()));
        o.addProperty("precipitation_probability", h.precipProb());
        o.addProperty("precipitation_amount", h.precipMm());
        o.addProperty("symbol_v2", h.symbol());
        o.addProperty("wind_speed_max", h.windMax());
        o.addProperty("wind_direction", h.windDir());
        o.addProperty("wind_direction_name", h.windName());
        o.addProperty("insolation", Math.round(h.sun() * 10) / 10.0);
        double v = h.windMean();
        if (h.temp() <= 10 && v > 4.8) {
            double wc = 13.12 + 0.6215 * h.temp() - 11.37 * Math.pow(v, 0.16) + 0.3965 * h.temp() * Math.pow(v, 0.16);
            o.addProperty("wind_chill_temperature", Math.round(wc * 10) / 10.0);
        }
        o.addProperty("mood", h.mood());
        o.add("mood_image", new JsonObject());
        return o;
    }

    /** A day summary computed over the 24 local hours of the date, dated its UTC midnight (the app takes a day by its UTC day). */
    static JsonObject dayJson(double lat, double lon, int alt, LocalDate date) {
        Instant start = date.atStartOfDay(ZONE).toInstant();
        List<Hour> hs = hours(lat, lon, alt, start, 24);
        double max = -99, min = 99, mm = 0, sun = 0;
        int prob = 0, wind = 0;
        for (Hour h : hs) {
            max = Math.max(max, h.temp());
            min = Math.min(min, h.temp());
            mm += h.precipMm();
            prob = Math.max(prob, h.precipProb());
            wind = Math.max(wind, h.windMax());
            sun += h.sun();
        }
        Hour noon = hs.get(13);
        JsonObject o = new JsonObject();
        o.addProperty("date", BackendStub.formatDate(Date.from(date.atStartOfDay(ZoneOffset.UTC).toInstant())));
        o.addProperty("temperature_max", (int) Math.round(max));
        o.addProperty("temperature_min", (int) Math.round(min));
        o.addProperty("temperature", (int) Math.round(noon.temp()));
        o.addProperty("precipitation_amount", Math.round(mm * 10) / 10.0);
        o.addProperty("precipitation_probability", prob);
        o.addProperty("symbol_v2", noon.symbol());
        o.addProperty("wind_speed_max", wind);
        o.addProperty("wind_direction", noon.windDir());
        o.addProperty("wind_direction_name", noon.windName());
        o.addProperty("insolation", Math.round(sun * 10) / 10.0);
        double[] st = sunTimes(lat, lon, date);
        o.addProperty("sunrise", BackendStub.formatDate(new Date((long) (st[0] * 3600_000))));
        o.addProperty("sunset", BackendStub.formatDate(new Date((long) (st[1] * 3600_000))));
        long noonMs = noon.time().toEpochMilli();
        o.addProperty("lunar_phase", lunarPhase(noonMs));
        o.addProperty("lunar_phase_percentage", (int) Math.round((1 - Math.cos(2 * Math.PI * moonAge(noonMs) / SYNODIC)) / 2 * 100));
        Date ev = lunarEvent(start.toEpochMilli(), start.plusSeconds(86400).toEpochMilli());
        if (ev != null) o.addProperty("lunar_phase_time", BackendStub.formatDate(ev));
        o.addProperty("mood", noon.mood());
        o.add("mood_image", new JsonObject());
        return o;
    }

    static JsonArray days(double lat, double lon, int alt, int fromDay, int count) {
        JsonArray a = new JsonArray();
        LocalDate today = LocalDate.now(ZONE);
        for (int i = 0; i < count; i++) a.add(dayJson(lat, lon, alt, today.plusDays(fromDay + i)));
        return a;
    }

    static JsonArray hourArray(double lat, double lon, int alt, int count) {
        JsonArray a = new JsonArray();
        for (Hour h : hours(lat, lon, alt, Instant.now(), count)) a.add(hourJson(h));
        return a;
    }

    // ---- water ----

    /** A measured value of a station at a time, for one of the app's value types. */
    static double water(Seed.Station s, String type, Instant t) {
        ZonedDateTime z = t.atZone(ZONE);
        double season = Math.sin(2 * Math.PI * (z.getDayOfYear() - 110) / 365.0);
        double hoursF = t.getEpochSecond() / 3600.0;
        long day = z.toLocalDate().toEpochDay();
        double wet = noise(area(s.lat(), s.lon()), day) * 0.5 + noise(area(s.lat(), s.lon()), day - 1) * 0.5;
        return switch (type) {
            case "watertemperature" -> s.baseTemp() + 7 * season + 0.6 * Math.sin(2 * Math.PI * (hoursF % 24 - 10) / 24);
            case "discharge_m3_per_second" -> s.baseDischarge() * (0.7 + 0.8 * wet + 0.2 * season);
            case "waterlevel_meter_above_seelevel" -> s.baseLevel() + (s.kind().equals("lake") ? 0.4 : 1.2) * (wet - 0.5) + 0.1 * season;
            default -> 0;
        };
    }

    static List<String> waterTypes(Seed.Station s) {
        return s.kind().equals("river")
                ? List.of("watertemperature", "discharge_m3_per_second", "waterlevel_meter_above_seelevel")
                : List.of("watertemperature", "waterlevel_meter_above_seelevel");
    }

    private static String fmt(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    /** Current value with the 24 h statistics, measured at the last full 10 minutes. */
    static JsonObject measurement(Seed.Station s, String type) {
        long now = Instant.now().getEpochSecond();
        Instant at = Instant.ofEpochSecond(now - now % 600);
        double cur = water(s, type, at), min = cur, max = cur, sum = 0;
        for (int i = 0; i < 24; i++) {
            double v = water(s, type, at.minusSeconds(3600L * i));
            min = Math.min(min, v);
            max = Math.max(max, v);
            sum += v;
        }
        double before = water(s, type, at.minusSeconds(86400));
        JsonObject o = new JsonObject();
        o.addProperty("measured_at", BackendStub.formatDate(Date.from(at)));
        o.addProperty("value_type", type);
        o.addProperty("value_current", fmt(cur));
        o.addProperty("value_before_24h", fmt(before));
        o.addProperty("value_delta_24h", fmt(cur - before));
        o.addProperty("value_max_24h", fmt(max));
        o.addProperty("value_min_24h", fmt(min));
        o.addProperty("value_mean_24h", fmt(sum / 24));
        return o;
    }

    /** Daily water temperature forecasts (temperature = mean water temperature of the day's local hours; date = its UTC midnight). */
    static JsonArray waterForecasts(Seed.Station s, int days) {
        JsonArray a = new JsonArray();
        LocalDate today = LocalDate.now(ZONE);
        for (int i = 0; i < days; i++) {
            Instant start = today.plusDays(i).atStartOfDay(ZONE).toInstant();
            double sum = 0;
            for (int h = 0; h < 24; h++) sum += water(s, "watertemperature", start.plusSeconds(3600L * h));
            JsonObject o = new JsonObject();
            o.addProperty("date", BackendStub.formatDate(Date.from(today.plusDays(i).atStartOfDay(ZoneOffset.UTC).toInstant())));
            o.addProperty("temperature", (int) Math.round(sum / 24));
            a.add(o);
        }
        return a;
    }
}
