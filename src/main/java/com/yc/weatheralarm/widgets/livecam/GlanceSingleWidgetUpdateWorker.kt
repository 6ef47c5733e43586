/*
 * Refreshes one livecam home-screen widget in the background, using a widget id passed in the work
 * input. doWork checks that the id belongs to a placed GlanceLivecamWidget with a stored entity
 * id, optionally shows a loading state, then calls updateWidget. updateWidget loads the point of
 * interest and its alarms on the IO dispatcher, writes them into the widget's stored state and
 * redraws it. Every return in doWork reports success.
 */
package com.yc.weatheralarm.widgets.livecam

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.yc.weatheralarm.model.getHighestAlarmForLivecamWidget
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.usecases.alarms.GetAlarmsForLocationUseCase
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.SharePrefUtilKt.getEntityIdForLivecamWidgetId
import com.yc.weatheralarm.widgets.GlanceLivecamWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class GlanceSingleWidgetUpdateWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        if(isStopped) return Result.success()

        // A missing or non-Int value falls back to -1, which the checks below turn away.
        val widgetId =
            (inputData.keyValueMap["widget_refresh_id"] as? Int ?:
            -1)
        val refreshButtonClicked = (inputData.keyValueMap["refresh_button_clicked"] as? Boolean) ?: false

        val manager = GlanceAppWidgetManager(context)
        // Glance ids are mapped to raw app widget ids so they can be compared with the integer
        // from the input data.
        val glanceIdList = manager.getGlanceIds(GlanceLivecamWidget::class.java).map { manager.getAppWidgetId(it) }
        if(widgetId !in glanceIdList) {
            return Result.success()
        }

        //pastikan ada entity id
        if(getEntityIdForLivecamWidgetId(widgetId) < 0) return Result.success()

        if(widgetId <= -1) return Result.success()
        val glanceId = manager.getGlanceIdBy(widgetId)

        // The loading state is shown only after a refresh-button tap; otherwise the widget keeps
        // its current content until updateWidget finishes.
        if(refreshButtonClicked) setLoadingState(glanceId)

        updateWidget(glanceId)

        return Result.success()
    }

    private suspend fun setLoadingState(glanceId: GlanceId) {
        updateAppWidgetState(context, glanceId) {
            // Default data with only the state set to LOADING, saved as JSON under the widget's
            // state key.
            val data = GlanceLivecamWidgetData().copy(
                _widgetState = GlanceLivecamWidgetState.LOADING
            )
            it[GlanceLivecamWidget().state] = InjectorUtils.buildGson().toJson(data)
        }
        // Writing state alone does not redraw; update re-renders the widget from the stored state.
        GlanceLivecamWidget().update(context, glanceId)
    }

    private suspend fun updateWidget(glanceId: GlanceId) {
        updateAppWidgetState(context, glanceId) {
            val rawId = (glanceId as? AppWidgetId)?.appWidgetId ?: -1
            val entityId = getEntityIdForLivecamWidgetId(rawId)
            var poi: PoiInfo? = null
            var alarm: IAlarm? = null
            withContext(Dispatchers.IO) {
                // minimum duration in ms, padded when no working livecam was found
                val minimumLoadingDuration = 3000
                val startTime = System.currentTimeMillis()

                poi = InjectorUtils.getPoiRepository().getPoiCoroutine(entityId).data
                val usecase = GetAlarmsForLocationUseCase()
                val alarms = usecase(poi?.entityId ?: -1).data ?: listOf()
                alarm = getHighestAlarmForLivecamWidget(alarms)

                // Example: if the lookups took 1200 ms, remainingTime is 1800, so the loading
                // state lasts three seconds in total; at 3500 ms it is -500 and delay returns at
                // once.
                if(poi?.livecam == null || poi?.livecam?.isInWorkingState == false) {
                    val endTime = System.currentTimeMillis()
                    val elapsedTime = endTime - startTime
                    val remainingTime = minimumLoadingDuration - elapsedTime
                    delay(remainingTime)
                }
            }
            // Runs after the IO block, so poi and alarm hold the fetched values, or null when
            // nothing was found.
            it.addLivecamState(poi, alarm, context, glanceId)
        }
        GlanceLivecamWidget().update(context, glanceId)
    }
}
