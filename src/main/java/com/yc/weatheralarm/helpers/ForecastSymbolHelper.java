/*
 * Static helpers that turn forecast symbol keys into resources and text, and decide between light
 * and dark appearance. The app-wide style is used when it is DARK or LIGHT; when it is null or any
 * other value, the device night-mode flag decides. Drawable ids come from ForecastSymbolHelperKt.
 * Symbol text is the string resource named "WeatherInfo_" plus the key, after the key's sign may
 * be flipped near sunrise or sunset.
 */
package com.yc.weatheralarm.helpers;

import android.content.Context;
import android.content.res.Configuration;

import com.yc.weatheralarm.application.WeatherAlarmApplication;
import com.yc.weatheralarm.model.LunarPhase;
import com.yc.weatheralarm.util.InjectorUtils;

import org.joda.time.DateTime;


public class ForecastSymbolHelper {

    final static String STRING_RES_FOLDER = "string";
    final static String DRAWABLE_RES_FOLDER = "drawable";
    final static String WHITE = "_white";
    final static String HIGHTCONTRAST = "_high_contrast";

    /**
     * Negates the symbol in every case despite the name: 5 gives -5, -5 gives 5, and 0 stays 0.
     */
    private static int checkIfOppositeNeeded(int symbol)
    {
        return symbol < 0 ? Math.abs(symbol) : (-symbol);
    }

    public static AppearanceHelper.AppearanceMode getAppearanceMode(Context appContext) {

        // Null is handled before the switch because switching on a null enum throws a
        // NullPointerException.
        if (WeatherAlarmApplication.Companion.getAppearanceStyle() == null) {
            return getDeviceMode(appContext);
        }

        switch (WeatherAlarmApplication.Companion.getAppearanceStyle()) {

            case DARK:
                return AppearanceHelper.AppearanceMode.DARK;

            case LIGHT:
                return AppearanceHelper.AppearanceMode.LIGHT;

            default:
                return getDeviceMode(appContext);
        }
    }

    private static AppearanceHelper.AppearanceMode getDeviceMode(Context appContext) {
        return  isDeviceDarkThemeOn(appContext) ? AppearanceHelper.AppearanceMode.DARK : AppearanceHelper.AppearanceMode.LIGHT;
    }


    public static int getForecastResourceId(Context appContext, int forecastKey, LunarPhase lunarPhase) {
        return ForecastSymbolHelperKt.INSTANCE.getVectorResourceId(appContext, forecastKey, lunarPhase);
    }

    private static String getModeSuffix(boolean isLowContrast) {
        return isLowContrast ? "" : HIGHTCONTRAST;
    }

    public static int getResourceId(Context appContext, int icon, LunarPhase lunarPhase) {

        return ForecastSymbolHelperKt.INSTANCE.getVectorResourceId(appContext, icon, lunarPhase);
    }

    /**
     * Returns the string resource id for the key, or -1 when the context is null or the key is 0.
     * getIdentifier returns 0 when no resource has that name. For example, key 3 with sunrise 30
     * minutes away becomes -3 and looks up "WeatherInfo__3".
     */
    private static int getResValue(Context appContext, int forecastKey, DateTime sunrise, DateTime sunset){

        int id = 0;

        // Outside 17..33, flip the symbol if sunrise or sunset is within the next hour
        if (forecastKey < 17 || forecastKey > 33)
        {
            // The flip applies when the event lies strictly inside the next hour: now is before it
            // and now plus one hour is after it. withZone keeps the instant, so only the moments
            // are compared. Sunrise is tested first, so the key flips at most once.
            if (sunrise != null && DateTime.now().withZone(sunrise.getZone()).isBefore(sunrise) && DateTime.now().plusHours(1).withZone(sunrise.getZone()).isAfter(sunrise))
            {
                forecastKey = checkIfOppositeNeeded(forecastKey);
            }
            else if (sunset != null && DateTime.now().withZone(sunset.getZone()).isBefore(sunset) && DateTime.now().plusHours(1).withZone(sunset.getZone()).isAfter(sunset))
            {
                forecastKey = checkIfOppositeNeeded(forecastKey);
            }
        }

        if (appContext != null && forecastKey != 0) {
            id = appContext.getResources().getIdentifier("WeatherInfo_" + getSymbol(forecastKey), STRING_RES_FOLDER, InjectorUtils.getPackageNameFixed());
        }
        else {
            id = -1;
        }

        return id;
    }

    /**
     * Replaces the minus sign with an underscore so negative keys form valid resource names, for
     * example -3 becomes "_3".
     */
    public static String getSymbol(int key)
    {
        return String.valueOf(key).replace("-","_");
    }

    public static String getSymbolText(Context appContext, int forecastKey,DateTime sunrise,DateTime sunset)
    {
        int resourceId = getResValue(appContext, forecastKey, sunrise, sunset);

        String symbolText = "";

        // Both -1 and 0 fail this check, so an unknown or missing resource yields an empty string.
        if (resourceId > 0) {
            symbolText = appContext.getResources().getString(resourceId);
        }

        return symbolText ;
    }


    private static boolean isClassicAssetsNeeded(boolean isLowContrast, AppearanceHelper.AppearanceMode mode, LunarPhase lunarPhase) {
        return (isLowContrast || mode == AppearanceHelper.AppearanceMode.DARK) && !lunarPhase.shouldUseWhiteAssets();
    }

    /**
     * The night-mode flag is read from the configuration of InjectorUtils.getAppContext(), not
     * from appContext.
     */
    private static boolean isDeviceDarkThemeOn(Context appContext) {
        return (InjectorUtils.getAppContext().getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
