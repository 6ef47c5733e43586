/*
 * Receives live-camera widget broadcasts and turns every update into one WorkManager job per
 * widget id, each job needing a connected network. Updates come from the system or from the
 * repeating alarm's ACTION_AUTO_UPDATE broadcast. Enabling the first widget starts that alarm, and
 * disabling the last one cancels it. Deleting a widget removes its stored entity id and state.
 */
package com.yc.weatheralarm.widgets.livecam

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.yc.weatheralarm.util.SharePrefUtilKt
import com.yc.weatheralarm.widgets.GlanceLivecamWidget

import timber.log.Timber

class GlanceWidgetProvider: GlanceAppWidgetReceiver() {

	override val glanceAppWidget = GlanceLivecamWidget()

	override fun onDeleted(context: Context, appWidgetIds: IntArray) {
		appWidgetIds.forEach { widgetId ->
			SharePrefUtilKt.deleteEntityIdForLivecamWidgetId(widgetId)
			SharePrefUtilKt.deleteLivecamWidgetState(widgetId)
		}
		super.onDeleted(context, appWidgetIds)
	}

	override fun onDisabled(context: Context?) {
		context?.let{
			LivecamWidgetAlarmManagerHelper.clearWidgetUpdate(it)
		}
		super.onDisabled(context)
	}

	override fun onEnabled(context: Context?) {
		context?.let{
			LivecamWidgetAlarmManagerHelper.scheduleWidgetUpdate(it)
		}
		super.onEnabled(context)
	}

	/**
	 * The auto-update broadcast ignores the ids extra it carries and looks up the current ids
	 * instead; super still runs afterwards.
	 */
	override fun onReceive(context: Context, intent: Intent) {
		Timber.d("onReceive: %s %s", intent.action, toString())
		if (
			(intent.action != null && intent.action == ACTION_AUTO_UPDATE)
		) {
			onUpdate(context)
		}
		super.onReceive(context, intent)
	}

	/**
	 * The base update is not called, so each widget is refreshed only by its queued worker.
	 */
	override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
		for (appWidgetId in appWidgetIds) {
			val widgetData = workDataOf("widget_refresh_id" to appWidgetId)
			val oneTimeWorkRequest = OneTimeWorkRequestBuilder<GlanceSingleWidgetUpdateWorker>()
				.setConstraints(Constraints(requiredNetworkType = NetworkType.CONNECTED))
				.setInputData(widgetData)
				.build()
			// A unique name per widget with REPLACE keeps at most one request per widget, e.g.
			// widget 7 uses glance-widget-update-worker7.
			WorkManager.getInstance(context).enqueueUniqueWork(GLANCE_WIDGET_WORKER_NAME + appWidgetId, ExistingWorkPolicy.REPLACE, oneTimeWorkRequest)
		}
	}

	private fun onUpdate(context: Context) {
		val widgetManager = AppWidgetManager.getInstance(context)
		// If no widget is placed, this returns an empty array and nothing is queued.
		val ids = widgetManager.getAppWidgetIds(ComponentName(context.packageName, this::class.java.name))
		onUpdate(context, widgetManager, ids)
	}

	companion object {
		const val ACTION_AUTO_UPDATE = "com.yc.weatheralarm.widgets.livecam.AUTO_UPDATE"
	}

}
