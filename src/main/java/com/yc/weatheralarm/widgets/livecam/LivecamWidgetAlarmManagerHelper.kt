/*
 * Schedules and cancels a repeating RTC alarm that broadcasts ACTION_AUTO_UPDATE to
 * GlanceWidgetProvider every 15 minutes. A shared-preference flag, read by isWorking, records
 * whether the alarm is set.
 */
package com.yc.weatheralarm.widgets.livecam

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.yc.weatheralarm.repository.SharedPrefsHelper

import java.util.Calendar

object LivecamWidgetAlarmManagerHelper {
	const val WIDGET_REQUEST_CODE = 191001
	const val LIVECAM_ALARM_WORKING = "livecam_alarm_working"
	/**
	 * 1000 * 60 * 15 = 900000 ms.
	 */
	private const val interval = (1000 * 60 * 15) // Interval between alarms . 15分鐘

	private fun getActiveWidgetIds(context: Context): IntArray {
		return AppWidgetManager.getInstance(context).getAppWidgetIds(
			ComponentName(context, GlanceWidgetProvider::class.java)
		)
	}

	/**
	 * The request code, component and action are fixed, so every call addresses the same
	 * broadcast. The ids extra is a snapshot of the widgets present at call time.
	 */
	private fun getWidgetAlarmIntent(context: Context) : PendingIntent{
		return PendingIntent.getBroadcast(
			context,
			WIDGET_REQUEST_CODE,
			Intent(context, GlanceWidgetProvider::class.java)
				.setAction("com.yc.weatheralarm.widgets.livecam.AUTO_UPDATE")
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, getActiveWidgetIds(context)),
			PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
		)
	}

	private fun removeWorkingFlag() {
		SharedPrefsHelper.setValue(LIVECAM_ALARM_WORKING, false)
	}
	private fun setWorkingFlag() {
		SharedPrefsHelper.setValue(LIVECAM_ALARM_WORKING, true)
	}
	fun isWorking() : Boolean {
		// A missing or non-Boolean stored value reads as false.
		return SharedPrefsHelper.getValue(LIVECAM_ALARM_WORKING, false) as? Boolean ?: false
	}

	fun clearWidgetUpdate(context: Context) {
		val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
		// The flag is cleared before cancelling, so it reads false even if no alarm was set.
		removeWorkingFlag()
		alarmManager.cancel(
			getWidgetAlarmIntent(context)
		)
	}

	fun scheduleWidgetUpdate(context: Context) {
		// If no widget is active then no need to schedule update of the widget
		if (getActiveWidgetIds(context).isNotEmpty()) {
			val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

			val calendar: Calendar = Calendar.getInstance()
			// The first alarm fires one interval from now, not immediately.
			calendar.timeInMillis = System.currentTimeMillis() + interval

			setWorkingFlag()

			// Inexact repeating lets the system batch deliveries, so the 900000 ms spacing is
			// approximate, and RTC does not wake a sleeping device.
			alarmManager.setInexactRepeating(
				AlarmManager.RTC,
				calendar.timeInMillis,
				interval.toLong(),
				getWidgetAlarmIntent(context)
			)
		}
	}

	fun getInterval() = interval
}
