// Stand-in for the app's backend (test/dev only): the fixed data set it serves, built in code.
package stubs.server;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Swiss POIs, cities, water stations, livecams, events, regions and alarms the stand-in holds. */
final class Seed {

    /** One text in the four app languages. */
    record Names(String de, String fr, String it, String en) {
        static Names of(String all) {
            return new Names(all, all, all, all);
        }

        String get(String lang) {
            return switch (lang) {
                case "fr" -> fr;
                case "it" -> it;
                case "en" -> en;
                default -> de;
            };
        }
    }

    static final String[] LANGS = {"de", "fr", "it", "en"};

    record Poi(int id, String kind, Names name, Names parent, double lat, double lon, int zip, String canton,
               int altitude, String timeZone, boolean international) { }

    record City(int zip, Names name, double lat, double lon, String canton) { }

    /** kind is "river" or "lake"; rivers also measure discharge. */
    record Station(int id, String kind, Names name, String canton, double lat, double lon, int poiId,
                   double baseTemp, double baseLevel, double baseDischarge) { }

    record Livecam(int id, int poiId, String customerName, String customerAddress, String website,
                   int interval, double angle, double alignment, boolean nightly) { }

    record Event(int id, int poiId, Names title, Names subtitle, Names text, List<Date> dates) { }

    /** A map region: type "meteo", "fire" or "flood"; polygon as {lon, lat} corners. */
    record Region(int id, String type, Names name, String[] cantons, double[][] polygon, String waterType) {
        boolean contains(double lat, double lon) {
            boolean in = false;
            for (int i = 0, j = polygon.length - 1; i < polygon.length; j = i++) {
                double xi = polygon[i][0], yi = polygon[i][1], xj = polygon[j][0], yj = polygon[j][1];
                if ((yi > lat) != (yj > lat) && lon < (xj - xi) * (lat - yi) / (yj - yi) + xi) in = !in;
            }
            return in;
        }

        double[] center() {
            double x = 0, y = 0;
            for (double[] p : polygon) {
                x += p[0];
                y += p[1];
            }
            return new double[]{y / polygon.length, x / polygon.length};
        }
    }

    /** kind is "meteo", "flood", "fire" or "info"; groups limit info alarms to user groups (null: all). */
    record AlarmDef(int id, String kind, String warnCode, int level, int regionId, Date validFrom, Date validTo,
                    Names title, Names text, int[] groups) { }

    final List<Poi> pois = new ArrayList<>();
    final List<City> cities = new ArrayList<>();
    final List<Station> stations = new ArrayList<>();
    final List<Livecam> livecams = new ArrayList<>();
    final List<Event> events = new ArrayList<>();
    final List<Region> regions = new ArrayList<>();
    final List<AlarmDef> alarms = new ArrayList<>();
    final Date builtAt = new Date();

    private static double[][] box(double lon1, double lat1, double lon2, double lat2) {
        return new double[][]{{lon1, lat1}, {lon2, lat1}, {lon2, lat2}, {lon1, lat2}};
    }

    private Date hours(double h) {
        return new Date(builtAt.getTime() + (long) (h * 3600_000L));
    }

