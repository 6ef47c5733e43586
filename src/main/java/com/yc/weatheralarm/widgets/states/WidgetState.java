/*
 * Base of the widget display states. setupLayoutVisibility picks one of three layout setups from
 * the widget type, and each subclass implements those setups plus a shared current-weather step.
 * The two PendingIntent helpers give subclasses their tap actions: a refresh broadcast to the
 * widget's provider, and a launch of the service settings screen.
 */
package com.yc.weatheralarm.widgets.states;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.yc.weatheralarm.activities.ServiceSettingsActivity;
import com.yc.weatheralarm.model.WidgetMetaData;

public abstract class WidgetState 
{
	/**
	 * Builds an update broadcast aimed at this widget's provider class, carrying only its own id.
	 * For example, widget id 42 gives EXTRA_APPWIDGET_IDS {42} and request code 42, so each widget
	 * gets its own PendingIntent. FLAG_UPDATE_CURRENT replaces the extras of an earlier one with
	 * the same id. The method is static but is called through instances by the subclasses.
	 */
	public static PendingIntent getRefreshIntent(Context context, WidgetMetaData widgetMetaData)
	{
		Intent intent = new Intent(context, widgetMetaData.getWidgetProviderClass());
		intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		int widgetId = widgetMetaData.getAppWidgetId();
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{widgetId});
		// Three boolean extras are attached for the receiving provider to read.
		intent.putExtra("bundle_widget_manual_update", true);
		intent.putExtra("bundle_widget_refresh_clicked", true);
		intent.putExtra("bundle_widget_update_forced", true);
		return PendingIntent.getBroadcast(context, widgetId, intent,  
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
	
	/**
	 * Request code is the widget id, so different widgets get separate PendingIntents; CLEAR_TOP
	 * finishes activities above an existing settings screen in its task.
	 */
	public PendingIntent getSettingsActivityIntent(Context context, WidgetMetaData widgetMetaData)
	{
		Intent i = new Intent(context, ServiceSettingsActivity.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The action is the current time in milliseconds, so each call's intent differs by
		// filterEquals and a new PendingIntent is made instead of matching an old one.
		i.setAction(java.lang.Long.toString(System.currentTimeMillis()));
		return PendingIntent.getActivity(context, widgetMetaData.getAppWidgetId(), i, 
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
	
	public abstract void setContentNowVisibility(Context context, RemoteViews views, WidgetMetaData widgetMetaData);
	
	public abstract void setupExtendedWidget(Context context, RemoteViews views, WidgetMetaData widgetMetaData);
	
	public abstract void setupSingleWidget(Context context, RemoteViews views, WidgetMetaData widgetMetaData);
	
	public abstract void setupWeekWidget(Context context, RemoteViews views, WidgetMetaData widgetMetaData);
	
	public final void setupLayoutVisibility(Context context, RemoteViews remoteView, WidgetMetaData widgetMetaData)
	{
		// SINGLE_DAY goes to the single setup and SINGLE_DAY_EXTENDED to the extended setup. Every
		// other type falls to the week setup. A null type throws NullPointerException at the
		// switch.
		switch (widgetMetaData.getType())
		{
			case SINGLE_DAY: 
				this.setupSingleWidget(context, remoteView, widgetMetaData);
				break;
			case SINGLE_DAY_EXTENDED:
				this.setupExtendedWidget(context, remoteView, widgetMetaData);
				break;
			default:
				this.setupWeekWidget(context, remoteView, widgetMetaData);
				break;
		}
	}
}
