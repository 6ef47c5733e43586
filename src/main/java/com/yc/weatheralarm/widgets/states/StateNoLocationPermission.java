/*
 * Draws the missing location permission state. The title shows "-" for current-location widgets,
 * and the icon and temperature are hidden. Each layout shows an error view with the permission
 * message, and tapping it opens ServiceSettingsActivity through getSettingsActivityIntent. The
 * extended and week layouts also show a warning icon and hide their content holders.
 */
package com.yc.weatheralarm.widgets.states;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.model.WidgetMetaData;

public class StateNoLocationPermission extends WidgetState
{
	/**
	 * Setup visibility of the views showing the location and the current weather
	 * */
	@Override
	public void setContentNowVisibility(Context context, RemoteViews views, WidgetMetaData widgetMetaData)
	{
		views.setViewVisibility(R.id.locationTitleContainer, View.VISIBLE);
		// For a current-location widget the stored title is hidden behind "-", as it is for null
		// metadata.
		views.setTextViewText(R.id.locationName,(widgetMetaData != null && !widgetMetaData.isCurrentLocation())?
				widgetMetaData.getTitle():"-");
		views.setViewVisibility(R.id.forecastIconWidget, View.GONE);
		views.setViewVisibility(R.id.currentTemperature, View.GONE);
	}
	
	@Override
	public void setupExtendedWidget(Context context, RemoteViews views, WidgetMetaData widgetMetaData) 
	{
		this.setContentNowVisibility(context, views, widgetMetaData); 
		// The settings intent uses the widget id as its request code, so metadata must be non-null
		// here.
		views.setOnClickPendingIntent(R.id.contentExtendedError, this.getSettingsActivityIntent(context, widgetMetaData));
		views.setViewVisibility(R.id.contentExtendedError, View.VISIBLE);
		views.setTextViewText(R.id.contentErrorText, context.getString(com.yc.weatheralarm.core.R.string.Widget_Error_NoLocationPermission));
		views.setViewVisibility(R.id.extendedContentHolder, View.GONE);
		views.setImageViewResource(R.id.contentErrorIcon, R.drawable.overlay_icn_warning);
	}
	
	@Override
	public void setupSingleWidget(Context context, RemoteViews views, WidgetMetaData widgetMetaData) 
	{
		// The single layout has no separate text or icon views, so the intent and the message both
		// go on contentError.
		views.setOnClickPendingIntent(R.id.contentError, this.getSettingsActivityIntent(context, widgetMetaData));
		views.setViewVisibility(R.id.contentError, View.VISIBLE);
		views.setTextViewText(R.id.contentError, context.getString(com.yc.weatheralarm.core.R.string.Widget_Error_NoLocationPermission));
		this.setContentNowVisibility(context, views, widgetMetaData); 
	}

	@Override
	public void setupWeekWidget(Context context, RemoteViews views, WidgetMetaData widgetMetaData)
	{
		views.setOnClickPendingIntent(R.id.contentWeekError, this.getSettingsActivityIntent(context, widgetMetaData));
		views.setViewVisibility(R.id.contentWeekError, View.VISIBLE);
		views.setTextViewText(R.id.contentErrorText, context.getString(com.yc.weatheralarm.core.R.string.Widget_Error_NoLocationPermission));
		views.setImageViewResource(R.id.contentErrorIcon, R.drawable.overlay_icn_warning);
		this.setContentNowVisibility(context, views, widgetMetaData);
		// The week layout hides the extended holder and both week containers, leaving only the
		// title and the permission error.
		views.setViewVisibility(R.id.extendedContentHolder, View.GONE);
		views.setViewVisibility(R.id.weekDayContainer, View.GONE);
		views.setViewVisibility(R.id.extendedForecastHolder, View.GONE);
	}
}
