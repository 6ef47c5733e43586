/*
 * Maps warning types to display resources: drawable ids chosen by priority, Lottie animation
 * resources chosen by priority, and bitmaps looked up by icon key. One shared instance is built on
 * the first getInstance call. Its constructor fills the priority tables, and the lookup methods
 * scan the lists below in order. Both getLottieAnimation overloads use the same clamping rule: one
 * takes loose values and the other reads them from an IAlarm.
 */
package com.yc.weatheralarm.model;

import android.graphics.Bitmap;
import android.util.Pair;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.util.InjectorUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmCodeMapping {

    private static AlarmCodeMapping instance;
    /**
     * Appended to an icon key to look up the dashed variant, e.g. "list_icn_alarm_rain" becomes
     * "list_icn_alarm_rain_dash".
     */
    private final static String DASH_SUFIX = "_dash";

    /**
     * For each warn type, a table from priority to drawable id. Priorities above the last distinct
     * drawable reuse it, and only HAIL and FIRE also have an entry for priority 0.
     */
    private HashMap<WarnType, HashMap<Integer, Integer>> resHash;
    /**
     * Bitmaps keyed by icon name, with or without the dash suffix; created empty in the
     * constructor and read by getImageMapping.
     */
    private HashMap<String, Bitmap> bitmapHash;

    /**
     * Icon key for each warn type; getImageMapping uses the first pair whose type matches.
     */
    private List<Pair<WarnType, String>> codeMapping = Arrays.asList(
            Pair.create(WarnType.FROST, "list_icn_alarm_frost"),
            Pair.create(WarnType.THUNDERSTORM, "list_icn_alarm_storm"),
            Pair.create(WarnType.SLIPPERINESS, "list_icn_alarm_ice"),
            Pair.create(WarnType.RAIN, "list_icn_alarm_rain"),
            Pair.create(WarnType.SNOW, "list_icn_alarm_snow"),
            Pair.create(WarnType.WIND, "list_icn_alarm_wind"),
            Pair.create(WarnType.FIRE, "list_icn_alarm_wind"),
            Pair.create(WarnType.FLOOD, "list_icn_alarm_flood"),
            Pair.create(WarnType.HAIL, "list_icn_alarm_hail")
    );

    /**
     * Animation resources for each warn type in ascending order. A priority picks one by position,
     * so the list length sets how many priorities get distinct animations.
     */
    private List<Pair<WarnType, int[]>> codeAnimationMapping = Arrays.asList(
            Pair.create(WarnType.FROST, new int[]{R.raw.lottie_frost}),
            Pair.create(WarnType.THUNDERSTORM, new int[]{R.raw.lottie_storm_1, R.raw.lottie_storm_2, R.raw.lottie_storm_3}),
            Pair.create(WarnType.SLIPPERINESS, new int[]{R.raw.lottie_ice_1, R.raw.lottie_ice_2, R.raw.lottie_ice_3}),
            Pair.create(WarnType.RAIN, new int[]{R.raw.lottie_rain_1, R.raw.lottie_rain_2, R.raw.lottie_rain_3}),
            Pair.create(WarnType.SNOW, new int[]{R.raw.lottie_snow_1, R.raw.lottie_snow_2, R.raw.lottie_snow_3}),
            Pair.create(WarnType.WIND, new int[]{R.raw.lottie_wind_1, R.raw.lottie_wind_2, R.raw.lottie_wind_3}),
            Pair.create(WarnType.FIRE, new int[]{R.raw.lottie_fire}),
            Pair.create(WarnType.FLOOD, new int[]{R.raw.lottie_flood_1, R.raw.lottie_flood_2, R.raw.lottie_flood_3, R.raw.lottie_flood_4}),
            Pair.create(WarnType.HAIL, new int[]{R.raw.lottie_hail})
    );

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static AlarmCodeMapping getInstance() {
        if (instance == null) {
            instance = new AlarmCodeMapping();
        }
        return instance;
    }

    private AlarmCodeMapping() {
        resHash = new HashMap<>();

        InjectorUtils.getAppContext();
        bitmapHash = new HashMap<>();

        resHash.put(WarnType.THUNDERSTORM, new HashMap<Integer, Integer>() {{
            put(1, R.drawable.thunderstorm_1);
            put(2, R.drawable.thunderstorm_2);
            put(3, R.drawable.thunderstorm_3);
            put(4, R.drawable.thunderstorm_3);
            put(5, R.drawable.thunderstorm_3);
        }});

        resHash.put(WarnType.FLOOD, new HashMap<Integer, Integer>(){{
            put(1, R.drawable.ic_flood_1);
            put(2, R.drawable.ic_flood_2);
            put(3, R.drawable.ic_flood_3);
            put(4, R.drawable.ic_flood_4);
            put(5, R.drawable.ic_flood_4);
        }});

        resHash.put(WarnType.FROST, new HashMap<Integer, Integer>(){{
            put(1, R.drawable.frost_1);
            put(2, R.drawable.frost_2);
            put(3, R.drawable.frost_3);
            put(4, R.drawable.frost_3);
            put(5, R.drawable.frost_3);
        }});

        resHash.put(WarnType.HAIL, new HashMap<Integer, Integer>(){{
            put(0, R.drawable.hail);
            put(1, R.drawable.hail);
            put(2, R.drawable.hail);
            put(3, R.drawable.hail);
            put(4, R.drawable.hail);
            put(5, R.drawable.hail);
        }});

        resHash.put(WarnType.RAIN, new HashMap<Integer, Integer>(){{
            put(1, R.drawable.rain_1);
            put(2, R.drawable.rain_2);
            put(3, R.drawable.rain_3);
            put(4, R.drawable.rain_3);
            put(5, R.drawable.rain_3);
        }});

        resHash.put(WarnType.SLIPPERINESS, new HashMap<Integer, Integer>(){{
            put(1, R.drawable.slipperiness_1);
            put(2, R.drawable.slipperiness_2);
            put(3, R.drawable.slipperiness_2);
            put(4, R.drawable.slipperiness_2);
            put(5, R.drawable.slipperiness_2);
        }});

        resHash.put(WarnType.SNOW, new HashMap<Integer, Integer>(){{
            put(1, R.drawable.snow_1);
            put(2, R.drawable.snow_2);
            put(3, R.drawable.snow_3);
            put(4, R.drawable.snow_3);
            put(5, R.drawable.snow_3);
        }});

        resHash.put(WarnType.WIND, new HashMap<Integer, Integer>(){{
            put(1, R.drawable.wind_1);
            put(2, R.drawable.wind_2);
            put(3, R.drawable.wind_3);
            put(4, R.drawable.wind_3);
            put(5, R.drawable.wind_3);
        }});

        resHash.put(WarnType.FIRE, new HashMap<Integer, Integer>(){{
            put(0, R.drawable.forest_fire_icon);
            put(1, R.drawable.forest_fire_icon);
            put(2, R.drawable.forest_fire_icon);
            put(3, R.drawable.forest_fire_icon);
            put(4, R.drawable.forest_fire_icon);
            put(5, R.drawable.forest_fire_icon);
        }});

    }

    public Bitmap getImageMapping(WarnType type) {
        return getImageMapping(type, false);
    }

    /**
     * Returns null when the type has no table or the priority has no entry. For example, RAIN at 4
     * gives rain_3, RAIN at 0 gives null, and HAIL at 0 gives hail.
     */
    public Integer getImageMappingDrawableRes(WarnType code, int priority) {
        if (resHash.get(code) == null) return null;
        for (Map.Entry<Integer, Integer> entry : resHash.get(code).entrySet()) {
            if (entry.getKey().equals(priority)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * Returns 0 when the type is not listed. priority and isFlood are unboxed, so neither may be
     * null.
     */
    public int getLottieAnimation(WarnType code, Integer priority, Boolean isFlood) {
        for (Pair<WarnType, int[]> entry : codeAnimationMapping) {
            if (entry.first != code) continue;
            int[] animations = entry.second;
            // Clamps priority to the number of animations, so priority 5 on a three-entry list
            // acts as 3.
            int index = Math.min(animations.length, priority);
            // Flood alarms step down one position once above 1: FLOOD with four animations at
            // priority 4 gives index 3, then position 2, lottie_flood_3.
            if (isFlood && index > 1) {
                index = index - 1;
            }
            // Converts the 1-based index to an array position, floored at 0, so priority 0 or a
            // negative priority picks the first animation. For example, THUNDERSTORM at priority 5
            // gives index 3 and position 2.
            int animationIndex = Math.max(0, Math.min(animations.length, index) - 1);
            return animations[animationIndex];
        }
        return 0;
    }

    /**
     * Returns null when the type has no icon key or the bitmap map holds nothing under the key.
     */
    public Bitmap getImageMapping(WarnType type, boolean isDashed) {
        for (Pair<WarnType, String> pair : codeMapping) {
            if (pair.first.equals(type)) {
                if (isDashed) {
                    return bitmapHash.get(pair.second.concat(DASH_SUFIX));
                } else {
                    return bitmapHash.get(pair.second);
                }
            }
        }

        return null;
    }

    /**
     * Same selection as the other overload, reading the type, priority and flood flag from the
     * alarm; returns 0 for an unlisted type.
     */
    public int getLottieAnimation(IAlarm alarm) {
        for (Pair<WarnType, int[]> entry : codeAnimationMapping) {
            if (entry.first != alarm.getWarnType()) continue;
            int[] animations = entry.second;
            int index = Math.min(animations.length, alarm.getPriority());
            if (alarm.isFloodAlarm() && index > 1) {
                index = index - 1;
            }
            int animationIndex = Math.max(0, Math.min(animations.length, index) - 1);
            return animations[animationIndex];
        }
        return 0;
    }
}
