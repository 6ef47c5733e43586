/*
 * Builds the on-screen pins for a forecast map tile and supplies map colours and display strings.
 * Each location of each forecast level is filtered against the tapped names and against having a
 * forecast on the selected day. Its coordinates are converted from WGS84 to the LV03 grid and then
 * to a pixel point, and ForecastMapHelper turns the result into an instance of the caller's item
 * class. The colour constants are resolved once, when the class loads, from the application
 * context that InjectorUtils returns.
 */
package com.yc.weatheralarm.helpers;

import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.map.MapsHelperActivity;
import com.yc.weatheralarm.api.ApiClient;
import com.yc.weatheralarm.maps.ForecastMapHelper;
import com.yc.weatheralarm.maps.WGS84CH1903Converter;
import com.yc.weatheralarm.model.AlarmLevel;
import com.yc.weatheralarm.model.LevelForecast;
import com.yc.weatheralarm.model.LocationForecast;
import com.yc.weatheralarm.model.MapFrame;
import com.yc.weatheralarm.model.MapTile;
import com.yc.weatheralarm.model.serviceobjects.WOForecast;
import com.yc.weatheralarm.util.InjectorUtils;

import com.yc.weatheralarm.util.CollectionUtils;

import io.reactivex.rxjava3.functions.Function;

import app.graphics.ColorUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;


import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

public class MapsHelper {

    /**
     * Every constant here is read during class initialisation, so InjectorUtils must already hold
     * the application context before MapsHelper is first touched.
     */
    public static final int MAP_RAW_IMAGE_WIDTH = InjectorUtils.getAppContext().getResources().getInteger(R.integer.map_background_width);
    public static final int MAP_RAW_IMAGE_HEIGHT = InjectorUtils.getAppContext().getResources().getInteger(R.integer.map_background_height);
    /**
     * The FILL_ALARM_* colours read this value only once, at class load, so assigning a new value
     * later does not change them.
     */
    public static float ALARM_ALPHA_VALUE = 0.95f;
    public static final int FILL_COLOR_SELECTED = ColorUtils.withAlpha(0.5f, InjectorUtils.getAppContext().getColor(com.yc.weatheralarm.core.R.color.black));

    public static final int FILL_COLOR = InjectorUtils.getAppContext().getColor(com.yc.weatheralarm.R.color.regional_bg_color);
    public static final int FILL_ALARM_LEVEL_1 = ColorUtils.withAlpha(ALARM_ALPHA_VALUE, AlarmHelper.getAlarmColor(AlarmLevel.LEVEL_1));
    public static final int FILL_ALARM_LEVEL_2 = ColorUtils.withAlpha(ALARM_ALPHA_VALUE, AlarmHelper.getAlarmColor(AlarmLevel.LEVEL_2));
    public static final int FILL_ALARM_LEVEL_3 = ColorUtils.withAlpha(ALARM_ALPHA_VALUE, AlarmHelper.getAlarmColor(AlarmLevel.LEVEL_3));
    public static final int FILL_FLOOD_ALARM_LEVEL_5 = InjectorUtils.getAppContext().getColor(com.yc.weatheralarm.core.R.color.dangerLevelVeryHighLight);
    public static final int FILL_FLOOD_ALARM_LEVEL_4 = InjectorUtils.getAppContext().getColor(com.yc.weatheralarm.core.R.color.dangerLevelHighLight);
    public static final int FILL_FLOOD_ALARM_LEVEL_3 = InjectorUtils.getAppContext().getColor(com.yc.weatheralarm.core.R.color.dangerLevelModerateLight);
    public static final int FILL_FLOOD_ALARM_LEVEL_2 = InjectorUtils.getAppContext().getColor(com.yc.weatheralarm.core.R.color.dangerLevelLowLight);
    public static final int FILL_FLOOD_ALARM_LEVEL_1 = InjectorUtils.getAppContext().getColor(com.yc.weatheralarm.core.R.color.waterFill);
    public static final int FILL_NOT_TRACKED_WATER_BODY = InjectorUtils.getAppContext().getColor(com.yc.weatheralarm.core.R.color.untracked_water_body_stroke_fill);

