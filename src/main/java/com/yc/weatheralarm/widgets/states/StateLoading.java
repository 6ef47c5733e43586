/*
 * Draws the loading state. The location title stays visible, the forecast icon slot shows the
 * loading image, and the temperature and error views are hidden. The single and extended setups
 * both start from the shared current-weather step. The week setup layers more visibility on top of
 * the extended setup and ends by filling the empty day icons with the loading image.
 */
package com.yc.weatheralarm.widgets.states;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.model.WidgetMetaData;
import com.yc.weatheralarm.widgets.WeekForecastWidget;

public class StateLoading extends WidgetState
{
	/**
	 * Setup visibility of the views showing the location and the current weather
	 * */
	@Override
	public void setContentNowVisibility(Context context, RemoteViews views, WidgetMetaData widgetMetaData)
	{
		views.setViewVisibility(R.id.locationTitleContainer, View.VISIBLE);
		views.setViewVisibility(R.id.contentError, View.GONE);
		// Shows "-" when the metadata is null or its title is null or empty, so a null title never
		// reaches the text view.
		views.setTextViewText(R.id.locationName,(widgetMetaData != null && !TextUtils.isEmpty(widgetMetaData.getTitle()))?widgetMetaData.getTitle():"-");
		views.setViewVisibility(R.id.forecastIconWidget, View.VISIBLE);
		views.setImageViewResource(R.id.forecastIconWidget, R.drawable.loading);
		views.setViewVisibility(R.id.currentTemperature, View.GONE);
		// The null pending intent means the container gets no tap action from this state while
		// loading.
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
		this.setContentNowVisibility(context, views, widgetMetaData);
	}

	@Override
	public void setupWeekWidget(Context context, RemoteViews views, WidgetMetaData widgetMetaData)
	{
		// Running the extended setup first hides the extended holder and its error view before the
		// week containers are shown.
		this.setupExtendedWidget(context, views, widgetMetaData); 
		views.setViewVisibility(R.id.weekDayContainer, View.VISIBLE);
		views.setViewVisibility(R.id.extendedForecastHolder, View.VISIBLE);
		views.setViewVisibility(R.id.contentWeekError, View.GONE);
		// The cast assumes week layouts are built as WeekForecastWidget; any other RemoteViews
		// throws ClassCastException here.
		WeekForecastWidget wid = (WeekForecastWidget)views;
		wid.setContentWeekEmptyIcons(R.drawable.loading);
	}
}
