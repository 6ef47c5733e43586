/*
 * Draws the normal state by making the temperature and title visible and hiding every error view,
 * without setting any text or images itself. The week setup also shows the week containers and
 * then asks the WeekForecastWidget to fill its week content.
 */
package com.yc.weatheralarm.widgets.states;

import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.yc.weatheralarm.R;
import com.yc.weatheralarm.model.WidgetMetaData;
import com.yc.weatheralarm.widgets.WeekForecastWidget;

public class StateNormal extends WidgetState
{
	@Override
	public void setContentNowVisibility(Context context, RemoteViews views, WidgetMetaData widgetMetaData) 
	{
		views.setViewVisibility(R.id.currentTemperature, View.VISIBLE);
		views.setViewVisibility(R.id.locationTitleContainer, View.VISIBLE);
	}

	@Override
	public void setupExtendedWidget(Context context, RemoteViews views, WidgetMetaData widgetMetaData) 
	{
		this.setContentNowVisibility(context, views, widgetMetaData);
		// The error view is hidden before the holder is shown, so a view left over from an earlier
		// error state does not stay on screen.
		views.setViewVisibility(R.id.contentExtendedError, View.GONE);
		views.setViewVisibility(R.id.extendedContentHolder, View.VISIBLE); 
	}

	@Override
	public void setupSingleWidget(Context context, RemoteViews views, WidgetMetaData widgetMetaData) 
	{
		// Hides the single-layout error text left by an earlier no-connection or permission state.
		views.setViewVisibility(R.id.contentError, View.GONE);
		this.setContentNowVisibility(context, views, widgetMetaData); 
	}

	@Override
	public void setupWeekWidget(Context context, RemoteViews views, WidgetMetaData widgetMetaData)
	{
		this.setContentNowVisibility(context, views, widgetMetaData);
		views.setViewVisibility(R.id.extendedForecastHolder, View.VISIBLE);
		views.setViewVisibility(R.id.extendedContentHolder, View.VISIBLE);
		views.setViewVisibility(R.id.weekDayContainer, View.VISIBLE);
		// After hiding the week error, the views are cast to WeekForecastWidget to fill the week
		// content; this throws ClassCastException if the layout was built as another RemoteViews
		// type.
		views.setViewVisibility(R.id.contentWeekError, View.GONE);
		((WeekForecastWidget)views).populateContentWeek();
	}
}
