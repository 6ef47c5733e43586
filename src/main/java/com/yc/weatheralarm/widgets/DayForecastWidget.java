/*
 * Renders the single-day widget. populateRemoteView stores the data item and fills the header with
 * the title, a localized "today" suffix and the location icon. It then fills the current icon,
 * temperature, alarm indicator and tap targets. Next it computes the widget state, and finally
 * lets that state adjust layout visibility. The order matters: the helpers and updateWidgetState
 * read the forecast field set first, and setupLayoutVisibility reads the state chosen just before
 * it.
 */
package com.yc.weatheralarm.widgets;

import android.app.PendingIntent;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;


import com.yc.weatheralarm.model.LanguageCodeHelper;
import com.yc.weatheralarm.R;
import com.yc.weatheralarm.activities.widget.DayWidgetConfigActivity;
import com.yc.weatheralarm.helpers.ForecastSymbolHelper;
import com.yc.weatheralarm.helpers.LocaleHelper;
import com.yc.weatheralarm.model.LanguageCode;
import com.yc.weatheralarm.model.WidgetDataItem;
import com.yc.weatheralarm.model.WidgetMetaData;
import com.yc.weatheralarm.model.serviceobjects.WOForecast;

import java.util.Date;

public class DayForecastWidget extends ForecastWidget {
    public DayForecastWidget(Context context, WidgetMetaData metaData) {
        // Single-day layout used by default; the three-argument constructor lets subclasses supply
        // their own layout.
        this(context, metaData, R.layout.widget_location_layout);
    }

    public DayForecastWidget(Context context, WidgetMetaData metaData, int layout) {
        super(context, metaData, layout);
    }

    /**
     * Returns early when there is no forecast for today, leaving the icon, temperature, alarm
     * indicator and click intents as the layout defines them.
     */
    private void populateCurrentForecastViews() {

        WOForecast forecastToday = getCurrentForecastForToday();
        if (forecastToday == null) return;

        // The icon comes from the second entry of today's forecasts, while the temperature comes
        // from the first; a resource id of 0 or less leaves the current image in place.
        int symbol = getCurrentSymbol();
        int resId = ForecastSymbolHelper.getForecastResourceId(context, symbol, forecastToday.getLunarPhase());
        if (resId > 0) {
            setImageViewResource(R.id.forecastIconWidget, resId);
        }

        setTextViewText(R.id.currentTemperature, context.getString(R.string.temperature, getCurrentTemperature()));
        // Alarms are filtered to the date of the first filtered day forecast, which must exist at
        // this point.
        setAlarmIfAvailable(this, forecast.getAlarms(), getForecastDate());
        // One PendingIntent serves both the whole container and the icon, so both taps open the
        // same detail page.
        PendingIntent pendingEvent = getDetailsPageIntent(forecast);
        setOnClickPendingIntent(R.id.widgetContainer, pendingEvent);
        setOnClickPendingIntent(R.id.forecastIconWidget, pendingEvent);

    }

    @Override
    public void populateRemoteView(final WidgetDataItem forecastItem) {
        // Must be assigned before the populate steps, since they all read the forecast field.
        this.forecast = forecastItem;
        populateHeaderContent();
        populateCurrentForecastViews();
        updateWidgetState();
        data.getState().setupLayoutVisibility(context, this, data);
    }

    public void populateHeaderContent() {
        setTitleWithSizeAdjustmentsIfNeeded();
        int locationIconVisibility = data.isCurrentLocation() ? View.VISIBLE : View.GONE;
        setViewVisibility(R.id.locationIcon, locationIconVisibility);
    }

    public void setTitleWithSizeAdjustmentsIfNeeded() {
        // The locale is applied before any string lookup so the "today" suffix uses the app
        // language.
        LocaleHelper.setLocale(context);
        String name = data.getTitle();
        setTextViewText(R.id.locationName,
                new StringBuilder().append(name).append(" ")
                        .append(context.getString(com.yc.weatheralarm.core.R.string.Day_Today).toLowerCase())
                        .toString());

        // The length test uses the bare title, not the suffixed text. For example, a 16-character
        // name is shrunk in French (limit 14) but not in other languages (limit 20).
        boolean isFrench = LanguageCodeHelper.getAppLanguageCode() == LanguageCode.FR;
        boolean isLong = isFrench ? name != null && name.length() > 14 : name != null && name.length() > 20;
        // Both branches yield pixels, which is why COMPLEX_UNIT_PX is used; the reduced size is
        // rounded to whole pixels by getDimensionPixelSize.
        float textSize = isLong
                ? context.getResources().getDimensionPixelSize(R.dimen.widget_location_name_reduced)
                : context.getResources().getDimension(R.dimen.widget_location_name);
        setTextViewTextSize(R.id.locationName, TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public Date getForecastDate() {
        // Requires a set forecast item whose filtered day forecasts are non-empty; index 0 is
        // taken as the widget's day.
        return forecast.getWeatherData().getFilteredDayForecasts().get(0).getDate();
    }

    public Class getWidgetConfigClass() {
        return DayWidgetConfigActivity.class;
    }

}