    static Seed build() {
        Seed s = new Seed();
        Names zh = new Names("Zürich", "Zurich", "Zurigo", "Zurich");
        s.poi(1, "town", zh, null, 47.3769, 8.5417, 8001, "ZH", 408);
        s.poi(2, "town", new Names("Bern", "Berne", "Berna", "Bern"), null, 46.9480, 7.4474, 3011, "BE", 540);
        s.poi(3, "town", new Names("Luzern", "Lucerne", "Lucerna", "Lucerne"), null, 47.0502, 8.3093, 6003, "LU", 436);
        s.poi(4, "town", new Names("Genf", "Genève", "Ginevra", "Geneva"), null, 46.2044, 6.1432, 1201, "GE", 375);
        s.poi(5, "town", Names.of("Lugano"), null, 46.0037, 8.9511, 6900, "TI", 273);
        s.poi(6, "town", new Names("Basel", "Bâle", "Basilea", "Basel"), null, 47.5596, 7.5886, 4051, "BS", 260);
        s.poi(7, "peak", Names.of("Pilatus"), null, 46.9790, 8.2550, 6010, "LU", 2128);
        s.poi(8, "town", Names.of("Zermatt"), null, 46.0207, 7.7491, 3920, "VS", 1608);
        s.poi(9, "town_section", Names.of("Oerlikon"), zh, 47.4111, 8.5441, 8050, "ZH", 440);
        s.poi(10, "zoo", new Names("Zoo Zürich", "Zoo de Zurich", "Zoo di Zurigo", "Zurich Zoo"), null, 47.3849, 8.5741, 8044, "ZH", 610);
        s.poi(11, "town", new Names("Chur", "Coire", "Coira", "Chur"), null, 46.8508, 9.5320, 7000, "GR", 593);
        s.poi(12, "town", Names.of("Lausanne"), null, 46.5197, 6.6323, 1003, "VD", 495);
        s.poi(13, "town", new Names("Sitten", "Sion", "Sion", "Sion"), null, 46.2331, 7.3606, 1950, "VS", 512);
        s.poi(14, "mountain", Names.of("Säntis"), null, 47.2493, 9.3433, 9658, "AI", 2502);
        s.poi(15, "pass", new Names("Gotthardpass", "Col du Saint-Gothard", "Passo del San Gottardo", "Gotthard Pass"), null, 46.5592, 8.5614, 6780, "TI", 2106);
        s.poi(17, "town", Names.of("Winterthur"), null, 47.4996, 8.7240, 8400, "ZH", 439);
        s.pois.add(new Poi(16, "town", new Names("Mailand", "Milan", "Milano", "Milan"), null, 45.4642, 9.1900, 0, "", 120, "Europe/Rome", true));
        for (Poi p : s.pois) {
            if (p.zip() > 0 && (p.kind().equals("town") || p.kind().equals("town_section"))) {
                s.cities.add(new City(p.zip(), p.parent() != null ? p.parent() : p.name(), p.lat(), p.lon(), p.canton()));
            }
        }
        s.cities.add(new City(9000, new Names("St. Gallen", "Saint-Gall", "San Gallo", "St. Gallen"), 47.4245, 9.3767, "SG"));
        s.cities.add(new City(2502, new Names("Biel/Bienne", "Bienne", "Bienne", "Biel/Bienne"), 47.1368, 7.2474, "BE"));
        s.cities.add(new City(6010, Names.of("Kriens"), 47.0340, 8.2770, "LU"));
        s.cities.add(new City(4500, new Names("Solothurn", "Soleure", "Soletta", "Solothurn"), 47.2088, 7.5323, "SO"));

        s.stations.add(new Station(101, "river", new Names("Rhein - Basel", "Rhin - Bâle", "Reno - Basilea", "Rhine - Basel"), "BS", 47.5594, 7.6171, 6, 11, 245.2, 1050));
        s.stations.add(new Station(102, "river", new Names("Aare - Bern", "Aar - Berne", "Aar - Berna", "Aare - Bern"), "BE", 46.9310, 7.4450, 2, 10, 502.1, 125));
        s.stations.add(new Station(103, "lake", new Names("Zürichsee - Zürich", "Lac de Zurich - Zurich", "Lago di Zurigo - Zurigo", "Lake Zurich - Zurich"), "ZH", 47.3600, 8.5400, 1, 13, 405.9, 0));
        s.stations.add(new Station(104, "lake", new Names("Luganersee - Lugano", "Lac de Lugano - Lugano", "Lago di Lugano - Lugano", "Lake Lugano - Lugano"), "TI", 45.9930, 8.9580, 5, 15, 270.5, 0));

        s.livecams.add(new Livecam(301, 7, "Pilatus-Bahnen AG", "Schlossweg 1, 6010 Kriens", "https://www.pilatus.ch", 10, 360, 0.25, false));
        s.livecams.add(new Livecam(302, 14, "Säntis-Schwebebahn AG", "Schwägalp, 9107 Urnäsch", "https://www.saentisbahn.ch", 10, 360, 0.5, false));
        s.livecams.add(new Livecam(303, 3, "Luzern Tourismus", "Zentralstrasse 5, 6002 Luzern", "https://www.luzern.com", 15, 180, 0.4, true));

        s.events.add(new Event(201, 3, new Names("Openair am See", "Open air au bord du lac", "Open air sul lago", "Open-air by the lake"),
                new Names("Konzert am Seeufer", "Concert au bord du lac", "Concerto in riva al lago", "Concert on the lakeshore"),
                new Names("Das Konzert findet bei jeder Witterung statt.", "Le concert a lieu par tous les temps.", "Il concerto si svolge con qualsiasi tempo.", "The concert takes place in any weather."),
                List.of(s.day(2), s.day(3))));
        s.events.add(new Event(202, 8, new Names("Bergmarathon Zermatt", "Marathon de montagne de Zermatt", "Maratona di montagna di Zermatt", "Zermatt Mountain Marathon"),
                new Names("Laufsport", "Course à pied", "Corsa", "Running"),
                new Names("Start im Dorf, Ziel auf dem Riffelberg.", "Départ au village, arrivée au Riffelberg.", "Partenza in paese, arrivo al Riffelberg.", "Start in the village, finish on the Riffelberg."),
                List.of(s.day(10))));

        String[] cz = {"ZH", "TG", "SH"};
        s.region(1, "meteo", new Names("Zürich", "Zurich", "Zurigo", "Zurich"), cz, box(8.35, 47.20, 9.00, 47.70), null);
        s.region(2, "meteo", new Names("Bern und Mittelland", "Berne et Plateau", "Berna e Altipiano", "Bern and Plateau"), new String[]{"BE", "SO", "FR"}, box(7.00, 46.70, 8.00, 47.30), null);
        s.region(3, "meteo", new Names("Zentralschweiz", "Suisse centrale", "Svizzera centrale", "Central Switzerland"), new String[]{"LU", "NW", "OW", "UR", "SZ", "ZG"}, box(8.00, 46.75, 8.90, 47.20), null);
        s.region(4, "meteo", new Names("Genferseeregion", "Région lémanique", "Regione del Lemano", "Lake Geneva region"), new String[]{"GE", "VD"}, box(5.95, 46.10, 7.00, 46.80), null);
        s.region(5, "meteo", new Names("Tessin", "Tessin", "Ticino", "Ticino"), new String[]{"TI"}, box(8.40, 45.80, 9.20, 46.60), null);
        s.region(6, "meteo", new Names("Wallis", "Valais", "Vallese", "Valais"), new String[]{"VS"}, box(6.80, 45.85, 8.40, 46.60), null);
        s.region(7, "meteo", new Names("Graubünden", "Grisons", "Grigioni", "Grisons"), new String[]{"GR"}, box(9.20, 46.30, 10.50, 47.10), null);
        s.region(8, "meteo", new Names("Basel und Jura", "Bâle et Jura", "Basilea e Giura", "Basel and Jura"), new String[]{"BS", "BL", "JU"}, box(6.90, 47.30, 7.90, 47.60), null);
        s.region(9, "meteo", new Names("Ostschweiz", "Suisse orientale", "Svizzera orientale", "Eastern Switzerland"), new String[]{"SG", "AI", "AR", "GL"}, box(9.00, 47.10, 9.70, 47.50), null);
        s.region(21, "fire", Names.of("Sottoceneri"), new String[]{"TI"}, box(8.80, 45.80, 9.20, 46.15), null);
        s.region(22, "fire", Names.of("Sopraceneri"), new String[]{"TI"}, box(8.40, 46.15, 9.20, 46.60), null);
        s.region(23, "fire", new Names("Mittelwallis", "Valais central", "Vallese centrale", "Central Valais"), new String[]{"VS"}, box(7.00, 46.00, 7.90, 46.40), null);
        s.region(24, "fire", new Names("Nordbünden", "Grisons du Nord", "Grigioni settentrionali", "Northern Grisons"), new String[]{"GR"}, box(9.20, 46.70, 10.00, 47.10), null);
        s.region(31, "flood", new Names("Rhein", "Rhin", "Reno", "Rhine"), new String[]{"BS", "BL"}, box(7.50, 47.52, 7.70, 47.60), "river");
        s.region(32, "flood", new Names("Aare", "Aar", "Aar", "Aare"), new String[]{"BE"}, box(7.38, 46.90, 7.50, 47.00), "river");
        s.region(33, "flood", new Names("Zürichsee", "Lac de Zurich", "Lago di Zurigo", "Lake Zurich"), new String[]{"ZH", "SZ", "SG"}, box(8.50, 47.15, 8.90, 47.38), "lake");
        s.region(34, "flood", new Names("Luganersee", "Lac de Lugano", "Lago di Lugano", "Lake Lugano"), new String[]{"TI"}, box(8.85, 45.93, 9.05, 46.03), "lake");

        s.alarm(1001, "meteo", "thunderstorm", 3, 3, -2, 22, new Names("Gewitter", "Orages", "Temporali", "Thunderstorms"),
                new Names("Heftige Gewitter mit Hagel und Sturmböen möglich.", "Orages violents avec grêle et rafales possibles.", "Possibili forti temporali con grandine e raffiche.", "Severe thunderstorms with hail and gusts possible."), null);
        s.alarm(1002, "meteo", "wind", 2, 7, -1, 30, new Names("Wind", "Vent", "Vento", "Wind"),
                new Names("Böen bis 80 km/h in exponierten Lagen.", "Rafales jusqu'à 80 km/h en terrain exposé.", "Raffiche fino a 80 km/h in zone esposte.", "Gusts up to 80 km/h in exposed areas."), null);
        s.alarm(1003, "meteo", "hail", 4, 1, -1, 12, new Names("Hagel", "Grêle", "Grandine", "Hail"),
                new Names("Hagelkörner bis 3 cm erwartet.", "Grêlons jusqu'à 3 cm attendus.", "Attesi chicchi di grandine fino a 3 cm.", "Hailstones up to 3 cm expected."), null);
        s.alarm(1004, "meteo", "rain", 2, 8, 6, 36, new Names("Dauerregen", "Pluie persistante", "Pioggia persistente", "Continuous rain"),
                new Names("40 bis 60 mm Regen in 24 Stunden.", "40 à 60 mm de pluie en 24 heures.", "Da 40 a 60 mm di pioggia in 24 ore.", "40 to 60 mm of rain in 24 hours."), null);
        s.alarm(1005, "meteo", "snow", 2, 6, -30, -1, new Names("Schneefall", "Chutes de neige", "Nevicate", "Snowfall"),
                new Names("Abgelaufene Warnung.", "Alerte expirée.", "Allerta scaduta.", "Expired warning."), null);
        s.alarm(2001, "flood", "flood", 3, 33, -3, 48, new Names("Hochwasser Zürichsee", "Crue du lac de Zurich", "Piena del lago di Zurigo", "Flood Lake Zurich"),
                new Names("Der Seespiegel steigt weiter an.", "Le niveau du lac continue de monter.", "Il livello del lago continua a salire.", "The lake level keeps rising."), null);
        s.alarm(2002, "flood", "flood", 2, 31, -1, 24, new Names("Hochwasser Rhein", "Crue du Rhin", "Piena del Reno", "Flood Rhine"),
                new Names("Erhöhter Abfluss im Rhein.", "Débit élevé du Rhin.", "Portata elevata del Reno.", "Increased discharge of the Rhine."), null);
        s.alarm(3001, "fire", "fire", 4, 21, -24, 72, new Names("Grosse Waldbrandgefahr", "Danger d'incendie fort", "Pericolo d'incendio forte", "High forest fire danger"),
                new Names("Feuerverbot im Freien.", "Interdiction de faire du feu en plein air.", "Divieto di accendere fuochi all'aperto.", "Ban on open fires."), null);
        s.alarm(3002, "fire", "fire", 3, 23, -12, 60, new Names("Erhebliche Waldbrandgefahr", "Danger d'incendie marqué", "Pericolo d'incendio marcato", "Considerable forest fire danger"),
                new Names("Feuer nur in festen Feuerstellen.", "Feux seulement dans les foyers aménagés.", "Fuochi solo nei focolari fissi.", "Fires only in fixed fireplaces."), null);
        s.alarm(4001, "info", "", 1, 0, -1, 48, new Names("Neue Funktion", "Nouvelle fonction", "Nuova funzione", "New feature"),
                new Names("Persönliche Alarme sind jetzt verfügbar.", "Les alarmes personnelles sont disponibles.", "Gli allarmi personali sono disponibili.", "Personal alarms are now available."), new int[]{0, 1, 2, 3, 4});
        s.alarm(4002, "info", "", 1, 0, -1, 48, new Names("Wartung", "Maintenance", "Manutenzione", "Maintenance"),
                new Names("Heute Nacht kurze Unterbrüche möglich.", "Brèves interruptions possibles cette nuit.", "Possibili brevi interruzioni stanotte.", "Short interruptions possible tonight."), null);
        return s;
    }

