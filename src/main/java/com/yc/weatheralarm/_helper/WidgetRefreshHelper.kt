/*
 * Asks the app's home-screen widget providers to redraw by sending each one the standard
 * app-widget update broadcast along with the ids of its placed widgets. The day, extended-day and
 * week providers get their ids from AppWidgetManager. The livecam provider gets its ids from the
 * Glance manager for GlanceLivecamWidget. refreshAllWidgets runs all four in turn, so it must be
 * called from a coroutine.
 */
package com.yc.weatheralarm._helper

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.yc.weatheralarm.widgets.GlanceLivecamWidget
import com.yc.weatheralarm.widgets.livecam.GlanceWidgetProvider
import com.yc.weatheralarm.widgets.provider.DayWidgetProvider
import com.yc.weatheralarm.widgets.provider.ExtendedDayWidgetProvider
import com.yc.weatheralarm.widgets.provider.WeekWidgetProvider

import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidgetManager

object WidgetRefreshHelper {
    /**
     * The three plain refreshes run first. The livecam refresh suspends while Glance looks up its
     * ids, and any exception there reaches the caller after the earlier broadcasts have gone out.
     */
    suspend fun refreshAllWidgets(context: Context){
        refreshDayWidgets(context)
        refreshExtendedDayWidgets(context)

        refreshWeekWidgets(context)
        refreshLivecamWidgets(context)
    }

    fun refreshDayWidgets(context: Context){
        val intent = Intent(context, DayWidgetProvider::class.java)
        // This array holds every placed DayWidgetProvider instance. When none is placed it is
        // empty, and the broadcast is still sent.
        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, DayWidgetProvider::class.java))
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        // The intent names its provider class explicitly, so only that provider receives this
        // update.
        context.sendBroadcast(intent)
    }

    fun refreshExtendedDayWidgets(context: Context){
        val intent = Intent(context, ExtendedDayWidgetProvider::class.java)
        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, ExtendedDayWidgetProvider::class.java))
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        context.sendBroadcast(intent)
    }

    suspend fun refreshLivecamWidgets(context: Context){
        val intent = Intent(context, GlanceWidgetProvider::class.java)
        // Glance ids are mapped back to platform widget ids. Any id that is not an AppWidgetId
        // becomes null and is dropped below. For example, three Glance ids of which one is not an
        // AppWidgetId give a two-element array.
        val ids = GlanceAppWidgetManager(context).getGlanceIds(GlanceLivecamWidget::class.java).map {
            glanceId -> (glanceId as? AppWidgetId)?.appWidgetId
        }
        val appWidgetIds = ids.filterNotNull().toIntArray()
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIds)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        context.sendBroadcast(intent)
    }

    fun refreshWeekWidgets(context: Context){
        val intent = Intent(context, WeekWidgetProvider::class.java)
        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, WeekWidgetProvider::class.java))
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        context.sendBroadcast(intent)
    }
}
