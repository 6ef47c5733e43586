/*
 * Picks drawables for weather moods and tile views from a fixed set of resource keys.
 * getBackgroundResourceForMood falls back to "partlycloudy" for an empty mood. Then, only within
 * the clock hour that holds sunrise or sunset, it swaps the mood between its day and night
 * variants through BackgroundHelperKotlin before resolving the key with a switch. The dash lookup
 * skips the time logic and resolves straight to a "_dash" drawable. The remaining methods assign
 * fixed selector or map drawables to tile views, and one builds the Picasso transformations used
 * for tile backgrounds.
 */
package com.yc.weatheralarm.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.view.DarkOverlayTransformation;
import com.yc.weatheralarm.view.FastBlurTransformation;

import java.util.Arrays;
import java.util.List;

import com.squareup.picasso.Transformation;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;


public class BackgroundHelper {

    public static final String DEFAULT_BG_KEY = "partlycloudy";

    /**
     * timeZone is resolved with DateTimeZone.forID for each boundary, so the clock hours are taken
     * in that zone rather than the device's.
     */
    public static Drawable getBackgroundResourceForMood(String mood, Context context, DateTime sunrise, DateTime sunset, String timeZone) {
        if (TextUtils.isEmpty(mood)) {
            mood = DEFAULT_BG_KEY;
        }

        // Switch between day and night variants within the sunrise and sunset hours
        DateTime now = DateTime.now().withZone(DateTimeZone.forID(timeZone));
        if (sunrise != null) {
            // The sunrise window covers its whole clock hour, from hh:00:00 to hh:59:59. Before
            // the actual sunrise a day image becomes night, and after it a night image becomes
            // day. For example, a sunrise at 06:40 gives the night variant at 06:20 and the day
            // variant at 06:50. The two conditions split at sunriseLong, so at most one swap
            // happens in this block.
            DateTime sunriseEnter = (new DateTime(sunrise)).withZone(DateTimeZone.forID(timeZone)).withMinuteOfHour(0).withSecondOfMinute(0);
            DateTime sunriseExit = (new DateTime(sunrise)).withZone(DateTimeZone.forID(timeZone)).withMinuteOfHour(59).withSecondOfMinute(59);
            DateTime sunriseLong = (new DateTime(sunrise)).withZone(DateTimeZone.forID(timeZone));
            if ((DateTime.now().isAfter(sunriseEnter)) && now.isBefore(sunriseLong) && BackgroundHelperKotlin.INSTANCE.isDayImage(mood)) {
                mood = BackgroundHelperKotlin.INSTANCE.getOppositeVersion(mood);
            }

            if ((DateTime.now().isAfter(sunriseLong)) && now.isBefore(sunriseExit) && BackgroundHelperKotlin.INSTANCE.isNightImage(mood)) {
                mood = BackgroundHelperKotlin.INSTANCE.getOppositeVersion(mood);
            }
        }

        if (sunset != null) {
            DateTime sunsetEnter = (new DateTime(sunset)).withZone(DateTimeZone.forID(timeZone)).withMinuteOfHour(0).withSecondOfMinute(0);
            DateTime sunsetExit = (new DateTime(sunset)).withZone(DateTimeZone.forID(timeZone)).withMinuteOfHour(59).withSecondOfMinute(59);
            DateTime sunsetLong = (new DateTime(sunset)).withZone(DateTimeZone.forID(timeZone));

            // After the actual sunset but within its hour, a day image becomes night. From the top
            // of that hour until sunset, a night image becomes day. For example, a sunset at 19:15
            // gives the day variant at 19:05 and the night variant at 19:30. Outside these hours
            // the mood is left as passed.
            if ((DateTime.now().isAfter(sunsetLong)) && now.isBefore(sunsetExit) && BackgroundHelperKotlin.INSTANCE.isDayImage(mood)) {

                mood = BackgroundHelperKotlin.INSTANCE.getOppositeVersion(mood);
            }

            if ((DateTime.now().isAfter(sunsetEnter)) && now.isBefore(sunsetLong) && BackgroundHelperKotlin.INSTANCE.isNightImage(mood)) {

                mood = BackgroundHelperKotlin.INSTANCE.getOppositeVersion(mood);
            }
        }

        // Any key the switch does not list, including an unlisted result of getOppositeVersion,
        // resolves to the partly cloudy drawable.
        return getPredefinedBackgroundResource(mood, context);
    }

    /**
     * Same empty-mood fallback as above, but without any sunrise or sunset adjustment.
     */
    public static Drawable getDashBackgroundResForMood(String mood, Context context) {
        if (TextUtils.isEmpty(mood)) {
            mood = DEFAULT_BG_KEY;
        }

        return getPredefinedDashBackgroundResource(mood, context);
    }