    public static final int STROKE_REGION_COLOR = InjectorUtils.getAppContext().getColor(com.yc.weatheralarm.core.R.color.white);
    public static final int STROKE_FLOOD_ALARM_LEVEL_5 = InjectorUtils.getAppContext().getColor(com.yc.weatheralarm.core.R.color.dangerLevelVeryHigh);
    public static final int STROKE_FLOOD_ALARM_LEVEL_4 = InjectorUtils.getAppContext().getColor(com.yc.weatheralarm.core.R.color.dangerLevelHigh);
    public static final int STROKE_FLOOD_ALARM_LEVEL_3 = InjectorUtils.getAppContext().getColor(com.yc.weatheralarm.core.R.color.dangerLevelModerate);
    public static final int STROKE_FLOOD_ALARM_LEVEL_2 = InjectorUtils.getAppContext().getColor(com.yc.weatheralarm.core.R.color.dangerLevelLow);
    public static final int STROKE_FLOOD_ALARM_LEVEL_1 = InjectorUtils.getAppContext().getColor(com.yc.weatheralarm.core.R.color.waterOutline);

    /**
     * The location's level zoom is passed on only when no names are tapped; otherwise the zoom is
     * 0. A null centre point from calculateCenterPoint is passed through as is.
     */
    static <T> T buildMapPinModel(Date selectedDate, int mapWidth, int mapHeight, List<String> tappedNames, LevelForecast levelForecast, Class<T> itemClass, LocationForecast locationForecast) {
        return ForecastMapHelper.build(getForecastDataForSelectedDate(locationForecast, selectedDate),
                calculateCenterPoint(mapWidth, mapHeight, locationForecast.getLatitude(), locationForecast.getLongitude()),
                CollectionUtils.isEmpty(tappedNames) ? levelForecast.getZoom() : 0, locationForecast, itemClass);
    }

    /**
     * Performs the same computation as buildMapPinModel and is used by the alarm-pin variant.
     */
    static <T> T buildAlarmPinModel(Date selectedDate, int mapWidth, int mapHeight, List<String> tappedNames, LevelForecast levelForecast, Class<T> itemClass, LocationForecast locationForecast) {
        return ForecastMapHelper.build(getForecastDataForSelectedDate(locationForecast, selectedDate),
                calculateCenterPoint(mapWidth, mapHeight, locationForecast.getLatitude(), locationForecast.getLongitude()),
                CollectionUtils.isEmpty(tappedNames) ? levelForecast.getZoom() : 0, locationForecast, itemClass);
    }

    /**
     * Returns null when the converted grid point equals PointZero.INSTANCE or when
     * calculateOnScreenPoint yields no point. Otherwise the point is in the same pixel space as
     * mapWidth by mapHeight.
     */
    public static Point calculateCenterPoint(int mapWidth, int mapHeight, double gpsLat, double gpsLng) {
        double[] ngStandartCoords = WGS84CH1903Converter.WGS84toLV03(gpsLat, gpsLng, 0);
        PointF pointF = new PointF((float) ngStandartCoords[0], (float) ngStandartCoords[1]);
        if (!PointZero.INSTANCE.equals(pointF)) {
            return calculateOnScreenPoint(pointF, mapWidth, mapHeight);
        }
        return null;
    }

    /**
     * Returns null when MapsHelperActivity.calculateDelta gives null or an empty array, so callers
     * must handle a missing point.
     */
    public static Point calculateOnScreenPoint(PointF pointNgStandart, int mapWidth, int mapHeight) {
        //calc delta from relative point to canvas point(x,y)
        int[] delta = MapsHelperActivity.calculateDelta(pointNgStandart, mapWidth, mapHeight);

        if (delta == null || delta.length == 0) {
            return null;
        }

        // The vertical offset is flipped against the map height, because Android's y axis grows
        // downward. For example, mapHeight 1000 and delta[1] 200 give y 800.
        int y = mapHeight - delta[1];
        return new Point(delta[0], y);
    }

    /**
     * Emits a single list holding every built pin, or an empty list when the tile, its forecast or
     * its levels are missing. flatMap is given delayErrors true, so an error from one level
     * surfaces only after the others finish. ApiClient.getMaxConcurrency() bounds both the
     * concurrency and the prefetch size.
     */
    public static <T> Observable<List<T>> generateMapPinModel(MapTile mapTile, int mapWidth, int mapHeight, Date selectedDate, List<String> tappedNames, Class<T> itemClass) {
        if (mapTile == null || mapTile.getForecast() == null || CollectionUtils.isEmpty(mapTile.getForecast().getLevels())) {
            return Observable.just(new ArrayList<>());
        }

        return Observable.fromIterable(mapTile.getForecast().getLevels())
                .flatMap(levelForecast ->
                        Observable.fromIterable(levelForecast.getLocations())
                                .filter(locationForecast -> CollectionUtils.isEmpty(tappedNames) || !tappedNames.contains(locationForecast.getName()))
                                .filter(locationForecast -> getForecastDataForSelectedDate(locationForecast, selectedDate) != null)
                                .map(locationForecast -> buildMapPinModel(selectedDate, mapWidth, mapHeight, tappedNames, levelForecast, itemClass, locationForecast)), true, ApiClient.getMaxConcurrency(), ApiClient.getMaxConcurrency())
                .toList()
                .toObservable();
    }