    private void poi(int id, String kind, Names name, Names parent, double lat, double lon, int zip, String canton, int alt) {
        pois.add(new Poi(id, kind, name, parent, lat, lon, zip, canton, alt, "Europe/Zurich", false));
    }

    private void region(int id, String type, Names name, String[] cantons, double[][] polygon, String waterType) {
        regions.add(new Region(id, type, name, cantons, polygon, waterType));
    }

    private void alarm(int id, String kind, String code, int level, int region, double fromH, double toH, Names title, Names text, int[] groups) {
        alarms.add(new AlarmDef(id, kind, code, level, region, hours(fromH), hours(toH), title, text, groups));
    }

    /** Local midnight (Europe/Zurich) plus the given days, as a UTC instant, at 18:00 local. */
    private Date day(int days) {
        java.time.ZonedDateTime z = java.time.ZonedDateTime.now(java.time.ZoneId.of("Europe/Zurich")).toLocalDate()
                .plusDays(days).atTime(18, 0).atZone(java.time.ZoneId.of("Europe/Zurich"));
        return Date.from(z.toInstant());
    }

    Poi poi(int id) {
        return pois.stream().filter(p -> p.id() == id).findFirst().orElse(null);
    }

    Station station(int id) {
        return stations.stream().filter(p -> p.id() == id).findFirst().orElse(null);
    }

