/*
 * Draws the no-data state. The forecast icon slot shows the error image and becomes the refresh
 * button, while the container's own tap action is removed. The separate error views stay hidden in
 * every layout. The week setup reuses the extended setup, then shows the week containers with the
 * error image in the empty day icons.
 */
package com.yc.weatheralarm.widgets.states;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.model.WidgetMetaData;
import com.yc.weatheralarm.widgets.WeekForecastWidget;

public class StateNoData extends WidgetState
{
	/**
	 * Setup visibility of the views showing the location and the current weather
	 * */
	@Override
	public void setContentNowVisibility(Context context, RemoteViews views, WidgetMetaData widgetMetaData)
	{
		views.setViewVisibility(R.id.locationTitleContainer, View.VISIBLE);
		views.setImageViewResource(R.id.forecastIconWidget, R.drawable.error);
		views.setViewVisibility(R.id.forecastIconWidget, View.VISIBLE);
		views.setViewVisibility(R.id.currentTemperature, View.GONE);
		// Shows "-" for a current-location widget or null metadata; otherwise it shows the stored
		// title as is.
		views.setTextViewText(R.id.locationName,(widgetMetaData != null && !widgetMetaData.isCurrentLocation())?
				widgetMetaData.getTitle():"-");
		// Needs non-null metadata, because getRefreshIntent reads its provider class and widget
		// id.
		views.setOnClickPendingIntent(R.id.forecastIconWidget, this.getRefreshIntent(context, widgetMetaData));
		// Only the icon stays tappable; the null intent leaves the container without a tap action
		// of its own.
		views.setOnClickPendingIntent(R.id.widgetContainer,null);
	}
	
	@Override
	public void setupExtendedWidget(Context context, RemoteViews views, WidgetMetaData widgetMetaData) 
	{
		this.setContentNowVisibility(context, views, widgetMetaData);
		views.setViewVisibility(R.id.extendedContentHolder, View.GONE);
		views.setViewVisibility(R.id.contentExtendedError, View.GONE);
	}
	
	@Override
	public void setupSingleWidget(Context context, RemoteViews views, WidgetMetaData widgetMetaData) 
	{
		// Unlike the error states, this one hides the text error view and relies on the error icon
		// alone.
		views.setViewVisibility(R.id.contentError, View.GONE);
		this.setContentNowVisibility(context, views, widgetMetaData);
	}

	@Override
	public void setupWeekWidget(Context context, RemoteViews views, WidgetMetaData widgetMetaData)
	{
		// The extended setup runs first, so the extended holder and its error view end hidden
		// before the week containers are shown.
		this.setupExtendedWidget(context, views, widgetMetaData); 
		views.setViewVisibility(R.id.weekDayContainer, View.VISIBLE);
		views.setViewVisibility(R.id.extendedForecastHolder, View.VISIBLE);
		views.setViewVisibility(R.id.contentWeekError, View.GONE);
		// The cast assumes the views are a WeekForecastWidget and throws ClassCastException for
		// any other RemoteViews.
		WeekForecastWidget wid = (WeekForecastWidget)views;
		wid.setContentWeekEmptyIcons(R.drawable.error);
	}
}
