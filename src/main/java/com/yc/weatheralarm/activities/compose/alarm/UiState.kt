/*
 * Describes the states of an alarm screen: loading, an error with a message, or success carrying
 * the alarm's details.
 */
package com.yc.weatheralarm.activities.compose.alarm

import com.yc.weatheralarm.model.AlarmType
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.LocalisedVideoData
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.WarnType
import com.yc.weatheralarm.sponsor.model.KGSponsor
import java.util.Date

/**
 * Because the class is sealed, a `when` over it can cover all three cases without an else branch.
 */
sealed class UiState {
    object Loading : UiState()
    /**
     * The message defaults to an empty string when none is given.
     */
    data class Error(val message: String = "") : UiState()
    /**
     * Every field has a default, so `Success()` alone is valid, and `copy` can change a single
     * field such as `isFullScreen`; null in the nullable fields means that value is absent.
     */
    data class Success(
        val alarmTitle: String = "",
        val alarmPriority: Int = 1,
        val alarmType: AlarmType = AlarmType.METEO,
        val alarmWarnType: WarnType = WarnType.NONE,
        val poiTitle: String = "",
        val validFrom: Date? = null,
        val validTo: Date? = null,
        val alarmTip: String = "",
        val sponsor: KGSponsor? = null,
        val poiLat: Double = 0.0,
        val poiLng: Double = 0.0,
        val alarmLocationTitle: String = "",
        val regionName: String = "",
        val dangerTitle: String? = null,
        val videoList: ArrayList<LocalisedVideoData>? = null,
        val locationItem: LocationItem? = null,
        val alarm: IAlarm? = null,
        val isFullScreen: Boolean = false,
    ) : UiState()
}
