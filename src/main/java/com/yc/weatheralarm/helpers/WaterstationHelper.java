/*
 * Wraps one WOWeatherData and pulls water-station measurements out of it by type. It turns them
 * into maps keyed by WaterStationValue that hold either display strings or measurement dates. The
 * instance methods all find measurements through getWaterStationData, preferring water level over
 * level above sea level and flow in m3 over flow in liters. getTemperatureValue and hasData build
 * on getHeaderData and add the day's water forecast as a second source. The static methods map a
 * measurement type to a drawable, format pattern, title or unit string, and format raw value
 * strings with "" or "--" placeholders when a value is missing or unparsable.
 */
package com.yc.weatheralarm.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.model.WOWeatherData;
import com.yc.weatheralarm.model.serviceobjects.WOForecast;
import com.yc.weatheralarm.model.serviceobjects.WOMeasurement;
import com.yc.weatheralarm.model.serviceobjects.WaterStationMeasurementType;
import com.yc.weatheralarm.util.InjectorUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

import com.yc.weatheralarm.util.CollectionUtils;
import timber.log.Timber;
import app.ui.StringUtils;

/**
 * Helper class with all action for the so called waterstation feature.
 */
public class WaterstationHelper {

    /**
     * parseMeasurement checks a pattern for this degree sign to pick the "--°" placeholder.
     */
    private static String TEMPERATURE_UNIT = "°";

    /**
     * Keys for both header maps. Unit keys appear only in getHeaderData's string map, and the date
     * map only uses the three temperature keys plus CURRENT_LEVEL and CURRENT_FLOW.
     */
    public enum WaterStationValue {
        MAX_TEMPERATURE,
        MIN_TEMPERATURE,
        CURRENT_TEMPERATURE,
        TEMPERATURE_UNIT,
        CURRENT_FLOW,
        CURRENT_FLOW_UNIT,
        CURRENT_LEVEL,
        CURRENT_LEVEL_UNIT,
    }

    /**
     * getWaterStationData tolerates null here. getTemperatureValue and hasData dereference it
     * directly, so they need a non-null value.
     */
    private WOWeatherData weatherData;

    public WaterstationHelper(WOWeatherData weatherData) {
        this.weatherData = weatherData;
    }

    /**
     * Returns the measuredAt time of each measurement found, keyed like getHeaderData's value
     * entries, with no unit keys.
     */
    public Map<WaterStationValue,Date> getHeaderDataMeasuredDate(){
        HashMap<WaterStationValue, Date> data = new HashMap<>();

        WOMeasurement temperature = getWaterStationData(WaterStationMeasurementType.TEMPERATURE);
        // water level, else level above sea level
        WOMeasurement level = StringUtils.firstNonNull(
                getWaterStationData(WaterStationMeasurementType.WATER_LEVEL),
                getWaterStationData(WaterStationMeasurementType.WATER_LEVEL_ABOVE_SEE_LEVEL)
        );
        // flow in m3, else flow in liters
        WOMeasurement flow = StringUtils.firstNonNull(
                getWaterStationData(WaterStationMeasurementType.FLOW_M3),
                getWaterStationData(WaterStationMeasurementType.FLOW_LITER)
        );

        // A null type counts as no measurement, the same test getHeaderData uses, so both maps
        // hold the same measurement keys. All three temperature keys get the same date, parsed
        // with Joda's DateTime.parse from the single temperature measurement.
        if(temperature != null && temperature.getType() != null) {
            data.put(WaterStationValue.MAX_TEMPERATURE,  DateTime.parse(temperature.getMeasuredAt()).toDate());
            data.put(WaterStationValue.MIN_TEMPERATURE,  DateTime.parse(temperature.getMeasuredAt()).toDate());
            data.put(WaterStationValue.CURRENT_TEMPERATURE,  DateTime.parse(temperature.getMeasuredAt()).toDate());
        }
        if(level != null && level.getType() != null) {
            data.put(WaterStationValue.CURRENT_LEVEL,  DateTime.parse(level.getMeasuredAt()).toDate());
        }
        if(flow != null && flow.getType() != null) {
            data.put(WaterStationValue.CURRENT_FLOW,  DateTime.parse(flow.getMeasuredAt()).toDate());
        }
        return data;
    }

