// Stand-in for the app's backend (test/dev only): renders its data under the JSON keys the app's models read.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Date;
import java.util.List;

/** JSON shapes of PoiInfo, LanguageItem, WOLivecam, WOEvent, WaterMeasurementsResponse, Alarm & co. */
final class Views {

    private static final Seed.Names COUNTRY = new Seed.Names("Schweiz", "Suisse", "Svizzera", "Switzerland");
    private static final Seed.Names ITALY = new Seed.Names("Italien", "Italie", "Italia", "Italy");

    static JsonArray ints(Iterable<Integer> xs) {
        JsonArray a = new JsonArray();
        for (Integer x : xs) a.add(x);
        return a;
    }

    static JsonArray strings(Iterable<String> xs) {
        JsonArray a = new JsonArray();
        for (String x : xs) a.add(x);
        return a;
    }

    static JsonObject languageItem(Seed.Names name, Seed.Names parent, String canton, boolean international, String lang) {
        JsonObject o = new JsonObject();
        o.addProperty("label", name.get(lang));
        if (parent != null) o.addProperty("parent_label", parent.get(lang));
        o.addProperty("country_label", (international ? ITALY : COUNTRY).get(lang));
        if (canton != null && !canton.isEmpty()) {
            JsonObject geo = new JsonObject();
            geo.addProperty("adm1", Seed.cantonName(canton, lang));
            o.add("geo_subdivisions", geo);
        }
        return o;
    }

    static void addLanguages(JsonObject o, Seed.Names name, Seed.Names parent, String canton, boolean international) {
        for (String l : Seed.LANGS) o.add(l, languageItem(name, parent, canton, international, l));
    }

    /** Name objects ({name, article}) in de/fr/it/en, as RegionMeteo, NaturalHazardRegion and WaterMeasurementStation read them. */
    static void addNames(JsonObject o, Seed.Names name) {
        for (String l : Seed.LANGS) {
            JsonObject n = new JsonObject();
            n.addProperty("name", name.get(l));
            o.add(l, n);
        }
    }

