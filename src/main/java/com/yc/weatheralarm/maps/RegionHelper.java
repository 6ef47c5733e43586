/*
 * Loads map region shapes and sizes from app assets and links alarms to the drawable regions.
 * Static readers pull each d="..." attribute out of an SVG asset with a regex and parse it into an
 * android Path, read an SVG's picture bounds, or decode a JSON asset with the app's Gson.
 * updateRegionsWithAlarms first builds a map from "TYPE=id" keys to alarms, then clears every
 * region and reattaches the alarms whose key matches the region's type and entity id. The init
 * methods subscribe to RxJava path loads for one region type each, and the log methods send load
 * results to Timber.
 */
package com.yc.weatheralarm.maps;

import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;

import com.larvalabs.svgandroid.SVG;
import com.larvalabs.svgandroid.SVGBuilder;
import com.larvalabs.svgandroid.SVGParser;
import com.yc.weatheralarm.activities.map.TimingUtils;
import com.yc.weatheralarm.db._model.FloodType;
import com.yc.weatheralarm.db._model.RegionSource;
import com.yc.weatheralarm.db._model.RiverSection;
import com.yc.weatheralarm.model.IAlarm;
import com.yc.weatheralarm.model.WOFloodAlarm;
import com.yc.weatheralarm.model.helper.DrawingMeta;
import com.yc.weatheralarm.util.InjectorUtils;
import com.yc.weatheralarm.util.CollectionUtils;
import timber.log.Timber;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegionHelper {

    /**
     * Captures the shortest quoted text of a d attribute preceded by whitespace, so ` d="M0 0L10
     * 10"` yields `M0 0L10 10`, and two paths on one line give two separate matches.
     */
    private static final String regularExp = "\\sd=\"(.+?)\"";

    /**
     * The public log wrappers call handlers declared to throw Throwable; any Throwable is passed
     * on unchanged through rethrowUnchecked, so callers need no throws clause.
     */
    public static void logFireRegionsError(Object p0) {
        try {
            onFireRegionsError(p0);
        } catch (Throwable throwable) {
            rethrowUnchecked(throwable);
        }
    }

    /**
     * Creates the key's list on first use and appends to it. Duplicates are kept, so an alarm
     * added twice under one key appears twice in that region.
     */
    private void addAlarmForRegion(Map<String, List<IAlarm>> map, String key, IAlarm alarm) {
        List<IAlarm> list;
        if (map.containsKey(key)) {
            list = map.get(key);
        } else {
            list = new ArrayList<>();
        }
        list.add(alarm);
        map.put(key, list);
    }

    /**
     * One flood alarm can be filed under several keys. A LAKE-type alarm with water body 12 and
     * hazard regions [3, 4] lands under LAKE=12, HAZARD_REGION=3 and HAZARD_REGION=4. A lake alarm
     * without a water body is filed under id 0.
     */
    private void addFloodAlarm(WOFloodAlarm alarm, Map<String, List<IAlarm>> map) {
        if (alarm.getFloodType() == FloodType.LAKE) {
            addAlarmForRegion(map, generateKey(DrawingPath.Type.LAKE, alarm.getWater_body() != null ? alarm.getWater_body().getBafuID() : 0), alarm);
        }
        if (!CollectionUtils.isEmpty(alarm.getNaturalHazardRegionIDs())) {
            Integer region;
            Iterator<Integer> it = alarm.getNaturalHazardRegionIDs().iterator();
            while (it.hasNext()) {
                region = it.next();
                addAlarmForRegion(map, generateKey(DrawingPath.Type.HAZARD_REGION, region), alarm);
            }
        }
        if (!CollectionUtils.isEmpty(alarm.getRiverSections())) {
            RiverSection section;
            Iterator<RiverSection> riverSections = alarm.getRiverSections().iterator();
            while (riverSections.hasNext()) {
                section = riverSections.next();
                addAlarmForRegion(map, generateKey(DrawingPath.Type.RIVER_SECTION, section.getBafuId()), alarm);
            }
        }
    }

    public static void logHazardRegionsError(Object p0) {
        try {
            onHazardRegionsError(p0);
        } catch (Throwable throwable) {
            rethrowUnchecked(throwable);
        }
    }

    /**
     * A null or empty list gives an empty map. Flood alarms are keyed only by addFloodAlarm and
     * skip the region-source loop. Every other alarm gets one METEO_REGION key per region source.
     */
    private synchronized Map<String, List<IAlarm>> generateHelperDrawingPathTypeAlarmMapping(List<IAlarm> alarms) {
        List<IAlarm> alarmList;
        IAlarm alarm;
        RegionSource source;
        HashMap<String, List<IAlarm>> dict = new HashMap<>();
        if (CollectionUtils.isEmpty(alarms)) {
            return dict;
        }
        alarmList = alarms;
        for (IAlarm entry : alarmList) {
            alarm = entry;
            if (alarm.isFloodAlarm()) {
                addFloodAlarm((WOFloodAlarm) alarm, dict);
                continue;
            }
            if (!CollectionUtils.isEmpty(alarm.getRegionSourceList())) {
                Iterator<RegionSource> iterator = alarm.getRegionSourceList().iterator();
                while (iterator.hasNext()) {
                    source = iterator.next();
                    addAlarmForRegion(dict, generateKey(DrawingPath.Type.METEO_REGION, source.getId()), alarm);
                }
            }
        }
        return dict;
    }

    // Throws any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        // Because of type erasure the cast is not checked at runtime, so the original Throwable is
        // thrown as it is.
        throw (T) t;
    }

    private static void onHazardRegionsError(Object error) throws Throwable {
        Object[] objects = new Object[1];
        objects[0] = error;

        Timber.w("Error loading Flood regions: %s", objects);
    }

    /**
     * Builds keys such as "METEO_REGION=7" from the type's toString and the id. The mapping
     * builders and updateRegionsWithAlarms must both use this method, or lookups will not match.
     */
    private String generateKey(DrawingPath.Type regionSource, int id) {
        return (String) TextUtils.concat(new String[]{regionSource.toString(), "=", String.valueOf(id)});
    }

    /**
     * Returns the picture's width and height as a rect at the origin. If the asset cannot be read
     * (IOException), it returns an empty RectF. The timing is logged on both paths.
     */
    public static RectF getSVGRect(String assetName) {
        long start = System.currentTimeMillis();
        try {
            SVG svg = new SVGBuilder()
                    .readFromAsset(InjectorUtils.getAppContext().getAssets(), assetName)
                    .build();

            return new RectF(0, 0, svg.getPicture().getWidth(), svg.getPicture().getHeight());
        } catch (IOException e) {
            Timber.e(e, "Error while reading SVG file");
        } finally {
            Timber.d("Parsing of SVG finished for %d ms.", TimingUtils.elapsedSince(start));
        }

        return new RectF();
    }

    private static void onFireRegionsCompleted(Object completedMsg) throws Throwable {
        Object[] objects = new Object[0];

        Timber.d("Completed", objects);
    }

    /**
     * Lines are joined without separators before matching. If any exception occurs, the paths
     * parsed so far are returned, which may be none. Closing br also closes the given stream.
     */
    public static List<Path> readPathsFromSVG(InputStream inputStream) {
        long start = System.currentTimeMillis();
        List<Path> paths = new ArrayList<>();
        BufferedReader br;
        StringBuilder sb;
        String line;

        try {
            br = new BufferedReader(new InputStreamReader(inputStream), inputStream.available());
            sb = new StringBuilder();
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();

            Pattern pattern = Pattern.compile(regularExp, Pattern.DOTALL | Pattern.MULTILINE);
            Matcher matcher = pattern.matcher(sb.toString());

            while (matcher.find()) {
                // The match is trimmed so that leading or trailing whitespace inside the quotes
                // does not reach the path parser.
                Path p = SVGParser.parsePath(matcher.group(1).trim());
                paths.add(p);
            }
        } catch (Exception e) {
            Timber.e(e, "Error while parsing paths");
        } finally {
            Timber.d("Parsing finished for %d ms.", TimingUtils.elapsedSince(start));
        }

        return paths;
    }

    /**
     * A concrete list type that can be passed as a Class to readRegionsMappingJSON, since a
     * generic List<DrawingMeta> cannot be named as a class literal.
     */
    public static class MeteoWrapper extends ArrayList<DrawingMeta> {

    }

    /**
     * Subscribing starts the FIRE_REGION path load. The caller holds the returned Disposable and
     * can use it to cancel the load.
     */
    public static Disposable initFireRegions() {
        return SvgPathLoader.createSvgPathLoadingObservable(DrawingPath.Type.FIRE_REGION)
                .subscribe(new FireRegionsCompletedAction(), new FireRegionsErrorAction());
    }

    /**
     * Same as initFireRegions, for HAZARD_REGION paths.
     */
    public static Disposable initHazardRegions() {
        return SvgPathLoader.createSvgPathLoadingObservable(DrawingPath.Type.HAZARD_REGION)
                .subscribe(new HazardRegionsCompletedAction(), new HazardRegionsErrorAction());
    }

    /**
     * Same as initFireRegions, for METEO_REGION paths.
     */
    public static Disposable initMeteoRegions() {
        return SvgPathLoader.createSvgPathLoadingObservable(DrawingPath.Type.METEO_REGION)
                .subscribe(new MeteoRegionsCompletedAction(), new MeteoRegionsErrorAction());
    }

    private static void onFireRegionsError(Object error) throws Throwable {
        Object[] objects = new Object[1];
        objects[0] = error;

        Timber.w("Error loading Meteo regions: %s", objects);
    }

    private static void onHazardRegionsCompleted(Object completedMsg) throws Throwable {
        Object[] objects = new Object[0];

        Timber.d("Completed", objects);
    }

    private static void onMeteoRegionsCompleted(Object completedMsg) throws Throwable {
        Object[] objects = new Object[0];

        Timber.d("Completed", objects);
    }

    public static void logMeteoRegionsError(Object p0) {
        try {
            onMeteoRegionsError(p0);
        } catch (Throwable throwable) {
            rethrowUnchecked(throwable);
        }
    }

    public static void logFireRegionsCompleted(Object p0) {
        try {
            onFireRegionsCompleted(p0);
        } catch (Throwable throwable) {
            rethrowUnchecked(throwable);
        }
    }

    public static void logMeteoRegionsCompleted(Object p0) {
        try {
            onMeteoRegionsCompleted(p0);
        } catch (Throwable throwable) {
            rethrowUnchecked(throwable);
        }
    }

    private static void onMeteoRegionsError(Object error) throws Throwable {
        Object[] objects = new Object[1];
        objects[0] = error;

        Timber.w("Error loading Meteo regions: %s", objects);
    }

    public static void logHazardRegionsCompleted(Object p0) {
        try {
            onHazardRegionsCompleted(p0);
        } catch (Throwable throwable) {
            rethrowUnchecked(throwable);
        }
    }

    /**
     * A concrete map type, keyed by integer id, that can be given to readRegionsMappingJSON as a
     * Class.
     */
    public static class HazardWrapper extends HashMap<Integer, DrawingMeta> {

    }

    /**
     * Returns null when the asset cannot be opened or read. Gson parse errors are runtime
     * exceptions and are not caught here, so they reach the caller.
     */
    public static <T> T readRegionsMappingJSON(String file, Class<T> clazz) {
        try {
            InputStream inputStream = InjectorUtils.getAppContext().getAssets().open(file);
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream), inputStream.available());
            String line;
            StringBuilder sb = new StringBuilder();

            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            br.close();

            // The cast only satisfies the generic return type; Gson already builds an instance of
            // clazz.
            return (T) InjectorUtils.buildGson().fromJson(sb.toString(), clazz);
        } catch (IOException e) {
            Timber.e(e, "Error reading JSON");
        }

        return null;
    }

    /**
     * A null or empty region list returns at once, and no region loses its alarms. Otherwise every
     * region is emptied first, so a region whose key has no entry ends with no alarms. For
     * example, a HAZARD_REGION region with entity id 3 gets the list stored under
     * "HAZARD_REGION=3". Both this method and the builder synchronize on the same instance, and
     * that lock is reentrant.
     */
    public synchronized void updateRegionsWithAlarms(List<IAlarm> alarms, List<? extends DrawingPathWithAlarm> regions) {
        if (CollectionUtils.isEmpty(regions)) {
            return;
        }

        Map<String, List<IAlarm>> alarmMap = generateHelperDrawingPathTypeAlarmMapping(alarms);
        for (DrawingPathWithAlarm region : regions) {
            region.removeAlarms();
            String byEntityID = generateKey(region.getType(), region.getEntityID());

            if (alarmMap.containsKey(byEntityID)) {
                region.addAlarms(alarmMap.get(byEntityID));
            }
        }

        alarmMap.clear();
    }


    /**
     * Opens the named asset and hands it to the stream overload. If opening fails, it returns an
     * empty list. The finally block closes the stream in both cases and ignores any error from
     * closing.
     */
    public static List<Path> readPathsFromSVG(String fileName) {
        long start = System.currentTimeMillis();
        List<Path> paths = new ArrayList<>();
        InputStream inputStream = null;

        try {
            inputStream = InjectorUtils.getAppContext().getAssets().open(fileName);

            return readPathsFromSVG(inputStream);
        } catch (Exception e) {
            Timber.e(e, "Error while parsing paths");
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }

            Timber.d("Parsing finished for %d ms.", TimingUtils.elapsedSince(start));
        }

        return paths;
    }

}