    /**
     * Returns data measured from the water stations.
     *
     * @return Map with containing the data for each possible value keyed with {@link WaterStationValue}.
     */
    public Map<WaterStationValue,String> getHeaderData(Context context){
        // Keys are present only for measurements that were found. A missing temperature, level or
        // flow leaves its keys out of the map entirely.
        HashMap<WaterStationValue, String> data = new HashMap<>();

        WOMeasurement temperature = getWaterStationData(WaterStationMeasurementType.TEMPERATURE);
        // water level, else level above sea level
        WOMeasurement level = StringUtils.firstNonNull(
                getWaterStationData(WaterStationMeasurementType.WATER_LEVEL),
                getWaterStationData(WaterStationMeasurementType.WATER_LEVEL_ABOVE_SEE_LEVEL)
        );
        // flow in m3, else flow in liters
        WOMeasurement flow = StringUtils.firstNonNull(
                getWaterStationData(WaterStationMeasurementType.FLOW_M3),
                getWaterStationData(WaterStationMeasurementType.FLOW_LITER)
        );

        // The temperature values are stored as returned and may be null. getTemperatureValue
        // treats a null current temperature as a signal to fall back to the forecast.
        if(temperature != null && temperature.getType() != null) {
            data.put(WaterStationValue.MAX_TEMPERATURE,  temperature.getValueMax24h());
            data.put(WaterStationValue.MIN_TEMPERATURE, temperature.getValueMin24h());
            data.put(WaterStationValue.CURRENT_TEMPERATURE, temperature.getValueCurrent());
            // getMeasurementUnit needs a non-null type, which the enclosing check guarantees.
            data.put(WaterStationValue.TEMPERATURE_UNIT, getMeasurementUnit(temperature.getType(), context));
        }
        if(level != null && level.getType() != null) {
            // A missing current level is stored as "0.0", so the value key is never null once the
            // level measurement exists. The flow entry below does the same.
            data.put(WaterStationValue.CURRENT_LEVEL, StringUtils.firstNonNull(level.getValueCurrent(),"0.0"));
            data.put(WaterStationValue.CURRENT_LEVEL_UNIT, getMeasurementUnit(level.getType(), context));
        }
        if(flow != null && flow.getType() != null) {
            data.put(WaterStationValue.CURRENT_FLOW, StringUtils.firstNonNull(flow.getValueCurrent(),"0.0"));
            data.put(WaterStationValue.CURRENT_FLOW_UNIT, getMeasurementUnit(flow.getType(), context));
        }

        return data;
    }

    // Returns the measured current temperature or, if missing, today's forecast water temperature
    public String getTemperatureValue(Context context){
        String temperatureValue = null;

        // Builds the whole header map just to read the current temperature entry.
        Map<WaterStationValue,String> headerData = getHeaderData(context);
        String currentTemperature = headerData.get(WaterStationValue.CURRENT_TEMPERATURE);
        if (currentTemperature != null) {
            // Float.parseFloat throws NumberFormatException on a non-numeric measured value. The
            // default locale may print a comma decimal, which the replace turns back into a dot:
            // 12.34 in a German locale becomes "12,3°" and then "12.3°".
            temperatureValue = String.format(Locale.getDefault(), "%.1f°", Float.parseFloat(currentTemperature)).replace(",", ".");
        }else{
            WOForecast todayForecast = weatherData.getWaterForecastForToday();
            if (todayForecast != null && todayForecast.getTemperature() != null) {
                // intValue drops the fraction before formatting, so a forecast of 12.7 becomes 12
                // and then "12.0°".
                int temperature = todayForecast.getTemperature().intValue();
                temperatureValue = String.format(Locale.getDefault(), "%.1f°", Float.valueOf(temperature)).replace(",", ".");
            }
        }

        // Returns an empty string when there is neither a measured value nor a forecast
        // temperature.
        return temperatureValue != null ? temperatureValue : "";
    }


    /**
     * Returns a drawable for temperature, either level type or either flow type. It uses the
     * application context from InjectorUtils, so no caller context is needed. Null, CONDUCTIVITY
     * and any other type give null.
     */
    public static Drawable getMeasurementSymbol(WaterStationMeasurementType type){
        if(type == null){
            return null;
        }
        Context context = InjectorUtils.getAppContext();
        switch (type) {
            case TEMPERATURE:
                return context.getDrawable(R.drawable.ic_water_symbol_temperature);
            case WATER_LEVEL:
            case WATER_LEVEL_ABOVE_SEE_LEVEL:
                return context.getDrawable(R.drawable.ic_water_symbol_level);
            case FLOW_M3:
            case FLOW_LITER:
                return context.getDrawable(R.drawable.ic_water_symbol_flow);
        }
        return null;
    }
    /**
     * Picks a String.format pattern for a type: temperature adds a degree sign, the two level
     * types use two decimals, and everything else, null included, uses one decimal. For example,
     * "%.2f" applied to 1.234 gives "1.23".
     */
    public static String getMeasurementTextFormatting(WaterStationMeasurementType type){
        if(type == null){
            return "%.1f";
        }
        switch (type) {
            case TEMPERATURE:
                return "%.1f°";
            case WATER_LEVEL:
            case WATER_LEVEL_ABOVE_SEE_LEVEL:
                return "%.2f";
        }
        return "%.1f";
    }

