/*
 * Extends the single-day widget with a day summary: min and max temperature, precipitation
 * probability, insolation hours, and wind speed with a direction icon. The whole parent render
 * runs first, then populateExtendedContent. That method takes day-level values from the first
 * filtered day forecast, and precipitation and wind from today's first forecast. On small screens
 * the three info text fields use a smaller font.
 */
package com.yc.weatheralarm.widgets;

import com.yc.weatheralarm.model.WindDirection;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.widget.ExtendedDayWidgetConfigActivity;
import com.yc.weatheralarm.helpers.ForecastHelper;
import com.yc.weatheralarm.model.WidgetDataItem;
import com.yc.weatheralarm.model.WidgetMetaData;
import com.yc.weatheralarm.model.serviceobjects.WOForecast;

import com.yc.weatheralarm.util.CollectionUtils;

public class ExtendedDayForecastWidget extends DayForecastWidget {

    public ExtendedDayForecastWidget(Context context, WidgetMetaData metaData) {
        // Extended layout used by default; WeekForecastWidget passes its own layout through the
        // other constructor.
        this(context, metaData, R.layout.widget_extended_day_layout);
    }

    public ExtendedDayForecastWidget(Context context, WidgetMetaData metaData, int layout) {
        super(context, metaData, layout);
    }

    @Override
    public void populateRemoteView(final WidgetDataItem forecastItem) {
        // The parent fills the header, current views and state before the extended fields are
        // added.
        super.populateRemoteView(forecastItem);
        populateExtendedContent();
    }

    @Override
    public void populateHeaderContent() {
        setTitleWithSizeAdjustmentsIfNeeded();
        int locationIconVisibility = data.isCurrentLocation() ? View.VISIBLE : View.GONE;
        setViewVisibility(R.id.locationIcon, locationIconVisibility);
    }

    private void populateExtendedContent() {

        WOForecast extendedForecastData = getExtendedForecastData();
        WOForecast forecastToday = getCurrentForecastForToday();
        // Both the extended data and today's forecast are dereferenced below, so both must exist.
        if (extendedForecastData == null || forecastToday == null) return;
        // Shows precipitation probability through the humidity string resource.
        String humidityValue = String.valueOf(forecastToday.getPrecipitationProbability());
        setTextViewText(R.id.idPrecipitation, context.getString(R.string.humidity, humidityValue));

        // A null insolation falls back to the no-data string; either value later gets " h"
        // appended.
        String insolationValue = extendedForecastData.getInsolation() != null ?
                String.valueOf(extendedForecastData.getInsolation()) : context.getString(R.string.tile_no_data);

        Resources res = context.getResources();
        Configuration config = res.getConfiguration();

        // Screen size is read in dp from the current configuration, so it follows orientation. For
        // example, a 360x640 portrait screen gets the small size, but the same device in landscape
        // (640x360) fails the width test and gets the normal size.
        int screenHeight = config.screenHeightDp;
        int screenWidth = config.screenWidthDp;

        // Smaller text on small screens
        float insolationSize = (screenHeight <= 640 && screenWidth <= 360) ?
                res.getDimension(R.dimen.widget_precipitation_text_size_small) :
                res.getDimension(R.dimen.widget_precipitation_text_size);

        // The same computed size is applied to insolation, wind speed and precipitation so the
        // three fields match.
        setTextViewTextSize(R.id.insolation, TypedValue.COMPLEX_UNIT_PX, insolationSize);
        setTextViewTextSize(R.id.idWindSpeed, TypedValue.COMPLEX_UNIT_PX, insolationSize);
        setTextViewTextSize(R.id.idPrecipitation, TypedValue.COMPLEX_UNIT_PX, insolationSize);

        // Only the minimum temperature has a no-data fallback.
        String tMinValue = extendedForecastData.getTemperatureMin() != null ?
                String.valueOf(extendedForecastData.getTemperatureMin())
                : context.getString(R.string.tile_no_data);
        String tMaxValue = String.valueOf(extendedForecastData.getTemperatureMax());

        setTextViewText(R.id.temperatureMin, context.getString(R.string.temperature, tMinValue));
        setTextViewText(R.id.temperatureMax, context.getString(R.string.temperature, tMaxValue));
        setTextViewText(R.id.insolation, TextUtils.concat(insolationValue, " h").toString());

        String windSpeedValue = String.valueOf(forecastToday.getWindSpeedMax());
        setTextViewText(R.id.idWindSpeed, context.getString(R.string.wind_speed, windSpeedValue));

        WindDirection windDirectionName = forecastToday.getWindDirectionName();
        // An icon id of 0 means no icon for that direction, and the previous image is kept.
        int windDirectionIcon = ForecastHelper.getSmallWindIcon(windDirectionName);
        if (windDirectionIcon != 0) {
            setImageViewResource(R.id.windDirection, windDirectionIcon);
        }
        setImageViewResource(R.id.idIconProbability, R.drawable.ic_humidity);
        setImageViewResource(R.id.idIconInsolation, R.drawable.ic_insolation);
    }

    /**
     * Returns null when there is no data item or its raw day list is empty; otherwise returns the
     * first entry of the filtered day list.
     */
    private WOForecast getExtendedForecastData() {
        return forecast == null || CollectionUtils.isEmpty(forecast.getWeatherData().getDayForecasts()) ?
                null : forecast.getWeatherData().getFilteredDayForecasts().get(0);
    }

    @Override
    public Class getWidgetConfigClass() {
        return ExtendedDayWidgetConfigActivity.class;
    }

}