    public static List<Transformation> getDefaultTileBackgroundTransformationsMutable(Context context) {
        // Tablets pass 255 to the overlay and other devices pass 100.
        int alpha = context.getResources()
                .getBoolean(R.bool.isTablet)
                ? 255
                : 100;

        // The blur is listed first and the dark overlay second. Arrays.asList returns a fixed-size
        // list: elements can be replaced but not added or removed.
        return Arrays.asList(
                new FastBlurTransformation(20),
                new DarkOverlayTransformation(alpha));
    }

    private static Drawable getPredefinedBackgroundResource(String key, Context context) {
        // Both callers substitute DEFAULT_BG_KEY for null or empty moods, since a switch on a null
        // String throws NullPointerException. "storm" and "stormy" share one drawable,
        // "foggynight" uses the cloudy night image, and any other key falls to partly cloudy.
        switch (key) {
            case "sunny":
                return context.getDrawable(R.drawable.sunny);

            case "moony":
                return context.getDrawable(R.drawable.moony);

            case "partlymoony":
                return context.getDrawable(R.drawable.partlymoony);

            case "cloudy":
                return context.getDrawable(R.drawable.cloudy);

            case "cloudynight":
                return context.getDrawable(R.drawable.cloudynight);

            case "rainy":
                return context.getDrawable(R.drawable.rainy);

            case "rainynight":
                return context.getDrawable(R.drawable.rainynight);

            case "storm":
            case "stormy":
                return context.getDrawable(R.drawable.stormy);

            case "stormynight":
                return context.getDrawable(R.drawable.stormynight);

            case "snowy":
                return context.getDrawable(R.drawable.snowy);

            case "snowynight":
                return context.getDrawable(R.drawable.snowynight);

            case "foggy":
                return context.getDrawable(R.drawable.foggy);

            case "foggynight":
                return context.getDrawable(R.drawable.cloudynight);

            case "water":
                return context.getDrawable(R.drawable.water);

            case "partlycloudy":
            default:
                return context.getDrawable(R.drawable.partlycloudy);
        }
    }

    private static Drawable getPredefinedDashBackgroundResource(String key, Context context) {
        // Mirrors the full-size mapping with "_dash" drawables. Both cloudynight and foggynight
        // resolve to the stormy night dash image, and unknown keys use partly cloudy.
        switch (key) {
            case "sunny":
                return context.getDrawable(R.drawable.sunny_dash);

            case "moony":
                return context.getDrawable(R.drawable.moony_dash);

            case "partlymoony":
                return context.getDrawable(R.drawable.partlymoony_dash);

            case "cloudy":
                return context.getDrawable(R.drawable.cloudy_dash);

            case "cloudynight":
                return context.getDrawable(R.drawable.stormynight_dash);

            case "rainy":
                return context.getDrawable(R.drawable.rainy_dash);

            case "rainynight":
                return context.getDrawable(R.drawable.rainynight_dash);

            case "storm":
            case "stormy":
                return context.getDrawable(R.drawable.stormy_dash);

            case "stormynight":
                return context.getDrawable(R.drawable.stormynight_dash);

            case "snowy":
                return context.getDrawable(R.drawable.snowy_dash);

            case "snowynight":
                return context.getDrawable(R.drawable.snowynight_dash);

            case "foggy":
                return context.getDrawable(R.drawable.foggy_dash);

            case "foggynight":
                return context.getDrawable(R.drawable.stormynight_dash);

            case "water":
                return context.getDrawable(R.drawable.water_dash);

            case "partlycloudy":
            default:
                return context.getDrawable(R.drawable.partlycloudy_dash);
        }
    }

    /**
     * Event, favorite and water tiles all share this selector as their background.
     */
    public static void setEventTileBackground(Context context, View view) {
        view.setBackground(context.getDrawable(R.drawable.selector_tile_background));
    }

    public static void setFavoriteTileBackground(Context context, ImageView view) {
        view.setBackground(context.getDrawable(R.drawable.selector_tile_background));
    }

    /**
     * Sets the image content rather than the background, replacing whatever the ImageView showed;
     * the world-map variant below does the same.
     */
    public static void setTileBackground(Context context, ImageView view) {
        view.setImageDrawable(context.getDrawable(R.drawable.tile_map));
    }

    public static void setWaterTileBackground(Context context, View view) {
        view.setBackground(context.getDrawable(R.drawable.selector_tile_background));
    }

    public static void setWorldTileBackground(Context context, ImageView view) {
        view.setImageDrawable(context.getDrawable(R.drawable.tile_world_map));
    }
}
