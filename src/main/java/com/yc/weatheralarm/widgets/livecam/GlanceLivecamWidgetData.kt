package com.yc.weatheralarm.widgets.livecam

import com.yc.weatheralarm.model.EntityInfo
import com.yc.weatheralarm.model.WOLivecam
import com.yc.weatheralarm.model.WarnType

/**
 * Every field has a default so an empty instance can stand for the LOADING state before any data
 * arrives.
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
     * Enum valueOf throws IllegalArgumentException when the stored name matches no WarnType,
     * including the default empty string, so read this only after a warn type name has been
     * stored.
     */
    val alarmWarnType: WarnType get() = WarnType.valueOf(_alarmWarnType)
}