    /**
     * Builds the same weather pins as generateMapPinModel, then appends one extra alarm pin to the
     * collected list.
     */
    public static <T> Observable<List<T>> generateMapPinModelWithAlarmPin(MapTile mapTile, int mapWidth, int mapHeight, Date selectedDate, List<String> tappedNames, Class<T> itemClass, Double alarmLat, Double alarmLon) {
        if (mapTile == null || mapTile.getForecast() == null || CollectionUtils.isEmpty(mapTile.getForecast().getLevels())) {
            return Observable.just(new ArrayList<>());
        }

        Single<List<T>> weatherModels = Observable.fromIterable(mapTile.getForecast().getLevels())
                .flatMap(levelForecast ->
                        Observable.fromIterable(levelForecast.getLocations())
                                .filter(locationForecast -> CollectionUtils.isEmpty(tappedNames) || !tappedNames.contains(locationForecast.getName()))
                                .filter(locationForecast -> getForecastDataForSelectedDate(locationForecast, selectedDate) != null)
                                .map(locationForecast -> buildAlarmPinModel(selectedDate, mapWidth, mapHeight, tappedNames, levelForecast, itemClass, locationForecast)), true, ApiClient.getMaxConcurrency(), ApiClient.getMaxConcurrency())
                .toList();

        // Copies the collected pins into a new list so the alarm pin is appended after every
        // weather pin.
        Function<List<T>, List<T>> alarmModel = items -> {
            List<T> result = new ArrayList<>();
            result.addAll(items);

            // Both coordinates must be present and strictly positive. A latitude of 0.0 or any
            // negative value means no alarm pin is added.
            if (alarmLat != null && alarmLon != null && alarmLat > 0 && alarmLon > 0) {
                // The alarm pin carries no forecast data and no location, and it always uses zoom
                // 0.
                T alarm = ForecastMapHelper.build(null,
                        calculateCenterPoint(mapWidth, mapHeight, alarmLat, alarmLon), 0, null, itemClass);
                result.add(alarm);
            }
            return result;
        };

        return weatherModels.map(alarmModel)
                .toObservable();
    }

    /**
     * Matches on calendar year and day of year in the default time zone, so the time of day is
     * ignored. A forecast at 23:00 matches a selection at 08:00 on the same day. Entries with a
     * null date are skipped, the first match wins, and null is returned when nothing matches.
     */
    public static WOForecast getForecastDataForSelectedDate(LocationForecast locationForecast, Date selectedDate) {
        Calendar selected = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        selected.setTime(selectedDate);

        for (WOForecast woForecast : locationForecast.getDates()) {
            if (woForecast.getDate() != null) {
                now.setTime(woForecast.getDate());
                if (selected.get(Calendar.YEAR) == now.get(Calendar.YEAR) && selected.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
                    return woForecast;
                }
            }
        }
        return null;
    }

    /**
     * The R.bool.light_map resource chooses between the classic and the dark raw map style.
     */
    public static int getMapResId(@NonNull Context context) {
        if (context.getResources().getBoolean(R.bool.light_map)) {
            return R.raw.map_classic;
        } else {
            return R.raw.map_dark;
        }
    }

    /**
     * Joins the frame's day name, formatted in the requested style, and its time with a single
     * space.
     */
    public static String getDayAndTime(MapFrame mapFrame, Context context, String desiredStyle) {
        String result = DateFormatHelper.getDayName(mapFrame.getTimestamp(), context, desiredStyle) + " " + mapFrame.getTime();
        return result;
    }

    /**
     * Lightning frames use a string resource and precipitation frames use the literal "Fluid". Any
     * other frame leaves the type empty, so the result ends in ": ".
     */
    public static String getSourceDescription(MapFrame mapFrame, Context context) {
        String type = "";
        if (mapFrame.isLightningType()) {
            type = context.getString(com.yc.weatheralarm.core.R.string.Weather_Source_SRF);
        } else if (mapFrame.isPrecipitationType()) {
            type = "Fluid";
        }
        return TextUtils.concat(context.getString(com.yc.weatheralarm.core.R.string.General_Source), ": ", type).toString();
    }
}
