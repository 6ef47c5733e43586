/*
 * Renders the week widget, which inherits the extended day content and adds a row of per-day child
 * views. The layout is chosen before construction from how many day columns the widget width
 * allows, which is the column count minus one. populateContentWeek fills the row from forecast
 * data, and setContentWeekEmptyIcons fills it with placeholder icons. Both clear the container
 * first and set its weight sum to the day count so the children share the width.
 */
package com.yc.weatheralarm.widgets;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.widget.WeekWidgetConfigActivity;
import com.yc.weatheralarm.helpers.DateFormatHelper;
import com.yc.weatheralarm.helpers.ForecastSymbolHelper;
import com.yc.weatheralarm.model.IAlarm;
import com.yc.weatheralarm.model.WidgetDataItem;
import com.yc.weatheralarm.model.WidgetMetaData;
import com.yc.weatheralarm.model.serviceobjects.WOForecast;

import com.yc.weatheralarm.util.CollectionUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class WeekForecastWidget extends ExtendedDayForecastWidget {

    /**
     * Number of placeholder days when there is no data to count.
     */
    private static final int MAX_DAYS = 7;

    public WeekForecastWidget(Context context, WidgetMetaData metaData){
        // The layout must be resolved statically from the widget id, because it is needed before
        // the superclass constructor runs.
        this(context, metaData, getLayout(metaData.getAppWidgetId()));
    }

    public WeekForecastWidget(Context context, WidgetMetaData metaData, int layout) {
        super(context, metaData, layout);
    }

    @Override
    public Class getWidgetConfigClass() {
        return WeekWidgetConfigActivity.class;
    }


    /**
     * Index 0 is skipped, so the count is capped at size minus one. For example, 8 forecasts and 4
     * columns give min(7, 3) = 3 days, from indices 1 to 3.
     */
    public void populateContentWeek() {
        List<WOForecast> forecasts = getWeekForecastData();
        if (CollectionUtils.isEmpty(forecasts)) return;
        int dayListSize = forecasts.size();
        int numOfDaysToDisplay = getNumberOfDaysToDisplay(dayListSize - 1);
        // The container is cleared first so repeated renders replace the day views instead of
        // adding to them.
        removeAllViews(R.id.weekDayContainer);
        for (int i = 1; i <= numOfDaysToDisplay; i++) {
            RemoteViews dayViews = generateDayView(forecasts.get(i), forecast.getAlarms());
            addView(R.id.weekDayContainer, dayViews);
        }
    }

    public void setContentWeekEmptyIcons(int resId) {
        int numOfDaysToDisplay = getNumberOfDaysToDisplay(MAX_DAYS);
        removeAllViews(R.id.weekDayContainer);
        for (int i = 1; i <= numOfDaysToDisplay; i++) {
            RemoteViews dayViews = generateDayViewNoData(i, resId);
            addView(R.id.weekDayContainer, dayViews);
        }
    }

    /**
     * The label date is the device's current date plus the offset; temperatures are made INVISIBLE
     * so the placeholder keeps the same size.
     */
    private RemoteViews generateDayViewNoData(int forecastPlusDays, int resId) {
        Calendar currentCal = Calendar.getInstance();
        currentCal.add(Calendar.DAY_OF_YEAR, forecastPlusDays);

        RemoteViews dayViews = new RemoteViews(context.getPackageName(), R.layout.widget_forecast_day_layout);
        dayViews.setViewVisibility(R.id.temperatureHolder, View.INVISIBLE);
        dayViews.setTextViewText(R.id.tvDay, DateFormatHelper.formatShortDayName(currentCal.getTime()));
        dayViews.setImageViewResource(R.id.forecastIconWidget, resId);
        return dayViews;
    }

    /**
     * The forecast parameter shadows the field, so this.forecast supplies the data item for the
     * intent and the parameter supplies the day.
     */
    private RemoteViews generateDayView(final WOForecast forecast, final List<IAlarm> alarms) {
        RemoteViews dayViews = new RemoteViews(context.getPackageName(), R.layout.widget_forecast_day_layout);
        String tMinValue = String.valueOf(forecast.getTemperatureMin());
        String tMaxValue = String.valueOf(forecast.getTemperatureMax());

        dayViews.setTextViewText(R.id.temperatureMin, context.getString(R.string.temperature, tMinValue));
        dayViews.setTextViewText(R.id.temperatureMax, context.getString(R.string.temperature, tMaxValue));
        dayViews.setTextViewText(R.id.tvDay, DateFormatHelper.formatShortDayName(forecast.getDate()));

        int resId = ForecastSymbolHelper.getForecastResourceId(context, forecast.getSymbol(), forecast.getLunarPhase());
        if (resId > 0) {
            dayViews.setImageViewResource(R.id.forecastIconWidget, resId);
        }

        dayViews.setOnClickPendingIntent(R.id.dayContainer, getDetailsPageIntentForDay(this.forecast, forecast.getDate()));
        // The alarm indicator is applied to the child view, filtered to this day's date.
        setAlarmIfAvailable(dayViews, alarms, forecast.getDate());
        return dayViews;
    }

    /**
     * Returns an empty list when there is no data item or its raw day list is empty; otherwise
     * returns the full filtered list.
     */
    private List<WOForecast> getWeekForecastData() {
        return forecast == null || CollectionUtils.isEmpty(forecast.getWeatherData().getDayForecasts()) ?
                Collections.emptyList() : forecast.getWeatherData().getFilteredDayForecasts();
    }

    @Override
    public void populateHeaderContent() {
        setTitleWithSizeAdjustmentsIfNeeded();
        int locationIconVisibility = data.isCurrentLocation() ? View.VISIBLE : View.GONE;
        setViewVisibility(R.id.locationIcon, locationIconVisibility);
    }

    // Picks the layout by the number of days that fit the widget width
    private static int getLayout(int appWidgetId) {
        // For example, 4 columns allow 3 days and give the medium layout, 3 columns give the short
        // layout, and any other count (say 5 columns) gives the large layout.
        switch (getNumberOfDaysAllowed(appWidgetId)) {
            case 3:
                return R.layout.week_medium_forecast_layout;
            case 2:
                return R.layout.week_short_forecast_layout;
            default:
                return R.layout.week_large_forecast_layout;
        }
    }

    /**
     * Besides returning the count, this sets the container's weight sum, so it must run before the
     * children are added.
     */
    private int getNumberOfDaysToDisplay(int max) {
        int numOfAllowedDays = getNumberOfDaysAllowed(data.getAppWidgetId());
        int numOfDays = Math.min(max, numOfAllowedDays);
        setFloat(R.id.weekDayContainer, "setWeightSum", numOfDays);
        return numOfDays;
    }

    /**
     * For example, a minimum width of 250 dp maps to 3 cells, which allows 2 days.
     */
    private static int getNumberOfDaysAllowed(int appWidgetId) {
        int numOfColumns = getNumberOfColumns(appWidgetId);
        return numOfColumns - 1;
    }

}