    Event event(int id) {
        return events.stream().filter(p -> p.id() == id).findFirst().orElse(null);
    }

    Region region(int id) {
        return regions.stream().filter(p -> p.id() == id).findFirst().orElse(null);
    }

    Livecam livecamOfPoi(int poiId) {
        return livecams.stream().filter(l -> l.poiId() == poiId).findFirst().orElse(null);
    }

    City city(int zip) {
        return cities.stream().filter(c -> c.zip() == zip).findFirst().orElse(null);
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371, dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static String cantonName(String code, String lang) {
        return switch (code) {
            case "ZH" -> new Names("Zürich", "Zurich", "Zurigo", "Zurich").get(lang);
            case "BE" -> new Names("Bern", "Berne", "Berna", "Bern").get(lang);
            case "LU" -> new Names("Luzern", "Lucerne", "Lucerna", "Lucerne").get(lang);
            case "GE" -> new Names("Genf", "Genève", "Ginevra", "Geneva").get(lang);
            case "TI" -> new Names("Tessin", "Tessin", "Ticino", "Ticino").get(lang);
            case "BS" -> new Names("Basel-Stadt", "Bâle-Ville", "Basilea Città", "Basel-City").get(lang);
            case "VS" -> new Names("Wallis", "Valais", "Vallese", "Valais").get(lang);
            case "GR" -> new Names("Graubünden", "Grisons", "Grigioni", "Grisons").get(lang);
            case "VD" -> new Names("Waadt", "Vaud", "Vaud", "Vaud").get(lang);
            case "AI" -> new Names("Appenzell Innerrhoden", "Appenzell Rhodes-Intérieures", "Appenzello Interno", "Appenzell Innerrhoden").get(lang);
            case "SG" -> new Names("St. Gallen", "Saint-Gall", "San Gallo", "St. Gallen").get(lang);
            case "SO" -> new Names("Solothurn", "Soleure", "Soletta", "Solothurn").get(lang);
            default -> code;
        };
    }
}
