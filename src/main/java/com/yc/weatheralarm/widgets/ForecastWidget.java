/*
 * Abstract base for the weather widgets, each a RemoteViews built on one layout resource.
 * makeWidget picks the subclass from the metadata's widget type and populates it before returning.
 * Subclasses implement populateRemoteView and rely on the shared helpers here: reading today's
 * forecasts from the stored data item, building detail-page tap intents, showing the alarm
 * indicator and choosing the widget state. Until populateRemoteView sets the forecast field it is
 * null, and getForecastsForToday then returns an empty list.
 */
package com.yc.weatheralarm.widgets;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.AppStartActivity;
import com.yc.weatheralarm.helpers.AlarmHelper;
import com.yc.weatheralarm.helpers.AlarmHelperKt;
import com.yc.weatheralarm.helpers.ConnectivityHelper;
import com.yc.weatheralarm.model.CoreExtensions;
import com.yc.weatheralarm.model.IAlarm;
import com.yc.weatheralarm.model.WidgetDataItem;
import com.yc.weatheralarm.model.WidgetMetaData;
import com.yc.weatheralarm.model.helper.DetailPageDTO;
import com.yc.weatheralarm.model.serviceobjects.WOForecast;
import com.yc.weatheralarm.util.LocationUtils;
import com.yc.weatheralarm.widgets.states.StateLoading;
import com.yc.weatheralarm.widgets.states.StateNoConnection;
import com.yc.weatheralarm.widgets.states.StateNoData;
import com.yc.weatheralarm.widgets.states.StateNoLocationPermission;
import com.yc.weatheralarm.widgets.states.StateNormal;
import com.yc.weatheralarm.widgets.states.WidgetState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import com.yc.weatheralarm.util.InjectorUtils;

import com.yc.weatheralarm.util.CollectionUtils;

import timber.log.Timber;

public abstract class ForecastWidget extends RemoteViews {
    /**
     * Data item of the current render; null before populateRemoteView assigns it.
     */
    protected WidgetDataItem forecast;
    /**
     * Widget metadata; updateWidgetState writes the chosen state into it.
     */
    protected WidgetMetaData data;
    protected Context context;

    public ForecastWidget(Context context, WidgetMetaData metaData, int layout) {
        super(context.getPackageName(), layout);
        this.data = metaData;
        this.context = context;
    }

    /**
     * Converts the widget's reported minimum width into a cell count. It is static and uses the
     * app context, so WeekForecastWidget can call it while choosing a layout before its
     * constructor runs.
     */
    public static int getNumberOfColumns(int appWidgetId) {
        AppWidgetManager gm = AppWidgetManager.getInstance(InjectorUtils.getAppContext());
        Bundle options = gm.getAppWidgetOptions(appWidgetId);
        int minWidth = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
        return WidgetHelper.getCellsForSize(minWidth);
    }

    private boolean isStateLoading() {
        return data.getState() != null && data.getState() instanceof StateLoading;
    }

    /**
     * The widget is populated before it is returned, so callers receive a filled RemoteViews.
     */
    public static ForecastWidget makeWidget(Context context, WidgetDataItem forecast, WidgetMetaData metaData) {
        ForecastWidget widget = null;
        switch (metaData.getType()) {
            case SINGLE_DAY:
                widget = new DayForecastWidget(context, metaData);
                break;
            case SINGLE_DAY_EXTENDED:
                widget = new ExtendedDayForecastWidget(context, metaData);
                break;
            case WEEK_NORMAL:
                widget = new WeekForecastWidget(context, metaData);
                break;
        }
        widget.populateRemoteView(forecast);
        return widget;
    }

    public abstract void populateRemoteView(final WidgetDataItem forecastItem);

    public PendingIntent getDetailsPageIntent(WidgetDataItem widgetDataItem) {
        // The first detail forecast's date becomes the day the detail page opens on.
        Date date = widgetDataItem.getWeatherData().getDetailForecasts().get(0).getDate();
        return getDetailsPageIntentForDay(widgetDataItem, date);
    }

