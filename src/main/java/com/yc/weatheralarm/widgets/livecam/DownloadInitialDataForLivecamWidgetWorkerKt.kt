/*
 * Loads a point of interest and its highest alarm for one livecam widget, then saves the result as
 * the widget's state and redraws it. Inside the IO block the repository and the alarm use case
 * fill poi and alarm, and the state lambda maps them into a GlanceLivecamWidgetData. That data
 * goes to shared preferences and, as JSON, to the Glance state, and the redraw follows the state
 * edit.
 */
@file:JvmName("DownloadInitialDataForLivecamWidgetWorkerKt")

package com.yc.weatheralarm.widgets.livecam

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.state.updateAppWidgetState
import com.yc.weatheralarm.helpers.AlarmHelper
import com.yc.weatheralarm.helpers.getTimeLabel
import com.yc.weatheralarm.model.EntityInfo
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.getHighestAlarmForLivecamWidget
import com.yc.weatheralarm.usecases.alarms.GetAlarmsForLocationUseCase
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.SharePrefUtilKt
import com.yc.weatheralarm.widgets.GlanceLivecamWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun fetchDataAndUpdateLivecamWidget(
    entityId: Int,
    context: Context,
    glanceID: GlanceId
) {
    // Filled in the IO block and read by the state-update lambda below.
    var poi: PoiInfo? = null
    var alarm: IAlarm? = null

    withContext(Dispatchers.IO) {
        poi = InjectorUtils.getPoiRepository().getPoiCoroutine(entityId).data

        // If the POI did not load, -1 is passed as the location id, and a null result becomes an
        // empty list before the highest alarm is chosen.
        alarm = (GetAlarmsForLocationUseCase().invoke(poi?.entityId ?: -1).data ?: emptyList())
            .let { getHighestAlarmForLivecamWidget(it) }

        updateAppWidgetState(context, glanceID) { prefs ->
            val appWidgetId = if (glanceID is AppWidgetId) glanceID.appWidgetId else -1

            val timeLabel = poi?.livecam?.let {
                // Uses the Europe/Zurich zone when the livecam has none.
                it.getTimeLabel(context, poi?.livecam?.timeZone ?: "Europe/Zurich")
            }
            val hasAlarm = alarm != null
            val priority = alarm?.priority ?: 0
            val color =
                alarm?.let { AlarmHelper.getAlarmColor(it) } ?: -1
            val warnType = alarm?.warnType?.name ?: ""
            val livecam = poi?.livecam
            val isInWorkingState = poi?.livecam?.isInWorkingState ?: false
            val poiLabel = "${timeLabel?.first} ${timeLabel?.second}"
            val title = poi?.locationTitle ?: ""
            val entityInfo = poi?.toEntityInfo() ?: EntityInfo()
            val entityId = poi?.entityId ?: -1
            val imageAlignment = poi?.livecam?.imageAlignment?.toFloat() ?: .5f

            // Starts from the default data so fields not set here keep their defaults.
            var data = GlanceLivecamWidgetData().copy(
                poiTitle = title,
                entityInfo = entityInfo,
                entityId = entityId,
                livecamAlignment = imageAlignment,
                livecamUrl = livecam,
                isInWorkingState = isInWorkingState,
                recordedAt = poiLabel,
                alarmColor = color,
                alarmPriority = priority,
                _alarmWarnType = warnType,
                hasAlarm = hasAlarm,
                initialPoiLoaded = true
            )

            // Without an image or a working livecam the widget shows its error state
            data = if (poi?.livecam?.image.isNullOrEmpty() || poi?.livecam?.isInWorkingState != true) {
                data.copy(_widgetState = GlanceLivecamWidgetState.ERROR)
            } else {
                data
            }

            // Saved under the app widget id, which is -1 when the Glance id is not an AppWidgetId.
            SharePrefUtilKt.saveLivecamWidgetState(data, appWidgetId)

            // The whole object is stored as Gson JSON, and a second key holds only the preview
            // URL, empty when there is none.
            prefs[GlanceLivecamWidget().state] = InjectorUtils.buildGson().toJson(data)

            prefs[GlanceLivecamWidget().livecamUrl] = data.livecamUrl?.images?.previewUrl ?: ""
        }

        // Runs after updateAppWidgetState returns, so the redraw reads the new state.
        GlanceLivecamWidget().update(context, glanceID)
    }
}
