// Stand-in for the app's backend (test/dev only): map geojson, frames, forecast maps and rendered images.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Instant;
import java.util.Date;

import javax.imageio.ImageIO;

import stubs.server.BackendStub.ApiError;
import stubs.server.BackendStub.Req;

/**
 * v7/maps/meteo.geojson, v8/maps/{flood,forest_fire}.geojson, v7/maps/{lightning,precipitation}[_test].json,
 * v7/maps/forecasts_{detailed,sparse}.json, v8/maps/{type}/tiles/{mode}/android.png and the images the
 * JSON links to (frames, livecam shots, event pictures).
 */
final class MapsApi {

    private static final double W = 5.9, E = 10.55, S = 45.8, N = 47.85;

    static void register(BackendStub s) {
        Store st = s.store;
        s.route("GET", "v7/maps/meteo.geojson", r -> geojson(st, "meteo"));
        s.route("GET", "v8/maps/flood.geojson", r -> geojson(st, "flood"));
        s.route("GET", "v8/maps/forest_fire.geojson", r -> geojson(st, "fire"));
        s.route("GET", "v7/maps/lightning.json", r -> frames(r, "lightning", false));
        s.route("GET", "v7/maps/precipitation.json", r -> frames(r, "precipitation", false));
        s.route("GET", "v7/maps/lightning_test.json", r -> frames(r, "lightning", true));
        s.route("GET", "v7/maps/precipitation_test.json", r -> frames(r, "precipitation", true));
        s.route("GET", "v7/maps/forecasts_detailed.json", r -> forecastMap(st, new int[]{7, 8, 9}, 5));
        s.route("GET", "v7/maps/forecasts_sparse.json", r -> forecastMap(st, new int[]{7}, 3));
        s.route("GET", "v8/maps/{type}/tiles/{mode}/android.png", r -> tile(st, r));
        s.route("GET", "v7/maps/frames/{type}/{time}.png", r -> frameImage(r));
        s.route("GET", "v8/livecams/{id}/{size}.png", r -> livecamImage(st, r));
        s.route("GET", "v8/events/{id}/image.png", r -> eventImage(st, r));
    }

    private static Level levels(Store st) {
        return new Level(st);
    }

    /** Highest level of the currently valid alarms per region. */
    private record Level(Store st) {
        int of(Seed.Region r) {
            long now = System.currentTimeMillis();
            int max = 0;
            for (Seed.AlarmDef a : st.seed.alarms) {
                if (a.regionId() == r.id() && a.validFrom().getTime() <= now && a.validTo().getTime() > now) max = Math.max(max, a.level());
            }
            return max;
        }
    }