    /**
     * Builds a launch of AppStartActivity. Extras are attached only for an item with a non-zero
     * entity id. A null date produces an entity-only DTO; otherwise the DTO carries the date as
     * well.
     */
    public PendingIntent getDetailsPageIntentForDay(WidgetDataItem widgetDataItem, final Date date) {
        Context context = this.context;
        List<Intent> intentsList = new ArrayList<>();
        Intent detailIntent = new Intent(this.context, AppStartActivity.class);
        intentsList.add(detailIntent);
        if (widgetDataItem != null && widgetDataItem.getEntityInfo().getEntityId() != 0) {
            try {
                DetailPageDTO dto = date == null ? new DetailPageDTO(widgetDataItem.getEntityInfo()) : new DetailPageDTO(widgetDataItem.getEntityInfo(), false, date);
                detailIntent.putExtra("bundle_detail_page_dto", dto);
                // A time-based action makes intents created at different milliseconds differ under
                // Intent.filterEquals, so a later PendingIntent with the shared request code 0
                // does not just reuse an earlier one.
                detailIntent.setAction(Long.toString(System.currentTimeMillis()));
            } catch (NumberFormatException e) {
                Timber.e(e);
            }
        }

        if (intentsList.isEmpty()) {
            throw new IllegalStateException("No intents added to TaskStackBuilder; cannot getPendingIntent");
        }
        Intent[] intents = intentsList.toArray(new Intent[0]);
        // The first intent is copied and flagged to start a fresh task, clearing any existing one,
        // with Back returning to the home screen.
        intents[0] = new Intent(intents[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_TASK_ON_HOME);
        int requestCode = 0;
        // FLAG_IMMUTABLE is mandatory for PendingIntents on Android 12 and later.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        return PendingIntent.getActivities(context, requestCode, intents, flags, null);
    }

    /**
     * Returns the first of today's forecasts, or null when there are none.
     */
    public WOForecast getCurrentForecastForToday() {
        List<WOForecast> forecastsToday = getForecastsForToday();
        return CollectionUtils.isEmpty(forecastsToday) ? null : forecastsToday.get(0);
    }

    /**
     * Reads the symbol from the second of today's forecasts; with fewer than two entries, or a
     * null entry, it returns 0.
     */
    public int getCurrentSymbol() {
        List<WOForecast> forecastsToday = getForecastsForToday();
        if (forecastsToday.size() < 2) return 0;

        WOForecast forecast = forecastsToday.get(1);
        return forecast != null ? forecast.getSymbol() : 0;
    }

    /**
     * Returns "-" when there are no forecasts, and the no-data string when the first entry has a
     * null temperature.
     */
    public String getCurrentTemperature() {
        List<WOForecast> forecastsToday = getForecastsForToday();
        if (CollectionUtils.isEmpty(forecastsToday)) return "-";

        WOForecast forecast = forecastsToday.get(0);
        return String.valueOf(forecast.getTemperature() != null ? forecast.getTemperature() : context.getResources().getString(R.string.tile_no_data));
    }

    /**
     * Delegates to the weather data, passing the data item's time zone.
     */
    public List<WOForecast> getForecastsForToday() {
        return forecast == null ? Collections.emptyList() : forecast.getWeatherData().todayForecasts(forecast.getTimeZone());
    }

    /**
     * Takes the target RemoteViews as a parameter so the week widget can apply it to each day's
     * child view. With no alarms that day the indicator becomes INVISIBLE, keeping its space. If
     * no highest alarm is found, the views are left untouched.
     */
    public void setAlarmIfAvailable(RemoteViews remoteViews, List<IAlarm> alarms, Date day) {
        List<IAlarm> dayAlarms = AlarmHelperKt.INSTANCE.filterForDay(alarms, day);
        if (CollectionUtils.isEmpty(dayAlarms)) {
            remoteViews.setViewVisibility(R.id.forecastIconWidget, View.VISIBLE);
            remoteViews.setViewVisibility(R.id.widgetAlarmIndicator, View.INVISIBLE);
            return;
        }

        IAlarm theOne = CoreExtensions.getHighestAlarmForFavorite(dayAlarms);
        if (theOne == null) return;
        int colorId = AlarmHelper.getAlarmColor(theOne);
        // The alarm colour is applied through reflection on setBackgroundColor, since RemoteViews
        // has no direct setter.
        remoteViews.setInt(R.id.widgetAlarmIndicator, "setBackgroundColor", colorId);

        remoteViews.setViewVisibility(R.id.forecastIconWidget, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.widgetAlarmIndicator, View.VISIBLE);
    }

    public void updateWidgetState() {
        // Permission comes first and ends the check. Otherwise the state is NoData or Normal, and
        // NoData becomes NoConnection when offline. For example, a current-location widget with
        // permission, no forecasts and no network ends as StateNoConnection with a refresh
        // scheduled.
        if (data.isCurrentLocation() && !LocationUtils.isSystemLocationPermissionGranted(context)) {
            data.setState(new StateNoLocationPermission());
            return;
        }

        data.setState(CollectionUtils.isEmpty(getForecastsForToday()) ? new StateNoData() : new StateNormal());
        if (data.isCurrentLocation() && CollectionUtils.isEmpty(getForecastsForToday())) {
            // Retry the refresh later when no data is available for the current location
            AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarms != null) {
                // An RTC alarm 15 minutes (900000 ms) ahead; being non-waking, it is delivered at
                // the next wake if the device is asleep.
                alarms.set(AlarmManager.RTC,
                        System.currentTimeMillis() + (15 * DateUtils.MINUTE_IN_MILLIS),
                        WidgetState.getRefreshIntent(context, data));
            }
        }

        if (data.getState() instanceof StateNoData && !ConnectivityHelper.isConnected()) {
            data.setState(new StateNoConnection());
        }
    }

}