    static JsonObject poiBase(Seed.Poi p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id());
        o.addProperty("kind", p.kind());
        addLanguages(o, p.name(), p.parent(), p.canton(), p.international());
        o.addProperty("lat", p.lat());
        o.addProperty("long", p.lon());
        if (p.zip() > 0) o.addProperty("zip_value", p.zip());
        o.addProperty("canton", p.canton());
        o.addProperty("time_zone", p.timeZone());
        o.addProperty("is_international", p.international());
        return o;
    }

    /** PoiInfo with 7 day forecasts, 48 hour forecasts, yesterday as boundary day and the livecam. */
    static JsonObject poiInfo(Seed seed, Seed.Poi p, String baseUrl) {
        JsonObject o = poiBase(p);
        o.add("day_forecasts", Weather.days(p.lat(), p.lon(), p.altitude(), 0, 7));
        o.add("hour_forecasts", Weather.hourArray(p.lat(), p.lon(), p.altitude(), 48));
        o.add("boundary_day_forecasts", Weather.days(p.lat(), p.lon(), p.altitude(), -1, 1));
        Seed.Livecam cam = seed.livecamOfPoi(p.id());
        if (cam != null) o.add("livecam", livecam(seed, cam, baseUrl));
        return o;
    }

    static JsonObject livecam(Seed seed, Seed.Livecam c, String baseUrl) {
        Seed.Poi p = seed.poi(c.poiId());
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id());
        o.addProperty("poi_id", c.poiId());
        o.addProperty("label", p.name().de());
        o.addProperty("lat", p.lat());
        o.addProperty("long", p.lon());
        long now = System.currentTimeMillis();
        long interval = c.interval() * 60_000L;
        Date shot = new Date(now - now % interval);
        o.addProperty("shot_timestamp", BackendStub.formatDate(shot));
        o.addProperty("published_at", BackendStub.formatDate(seed.builtAt));
        // a shot older than two intervals would be stale; the stand-in always has the current one
        o.addProperty("status_v2", "fresh");
        o.addProperty("customer_name", c.customerName());
        o.addProperty("customer_address", c.customerAddress());
        o.addProperty("website", c.website());
        for (String l : Seed.LANGS) {
            JsonObject li = new JsonObject();
            li.addProperty("country", COUNTRY.get(l));
            JsonObject geo = new JsonObject();
            geo.addProperty("adm1", Seed.cantonName(p.canton(), l));
            li.add("geo_subdivisions", geo);
            o.add(l, li);
        }
        o.addProperty("town", p.name().de());
        o.addProperty("canton", p.canton());
        o.addProperty("time_zone", p.timeZone());
        o.addProperty("zip_value", p.zip());
        o.addProperty("interval", c.interval());
        o.addProperty("nightly", c.nightly());
        o.addProperty("angle", c.angle());
        o.addProperty("alignment", c.alignment());
        o.addProperty("altitude", String.valueOf(p.altitude()));
        String img = baseUrl + "/v8/livecams/" + c.id() + "/";
        o.addProperty("image", img + "full.png?t=" + shot.getTime());
        o.addProperty("image_medium", img + "medium.png?t=" + shot.getTime());
        o.addProperty("thumbnail", img + "small.png?t=" + shot.getTime());
        JsonObject images = new JsonObject();
        int[] heights = {90, 180, 360, 540, 720, 1080};
        String[] sizes = {"xsmall", "small", "medium", "large", "xlarge", "full"};
        for (int i = 0; i < sizes.length; i++) {
            JsonObject d = new JsonObject();
            d.addProperty("url", img + sizes[i] + ".png?t=" + shot.getTime());
            d.addProperty("height", heights[i]);
            images.add(sizes[i], d);
        }
        o.add("images", images);
        JsonObject box = new JsonObject();
        JsonObject sw = new JsonObject(), ne = new JsonObject();
        sw.addProperty("lat", 45.818);
        sw.addProperty("long", 5.956);
        ne.addProperty("lat", 47.808);
        ne.addProperty("long", 10.492);
        box.add("sw", sw);
        box.add("ne", ne);
        o.add("country_bounding_box", box);
        return o;
    }

    static JsonObject event(Seed seed, Seed.Event e, String baseUrl) {
        Seed.Poi p = seed.poi(e.poiId());
        JsonObject o = new JsonObject();
        o.addProperty("id", e.id());
        JsonArray dates = new JsonArray();
        for (Date d : e.dates()) dates.add(BackendStub.formatDate(d));
        o.add("dates", dates);
        o.addProperty("poi_id", e.poiId());
        for (String l : Seed.LANGS) {
            JsonObject li = new JsonObject();
            li.addProperty("title", e.title().get(l));
            li.addProperty("subtitle", e.subtitle().get(l) + " – " + p.name().get(l));
            li.addProperty("default_text", e.text().get(l));
            li.add("custom_fields", new JsonArray());
            li.add("messages", new JsonArray());
            o.add(l, li);
        }
        JsonObject image = new JsonObject();
        image.addProperty("url", baseUrl + "/v8/events/" + e.id() + "/image.png");
        image.addProperty("small", baseUrl + "/v8/events/" + e.id() + "/image.png?size=small");
        o.add("image", image);
        return o;
    }

    /** WaterMeasurementsResponse; full adds forecasts and the POI's weather. */
    static JsonObject station(Seed seed, Seed.Station s, boolean full) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id());
        o.addProperty("canton", s.canton());
        o.addProperty("kind", s.kind());
        JsonArray ms = new JsonArray(), ranges = new JsonArray();
        for (String t : Weather.waterTypes(s)) {
            ms.add(Weather.measurement(s, t));
            double lo = Double.MAX_VALUE, hi = -Double.MAX_VALUE, sum = 0;
            java.time.Instant now = java.time.Instant.now();
            for (int d = 0; d < 365; d += 5) {
                double v = Weather.water(s, t, now.minusSeconds(86400L * d));
                lo = Math.min(lo, v);
                hi = Math.max(hi, v);
                sum += v;
            }
            JsonObject r = new JsonObject();
            r.addProperty("value_type", t);
            r.addProperty("min_value", Math.round(lo * 100) / 100.0);
            r.addProperty("max_value", Math.round(hi * 100) / 100.0);
            r.addProperty("normal_value", Math.round(sum / 73 * 100) / 100.0);
            ranges.add(r);
        }
        o.add("measurements", ms);
        o.add("measurement_ranges", ranges);
        for (String l : Seed.LANGS) {
            JsonObject li = languageItem(s.name(), null, s.canton(), false, l);
            li.addProperty("name", s.name().get(l));
            li.addProperty("short_title", s.name().get(l).split(" - ")[0]);
            o.add(l, li);
        }
        o.addProperty("point_of_interest_id", s.poiId());
        o.addProperty("lat", s.lat());
        o.addProperty("long", s.lon());
        if (full) {
            Seed.Poi p = seed.poi(s.poiId());
            o.add("day_forecasts", Weather.days(p.lat(), p.lon(), p.altitude(), 0, 7));
            o.add("hour_forecasts", Weather.hourArray(p.lat(), p.lon(), p.altitude(), 48));
            o.add("water_forecasts", Weather.waterForecasts(s, 5));
        }
        return o;
    }

    static List<Seed.Poi> poisIn(Seed seed, Seed.Region r) {
        return seed.pois.stream().filter(p -> r.contains(p.lat(), p.lon())).toList();
    }

    static JsonObject regionMeteo(Seed.Region r) {
        JsonObject o = new JsonObject();
        o.addProperty("region_id", r.id());
        addNames(o, r.name());
        return o;
    }

    /** AlarmLanguageText per language. */
    private static void addAlarmTexts(JsonObject o, Seed.AlarmDef a, Seed.Region r) {
        for (String l : Seed.LANGS) {
            JsonObject t = new JsonObject();
            t.addProperty("title", a.title().get(l));
            t.addProperty("subtitle", r != null ? r.name().get(l) : "");
            t.addProperty("paragraph", a.text().get(l));
            t.addProperty("hint", a.text().get(l));
            t.add("hints", strings(List.of(a.text().get(l))));
            t.addProperty("danger_title", a.title().get(l));
            if (a.kind().equals("fire")) {
                t.addProperty("prevention_tips_description", a.text().get(l));
            }
            t.addProperty("signature", switch (a.kind()) {
                case "flood" -> "BAFU";
                case "fire" -> r != null ? Seed.cantonName(r.cantons()[0], l) : "";
                case "info" -> "";
                default -> "MeteoSchweiz";
            });
            o.add(l, t);
        }
    }

    static JsonObject alarm(Seed seed, Seed.AlarmDef a) {
        Seed.Region r = a.regionId() == 0 ? null : seed.region(a.regionId());
        JsonObject o = new JsonObject();
        o.addProperty("id", a.id());
        o.addProperty("priority", a.level());
        o.addProperty("valid_from", BackendStub.formatDate(a.validFrom()));
        o.addProperty("valid_to", BackendStub.formatDate(a.validTo()));
        addAlarmTexts(o, a, r);
        List<Seed.Poi> pois = r == null ? List.of() : poisIn(seed, r);
        o.add("poi_ids", ints(pois.stream().map(Seed.Poi::id).toList()));
        o.add("cantons", strings(r == null ? List.of() : List.of(r.cantons())));
        if (a.kind().equals("flood")) {
            o.addProperty("water_body_type", r.waterType());
            JsonObject wb = new JsonObject();
            wb.addProperty("bafu_id", r.id());
            addNames(wb, r.name());
            o.add("water_body", wb);
            JsonArray nh = new JsonArray();
            nh.add(wb);
            o.add("natural_hazard_regions", nh);
            JsonArray sections = new JsonArray();
            if ("river".equals(r.waterType())) {
                JsonObject sec = new JsonObject();
                sec.addProperty("bafu_id", r.id() * 10 + 1);
                for (String l : Seed.LANGS) {
                    JsonObject si = new JsonObject();
                    List<Seed.Poi> ps = pois.isEmpty() ? List.of() : pois;
                    si.addProperty("from", ps.isEmpty() ? r.name().get(l) : ps.get(0).name().get(l));
                    si.addProperty("to", ps.isEmpty() ? r.name().get(l) : ps.get(ps.size() - 1).name().get(l));
                    sec.add(l, si);
                }
                sections.add(sec);
            }
            o.add("river_sections", sections);
            o.add("zip_values", ints(seed.cities.stream().filter(c -> r.contains(c.lat(), c.lon())).map(Seed.City::zip).toList()));
        } else {
            o.addProperty("warn_code", a.warnCode());
            if (r != null) o.add("region", regionMeteo(r));
        }
        return o;
    }

    /** SearchItems for a POI. */
    static JsonObject searchPoi(Seed.Poi p, boolean favourite) {
        JsonObject o = new JsonObject();
        o.addProperty("entity_id", p.id());
        o.addProperty("entity_type", "PointOfInterest");
        o.addProperty("kind", p.kind());
        addLanguages(o, p.name(), p.parent(), p.canton(), p.international());
        o.addProperty("favourite", favourite);
        o.addProperty("lat", p.lat());
        o.addProperty("long", p.lon());
        o.addProperty("canton", p.canton());
        o.addProperty("time_zone", p.timeZone());
        o.addProperty("is_international", p.international());
        o.addProperty("zip_value", p.zip() > 0 ? p.zip() : -1);
        return o;
    }

    static JsonObject searchStation(Seed.Station s, boolean favourite) {
        JsonObject o = new JsonObject();
        o.addProperty("entity_id", s.id());
        o.addProperty("entity_type", "WaterMeasurementStation");
        o.addProperty("kind", s.kind());
        for (String l : Seed.LANGS) {
            JsonObject li = languageItem(s.name(), null, s.canton(), false, l);
            li.addProperty("name", s.name().get(l));
            o.add(l, li);
        }
        o.addProperty("favourite", favourite);
        o.addProperty("lat", s.lat());
        o.addProperty("long", s.lon());
        o.addProperty("canton", s.canton());
        return o;
    }

    static JsonObject searchEvent(Seed seed, Seed.Event e, boolean favourite) {
        Seed.Poi p = seed.poi(e.poiId());
        JsonObject o = new JsonObject();
        o.addProperty("entity_id", e.id());
        o.addProperty("entity_type", "Event");
        for (String l : Seed.LANGS) {
            JsonObject li = new JsonObject();
            li.addProperty("label", e.title().get(l));
            li.addProperty("short_title", e.title().get(l));
            li.addProperty("location", p.name().get(l));
            li.addProperty("start_date", BackendStub.formatDate(e.dates().get(0)));
            li.addProperty("end_date", BackendStub.formatDate(e.dates().get(e.dates().size() - 1)));
            o.add(l, li);
        }
        o.addProperty("favourite", favourite);
        o.addProperty("lat", p.lat());
        o.addProperty("long", p.lon());
        o.addProperty("canton", p.canton());
        o.addProperty("zip_value", p.zip());
        return o;
    }
}
