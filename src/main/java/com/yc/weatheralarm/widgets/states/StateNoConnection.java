/*
 * Draws the no-connection state. The title stays visible while the forecast icon and temperature
 * are hidden. Each layout then shows its error view with the no-internet text and a tap action
 * from getRefreshIntent that asks the widget's provider to update again. The single layout writes
 * the text straight onto contentError. The extended and week layouts fill the separate
 * contentErrorText and contentErrorIcon views and hide their content holders.
 */
package com.yc.weatheralarm.widgets.states;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.model.WidgetMetaData;

public class StateNoConnection extends WidgetState
{
	/**
	 * Setup visibility of the views showing the location and the current weather
	 * */
	@Override
	public void setContentNowVisibility(Context context, RemoteViews views, WidgetMetaData widgetMetaData)
	{
		views.setViewVisibility(R.id.locationTitleContainer, View.VISIBLE);
		// A current-location widget shows "-" instead of its stored title, as does null metadata.
		// Unlike the loading state, a null or empty title is not replaced here.
		views.setTextViewText(R.id.locationName,(widgetMetaData != null && !widgetMetaData.isCurrentLocation())?
				widgetMetaData.getTitle():"-");
		views.setViewVisibility(R.id.forecastIconWidget, View.GONE);
		views.setViewVisibility(R.id.currentTemperature, View.GONE);
	}
	
	@Override
	public void setupExtendedWidget(Context context, RemoteViews views, WidgetMetaData widgetMetaData) 
	{
		// getRefreshIntent reads the provider class and widget id from the metadata, so every
		// setup here needs non-null metadata even though setContentNowVisibility tolerates null.
		views.setOnClickPendingIntent(R.id.contentExtendedError, this.getRefreshIntent(context, widgetMetaData));
		views.setViewVisibility(R.id.contentExtendedError, View.VISIBLE);
		views.setTextViewText(R.id.contentErrorText, context.getString(com.yc.weatheralarm.core.R.string.All_NoInternetText));
		views.setImageViewResource(R.id.contentErrorIcon, R.drawable.ic_widget_refresh);
		this.setContentNowVisibility(context, views, widgetMetaData);
		views.setViewVisibility(R.id.extendedContentHolder, View.GONE);
	}
	
	@Override
	public void setupSingleWidget(Context context, RemoteViews views, WidgetMetaData widgetMetaData) 
	{
		// In the single layout contentError is itself the tappable text view, so the click intent
		// and the message both go on it.
		views.setOnClickPendingIntent(R.id.contentError, this.getRefreshIntent(context, widgetMetaData));
		views.setViewVisibility(R.id.contentError, View.VISIBLE);
		views.setTextViewText(R.id.contentError, context.getString(com.yc.weatheralarm.core.R.string.All_NoInternetText));
		this.setContentNowVisibility(context, views, widgetMetaData); 
	}

	@Override
	public void setupWeekWidget(Context context, RemoteViews views, WidgetMetaData widgetMetaData)
	{
		views.setOnClickPendingIntent(R.id.contentWeekError, this.getRefreshIntent(context, widgetMetaData));
		views.setViewVisibility(R.id.contentWeekError, View.VISIBLE);
		views.setTextViewText(R.id.contentErrorText, context.getString(com.yc.weatheralarm.core.R.string.All_NoInternetText));
		views.setImageViewResource(R.id.contentErrorIcon, R.drawable.ic_widget_refresh);
		this.setContentNowVisibility(context, views, widgetMetaData);
		// The week layout hides the extended holder as well as both week containers, leaving only
		// the title and the error view.
		views.setViewVisibility(R.id.extendedContentHolder, View.GONE);
		views.setViewVisibility(R.id.weekDayContainer, View.GONE);
		views.setViewVisibility(R.id.extendedForecastHolder, View.GONE);
	}
}