    private static Object geojson(Store st, String type) {
        JsonArray features = new JsonArray();
        Level lv = levels(st);
        for (Seed.Region r : st.seed.regions) {
            if (!r.type().equals(type)) continue;
            JsonObject f = new JsonObject();
            f.addProperty("type", "Feature");
            if (type.equals("flood")) f.addProperty("id", String.valueOf(r.id()));
            JsonObject geom = new JsonObject();
            geom.addProperty("type", "Polygon");
            JsonArray ring = new JsonArray();
            for (int i = 0; i <= r.polygon().length; i++) {
                double[] p = r.polygon()[i % r.polygon().length];
                JsonArray pt = new JsonArray();
                pt.add(p[0]);
                pt.add(p[1]);
                ring.add(pt);
            }
            JsonArray rings = new JsonArray();
            rings.add(ring);
            geom.add("coordinates", rings);
            f.add("geometry", geom);
            JsonObject props = new JsonObject();
            JsonObject center = new JsonObject();
            center.addProperty("lat", r.center()[0]);
            center.addProperty("long", r.center()[1]);
            switch (type) {
                case "meteo" -> {
                    props.addProperty("srf_id", r.id());
                    Views.addNames(props, r.name());
                }
                case "flood" -> {
                    props.addProperty("bafu_id", r.id());
                    props.addProperty("w-type", r.waterType());
                    for (String l : Seed.LANGS) props.addProperty(l, r.name().get(l));
                }
                default -> {
                    props.addProperty("region_id", r.id());
                    props.addProperty("canton", r.cantons()[0]);
                    props.addProperty("level", Math.max(1, lv.of(r)));
                    Seed.AlarmDef a = st.seed.alarms.stream().filter(x -> x.regionId() == r.id()).findFirst().orElse(null);
                    props.addProperty("valid_from", BackendStub.formatDate(a != null ? a.validFrom() : st.seed.builtAt));
                    for (String l : Seed.LANGS) {
                        JsonObject fp = new JsonObject();
                        fp.addProperty("region_name", r.name().get(l));
                        if (a != null) {
                            fp.addProperty("danger_title", a.title().get(l));
                            fp.addProperty("prevention_tips_short_title", a.text().get(l));
                            fp.addProperty("prevention_tips_description", a.text().get(l));
                        }
                        props.add(l, fp);
                    }
                }
            }
            props.add("center", center);
            f.add("properties", props);
            features.add(f);
        }
        JsonObject o = new JsonObject();
        o.addProperty("type", "FeatureCollection");
        o.add("features", features);
        return new BackendStub.Resp(200, "application/geo+json", o.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static JsonObject frame(Req r, String type, long t, String category, String term, String interval, boolean test) {
        JsonObject f = new JsonObject();
        f.addProperty("time", BackendStub.formatDate(new Date(t)));
        String url = r.baseUrl + "/v7/maps/frames/" + type + "/" + t + ".png" + (test ? "?test=1" : "");
        f.addProperty("url", url);
        f.addProperty("high_res_png", url + (test ? "&" : "?") + "res=high");
        f.addProperty("frame_type", type);
        f.addProperty("category", category);
        f.addProperty("term", term);
        f.addProperty("interval", interval);
        return f;
    }

    /**
     * Lightning: the last hour in 5-minute steps. Precipitation: the last 2 hours (10 min, historic),
     * the next 3 hours (10 min, short-term forecast) and hourly up to +24 h (long-term forecast).
     */
    private static Object frames(Req r, String type, boolean test) {
        long now = System.currentTimeMillis();
        JsonArray a = new JsonArray();
        if (type.equals("lightning")) {
            long base = now - now % 300_000;
            for (int i = 11; i >= 0; i--) a.add(frame(r, type, base - i * 300_000L, "historic", "short-term", "normal", test));
        } else {
            long base = now - now % 600_000;
            for (int i = 12; i >= 0; i--) a.add(frame(r, type, base - i * 600_000L, "historic", "short-term", "normal", test));
            for (int i = 1; i <= 18; i++) a.add(frame(r, type, base + i * 600_000L, "forecast", "short-term", "detailed", test));
            long hour = now - now % 3_600_000 + 3 * 3_600_000L;
            for (int i = 1; i <= 21; i++) a.add(frame(r, type, hour + i * 3_600_000L, "forecast", "long-term", "normal", test));
        }
        JsonObject o = new JsonObject();
        o.add("frames", a);
        return o;
    }

    /** Towns with a postal code show from zoom 7, peaks and passes from 8, the rest from 9. */
    private static int minZoom(Seed.Poi p) {
        if (p.international()) return 9;
        if (p.kind().equals("town")) return 7;
        return p.kind().equals("town_section") || p.kind().equals("zoo") ? 9 : 8;
    }

    private static Object forecastMap(Store st, int[] zooms, int days) {
        JsonArray levels = new JsonArray();
        for (int z : zooms) {
            JsonArray pois = new JsonArray();
            for (Seed.Poi p : st.seed.pois) {
                if (minZoom(p) > z) continue;
                JsonObject lf = new JsonObject();
                lf.addProperty("id", p.id());
                lf.addProperty("kind", p.kind());
                lf.add("day_forecasts", Weather.days(p.lat(), p.lon(), p.altitude(), 0, days));
                lf.addProperty("lat", p.lat());
                lf.addProperty("long", p.lon());
                Views.addLanguages(lf, p.name(), p.parent(), p.canton(), p.international());
                lf.addProperty("canton", p.canton());
                pois.add(lf);
            }
            JsonObject level = new JsonObject();
            // the app's forecast levels run 1..5 (ForecastMapFragment.calculateCurrentZoomLevel): map zoom 7 is level 1
            level.addProperty("zoom_level", z - 6);
            level.add("pois", pois);
            levels.add(level);
        }
        JsonObject o = new JsonObject();
        o.add("levels", levels);
        return o;
    }

    // ---- images ----

    static BackendStub.Resp png(BufferedImage img) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", bos);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new BackendStub.Resp(200, "image/png", bos.toByteArray());
    }

    private static Polygon shape(Seed.Region r, int w, int h) {
        Polygon poly = new Polygon();
        for (double[] p : r.polygon()) poly.addPoint((int) ((p[0] - W) / (E - W) * w), (int) ((N - p[1]) / (N - S) * h));
        return poly;
    }

    private static final Color[] LEVEL = {new Color(0x9E, 0xD3, 0x8A), new Color(0xC8, 0xE6, 0x6B), new Color(0xFF, 0xE0, 0x3C),
            new Color(0xFF, 0x9A, 0x1F), new Color(0xE5, 0x2B, 0x2B), new Color(0x8E, 0x1B, 0x6B)};

    /** The dashboard tile: the regions of the map type, coloured by their current alarm level. */
    private static Object tile(Store st, Req r) {
        String type = switch (r.groups[0]) {
            case "meteo" -> "meteo";
            case "flood" -> "flood";
            case "fire" -> "fire";
            default -> throw new ApiError(404, "not_found");
        };
        boolean dark = r.groups[1].equals("dark");
        int w = 480, h = 240;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(dark ? new Color(0x20, 0x24, 0x28) : new Color(0xF2, 0xF2, 0xEE));
        g.fillRect(0, 0, w, h);
        Level lv = levels(st);
        for (Seed.Region reg : st.seed.regions) {
            if (!reg.type().equals(type)) continue;
            Polygon poly = shape(reg, w, h);
            g.setColor(LEVEL[Math.min(lv.of(reg), LEVEL.length - 1)]);
            g.fillPolygon(poly);
            g.setColor(dark ? Color.LIGHT_GRAY : Color.DARK_GRAY);
            g.drawPolygon(poly);
        }
        g.dispose();
        return png(img);
    }

    /** A precipitation (blue, mm/h) or lightning (yellow, thunder cells) overlay over Switzerland at the frame time. */
    private static Object frameImage(Req r) {
        long t;
        try {
            t = Long.parseLong(r.groups[1]);
        } catch (NumberFormatException e) {
            throw new ApiError(404, "not_found");
        }
        boolean lightning = r.groups[0].equals("lightning");
        if (!lightning && !r.groups[0].equals("precipitation")) throw new ApiError(404, "not_found");
        int scale = "high".equals(r.query.get("res")) ? 2 : 1, w = 96 * scale, h = 42 * scale;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Instant at = Instant.ofEpochMilli(t);
        for (int y = 0; y < h; y += 2) {
            for (int x = 0; x < w; x += 2) {
                double lat = N - (y + 1.0) / h * (N - S), lon = W + (x + 1.0) / w * (E - W);
                Weather.Hour wh = Weather.hour(lat, lon, 500, at);
                int argb = 0;
                if (lightning && wh.symbol() == 8) argb = 0xE0FFD000;
                else if (!lightning && wh.precipMm() > 0) argb = ((int) Math.min(255, 90 + wh.precipMm() * 40) << 24) | 0x2060FF;
                for (int dy = 0; dy < 2 && y + dy < h; dy++) for (int dx = 0; dx < 2 && x + dx < w; dx++) img.setRGB(x + dx, y + dy, argb);
            }
        }
        return png(img);
    }

    /** The livecam shot: a sky coloured by the current sun and clouds at the POI over a mountain line. */
    private static Object livecamImage(Store st, Req r) {
        Seed.Livecam cam = st.seed.livecams.stream().filter(c -> c.id() == r.intGroup(0)).findFirst().orElse(null);
        if (cam == null) throw new ApiError(404, "not_found");
        int h = switch (r.groups[1]) {
            case "xsmall" -> 90;
            case "small" -> 180;
            case "medium" -> 360;
            case "large" -> 540;
            case "xlarge" -> 720;
            case "full" -> 1080;
            default -> throw new ApiError(404, "not_found");
        };
        Seed.Poi p = st.seed.poi(cam.poiId());
        Weather.Hour wh = Weather.hour(p.lat(), p.lon(), p.altitude(), Instant.now());
        double[] sun = Weather.sunTimes(p.lat(), p.lon(), java.time.LocalDate.now(Weather.ZONE));
        double nowH = System.currentTimeMillis() / 3_600_000.0;
        boolean day = nowH > sun[0] && nowH < sun[1];
        float bright = day ? (float) (0.9 - 0.5 * wh.cloud()) : 0.15f;
        int w = h * 16 / 9;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor(0.58f, (float) (0.6 * (1 - wh.cloud())), bright));
        g.fillRect(0, 0, w, h);
        Polygon ridge = new Polygon();
        ridge.addPoint(0, h);
        for (int x = 0; x <= w; x += Math.max(1, w / 24)) ridge.addPoint(x, (int) (h * (0.55 + 0.15 * Math.sin(x * 7.0 / w + cam.id()))));
        ridge.addPoint(w, h);
        g.setColor(new Color(0x3B, 0x4A, 0x3A).brighter());
        g.fillPolygon(ridge);
        g.dispose();
        return png(img);
    }

    private static Object eventImage(Store st, Req r) {
        Seed.Event e = st.seed.event(r.intGroup(0));
        if (e == null) throw new ApiError(404, "not_found");
        int w = "small".equals(r.query.get("size")) ? 160 : 640, h = w * 9 / 16;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((e.id() % 10) / 10f, 0.5f, 0.8f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.drawString(e.title().de(), w / 20, h / 2);
        g.dispose();
        return png(img);
    }
}