    /**
     * Null and any type without a case, such as a pure temperature-free unknown, give an empty
     * string instead of throwing.
     */
    public static String getMeasurementTitle(WaterStationMeasurementType type, Context context){
        if(type == null){
            return "";
        }

        Resources res = context.getResources();
        switch (type) {
            case TEMPERATURE:
                return res.getString(com.yc.weatheralarm.core.R.string.Water_Measurement_Temperature);
            case WATER_LEVEL:
                return res.getString(com.yc.weatheralarm.core.R.string.Water_Measurement_Level);
            case WATER_LEVEL_ABOVE_SEE_LEVEL:
                return res.getString(com.yc.weatheralarm.core.R.string.Water_Measurement_LevelAboveSea);
            case FLOW_M3:
                return res.getString(com.yc.weatheralarm.core.R.string.Water_Measurement_DischargeMeters);
            case FLOW_LITER:
                return res.getString(com.yc.weatheralarm.core.R.string.Water_Measurement_DischargeLiters);
            case CONDUCTIVITY:
                return res.getString(com.yc.weatheralarm.core.R.string.Water_Measurement_Conductivity);
        }
        return "";
    }

    /**
     * Switching on a null enum throws NullPointerException, so type must be non-null. TEMPERATURE
     * and any type not listed fall through to the temperature unit string.
     */
    public static String getMeasurementUnit(WaterStationMeasurementType type, Context context){
        switch (type) {
            case WATER_LEVEL:
                return context.getString(com.yc.weatheralarm.core.R.string.Location_WaterStation_Type_Meter);
            case WATER_LEVEL_ABOVE_SEE_LEVEL:
                return context.getString(com.yc.weatheralarm.core.R.string.Location_WaterStation_Type_Seelevel);
            case FLOW_M3:
                return context.getString(com.yc.weatheralarm.core.R.string.Location_WaterStation_Type_DischargeMeters);
            case FLOW_LITER:
                return context.getString(com.yc.weatheralarm.core.R.string.Location_WaterStation_Type_DischargeLiters);
            case CONDUCTIVITY:
                return context.getString(com.yc.weatheralarm.core.R.string.Location_WaterStation_Type_MSiemens);
        }
        return context.getString(com.yc.weatheralarm.core.R.string.Location_WaterStation_Type_Temeprature);
    }

    /**
     * Same mapping as getMeasurementUnit, but uses the header title variants of the strings, with
     * temperature as the fallback. type must be non-null here too.
     */
    public static String getMeasurementUnitForWaterDetailsStationHeader(WaterStationMeasurementType type, Context context){
        switch (type) {
            case WATER_LEVEL:
                return context.getString(com.yc.weatheralarm.core.R.string.Location_WaterStation_Title_Type_Meter);
            case WATER_LEVEL_ABOVE_SEE_LEVEL:
                return context.getString(com.yc.weatheralarm.core.R.string.Location_WaterStation_Title_Type_Seelevel);
            case FLOW_M3:
                return context.getString(com.yc.weatheralarm.core.R.string.Location_WaterStation_Title_Type_DischargeMeters);
            case FLOW_LITER:
                return context.getString(com.yc.weatheralarm.core.R.string.Location_WaterStation_Title_Type_DischargeLiters);
            case CONDUCTIVITY:
                return context.getString(com.yc.weatheralarm.core.R.string.Location_WaterStation_Title_Type_MSiemens);
        }
        return context.getString(com.yc.weatheralarm.core.R.string.Location_WaterStation_Title_Type_Temperature);
    }

    @NonNull
    public static String parseMeasurementWithEmpty(String pattern, String measurementValue){
        if (measurementValue != null) {
            try {
                // Locale.US keeps the decimal separator a dot on every device: pattern "%.2f" with
                // "3.456" gives "3.46". A non-numeric value or a pattern that doesn't fit a float
                // is logged and yields "".
                return String.format(Locale.US, pattern, Float.valueOf(measurementValue));
            } catch (Exception e) {
                Timber.i(e);
            }
            return "";
        }else{
            // A null value also yields "", so callers can display the result without a check.
            return "";
        }
    }

    @NonNull
    public static String parseMeasurement(String pattern, String measurementValue){
        if (measurementValue != null) {
            try {
                // Formats like parseMeasurementWithEmpty. A null or unparsable value instead
                // yields a visible placeholder: "%.1f°" gives "--°", and "%.2f" gives "--".
                return String.format(Locale.US, pattern, Float.valueOf(measurementValue));
            } catch (Exception e) {
                Timber.i(e);
            }
        }
        if (pattern.contains(TEMPERATURE_UNIT)){
            return "--" + TEMPERATURE_UNIT;
        }
        return "--";
    }

    public WOMeasurement getWaterStationData(WaterStationMeasurementType type) {
        if (weatherData != null) {
            // Linear scan that returns the first measurement whose value type equals the type's
            // string form. Later duplicates of the same type are never returned.
            for (WOMeasurement measurement: weatherData.getMeasurements()) {
                if (measurement.getValueType() != null && measurement.getValueType().equals(type.toString())) {
                    return measurement;
                }
            }
        }
        return null;
    }

    /**
     * True when any measurement key was found for the header or the weather data has at least one
     * water forecast. A station with only forecasts still counts as having data.
     */
    public boolean hasData(Context context) {
        Map<WaterStationValue, String> data = getHeaderData(context);
        return (data != null && !data.isEmpty())
                || !CollectionUtils.isEmpty(weatherData.getWaterForecasts());
    }
}
