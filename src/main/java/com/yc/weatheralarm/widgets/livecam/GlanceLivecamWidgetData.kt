/*
 * Builds the data a livecam home-screen widget shows and stores it in two places: a
 * shared-preferences copy keyed by the app widget id, and Glance's per-widget preferences as Gson
 * JSON. addLivecamState maps a POI and an optional alarm onto GlanceLivecamWidgetData and picks
 * WORKING or ERROR from the livecam's condition. setErrorState and setWorkingState change only
 * that status field. They start from the shared-preferences copy, write both stores again, and
 * then ask Glance to redraw.
 */
package com.yc.weatheralarm.widgets.livecam

import com.yc.weatheralarm.model.EntityInfo
import com.yc.weatheralarm.model.WOLivecam
import com.yc.weatheralarm.model.WarnType
import android.content.Context
import android.graphics.Color
import androidx.datastore.preferences.core.MutablePreferences
import androidx.glance.GlanceId
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.state.updateAppWidgetState
import com.yc.weatheralarm.helpers.AlarmHelper
import com.yc.weatheralarm.helpers.getTimeLabel
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.SharePrefUtilKt
import com.yc.weatheralarm.widgets.GlanceLivecamWidget

/**
 * Defaults describe a widget still LOADING with no POI. The whole object goes through Gson, so new
 * fields need types Gson can serialize.
 */
data class GlanceLivecamWidgetData(
    val poiTitle: String = "",
    val entityInfo: EntityInfo = EntityInfo(),
    val entityId: Int = -1,
    val livecamAlignment: Float = 0.5f,
    val livecamUrl: WOLivecam? = null,
    val isInWorkingState: Boolean = false,
    val recordedAt: String = "",
    val alarmColor: Int = -1,
    val alarmPriority: Int = -1,
    val _alarmWarnType: String = "",
    val hasAlarm: Boolean = false,
    val _widgetState: GlanceLivecamWidgetState = GlanceLivecamWidgetState.LOADING,
    val initialPoiLoaded: Boolean = false,
) {
    /**
     * valueOf throws unless _alarmWarnType matches a WarnType constant name exactly.
     */
    val alarmWarnType: WarnType get() = WarnType.valueOf(_alarmWarnType)
}

fun MutablePreferences.addLivecamState(poi: PoiInfo?, alarm: IAlarm?, context: Context, glanceID: GlanceId) {
    // Widgets that are not app widgets share the shared-preferences slot -1.
    val alarmId = (glanceID as? AppWidgetId)?.appWidgetId ?: -1

    val emptyState = GlanceLivecamWidgetData()

    val livecam = poi?.livecam
    // A livecam without its own time zone has its label built for Europe/Zurich.
    val timeInfo = livecam?.let { livecam ->
        livecam.getTimeLabel(context, livecam.timeZone ?: "Europe/Zurich")
    }
    
    // initialPoiLoaded is set to true even when poi is null, so a null POI still counts as a load.
    val newState = emptyState.copy(
        poiTitle = poi?.locationTitle ?: "",
        entityInfo = poi?.toEntityInfo() ?: EntityInfo(),
        isInWorkingState = livecam?.isInWorkingState ?: false,
        livecamUrl = livecam,
        recordedAt = "${timeInfo?.first} ${timeInfo?.second}",
        livecamAlignment = livecam?.imageAlignment?.toFloat() ?: 0.5f,
        alarmColor = alarm?.let { AlarmHelper.getAlarmColor(it) } ?: Color.WHITE,
        _alarmWarnType = alarm?.warnType?.name ?: "",
        hasAlarm = alarm != null,
        alarmPriority = alarm?.priority ?: 0,
        entityId = poi?.entityId ?: -1,
        initialPoiLoaded = true,
    )

    // Working only when the livecam is in working state and has an image
    val newStateWithState = when {
        // Branches are tried in order. A null livecam fails the first test and matches the second,
        // since its image reads as null. Example: isInWorkingState true with an empty image gives
        // ERROR, and with a non-empty image gives WORKING.
        livecam?.isInWorkingState == false -> newState.copy(_widgetState = GlanceLivecamWidgetState.ERROR)
        livecam?.image.isNullOrEmpty() -> newState.copy(_widgetState = GlanceLivecamWidgetState.ERROR)
        livecam != null -> newState.copy(_widgetState = GlanceLivecamWidgetState.WORKING)
        else -> newState.copy(_widgetState = GlanceLivecamWidgetState.ERROR)
    }

    // The shared-preferences copy is what setErrorState and setWorkingState read back.
    SharePrefUtilKt.saveLivecamWidgetState(
        newStateWithState,
        alarmId,
    )

    this[GlanceLivecamWidget().state] = InjectorUtils.buildGson().toJson(newStateWithState)

    // Glance gets an empty string when there is no preview URL.
    this[GlanceLivecamWidget().livecamUrl] = newStateWithState.livecamUrl?.images?.previewUrl ?: ""
}

suspend fun GlanceAppWidget.setErrorState(context: Context, id: GlanceId) {
    // The edit runs inside updateAppWidgetState so the change is saved before update(context, id)
    // redraws the widget.
    updateAppWidgetState(context, id) { widgetState ->
        val newWidgetState: String
        val alarmId = (id as? AppWidgetId)?.appWidgetId ?: -1
        // The base state comes from shared preferences, not from the Glance JSON, so the two
        // stores must stay in step.
        val oldState = SharePrefUtilKt.getLivecamWidgetState(alarmId)
        val newState = oldState.copy(_widgetState = GlanceLivecamWidgetState.ERROR)
        SharePrefUtilKt.saveLivecamWidgetState(newState, alarmId)
        newWidgetState = InjectorUtils.buildGson().toJson(newState)
        widgetState[GlanceLivecamWidget().state] = newWidgetState
    }
    update(context, id)
}

suspend fun GlanceAppWidget.setWorkingState(context: Context, id: GlanceId) {
    // Same flow as setErrorState, but the status is set to WORKING.
    updateAppWidgetState(context, id) { widgetState ->
        val newWidgetState: String
        val alarmId = (id as? AppWidgetId)?.appWidgetId ?: -1
        val oldState = SharePrefUtilKt.getLivecamWidgetState(alarmId)
        val newState = oldState.copy(_widgetState = GlanceLivecamWidgetState.WORKING)
        SharePrefUtilKt.saveLivecamWidgetState(newState, alarmId)
        newWidgetState = InjectorUtils.buildGson().toJson(newState)
        widgetState[GlanceLivecamWidget().state] = newWidgetState
    }
    update(context, id)
}
