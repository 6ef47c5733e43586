/*
 * Holds the state of an alarm details screen as a StateFlow that starts at Loading. loadAlarm runs
 * in viewModelScope, fetches the alarm by id and type and the location item for the POI id, and
 * merges both into one Success state. Any failure becomes an Error state. setFullScreen and
 * setVideoList only copy an existing Success, so they have no effect before a load succeeds.
 */
package com.yc.weatheralarm.activities.compose.alarm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yc.weatheralarm.model.Alarm
import com.yc.weatheralarm.model.AlarmType
import com.yc.weatheralarm.model.LocalisedVideoData
import com.yc.weatheralarm.model.WOFireAlarm
import com.yc.weatheralarm.usecases.alarms.GetAlarmForIdAndType
import com.yc.weatheralarm.usecases.poi.GetLocationItemForPoiId
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AlarmDetailsComposeViewModel : ViewModel() {

    /**
     * Starts as Loading, so collectors see Loading until loadAlarm finishes or fails.
     */
    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)
    val uiState: StateFlow<UiState> = _uiState

    private fun updateCurrentState(newState: UiState) {
        _uiState.value = newState
    }

    fun loadAlarm(
        alarmId: Int,
        alarmType: AlarmType?,
        poiId: Int,
        regionName: String?
    ) {
        // Catches any exception thrown inside the launched coroutine, including both
        // IllegalStateExceptions below, and replaces the state with Error, using a fixed text when
        // the message is null.
        val exceptionHandler =
            CoroutineExceptionHandler { _, exception ->
                updateCurrentState(
                    UiState.Error(
                        exception.message
                            ?: "An error occurred"
                    )
                )
                exception.printStackTrace()
            }
        viewModelScope.launch(exceptionHandler) {
            // A null alarmType skips both lookups and throws, so the state becomes Error("Alarm
            // type is null").
            alarmType?.let {
                val alarm = GetAlarmForIdAndType().invoke(alarmId, alarmType)

                val getLocationItemForPoiId = GetLocationItemForPoiId()
                val locationItem = getLocationItemForPoiId.invoke(poiId, true)

                alarm?.let {
                    // Built only when an alarm is found. alarmType falls back to METEO, and the
                    // coordinates fall back to 0.0 without poiInfo. A null or empty regionName
                    // argument gives way to the alarm's own region, so passing "" shows
                    // alarm.regionName.
                    updateCurrentState(
                        UiState.Success(
                            alarmTitle = alarm.title,
                            alarmPriority = alarm.alarmLevel.ordinal,
                            alarmWarnType = alarm.warnType,
                            alarmType = alarm.alarmType ?: AlarmType.METEO,
                            poiTitle = locationItem.title,
                            validFrom = alarm.validFrom,
                            validTo = alarm.validTo,
                            alarmTip = alarm.tip.toString(),
                            sponsor = alarm.sponsor,
                            poiLat = locationItem.poiInfo?.latitude ?: 0.0,
                            poiLng = locationItem.poiInfo?.longitude ?: 0.0,
                            dangerTitle = (alarm as? WOFireAlarm)?.dangerTitle,
                            alarmLocationTitle = (alarm as? Alarm)?.locationTitle ?: "",
                            regionName = regionName.takeIf { !regionName.isNullOrEmpty() }
                                ?: alarm.regionName,
                            locationItem = locationItem,
                            alarm = alarm
                        )
                    )
                } ?: throw IllegalStateException("Alarm not found")
            } ?: throw IllegalStateException("Alarm type is null")
        }
    }

    fun setFullScreen(isFullScreen: Boolean) {
        // Ignored unless the state is already Success, so a call during Loading or Error leaves
        // the state unchanged.
        val currentState = _uiState.value as? UiState.Success ?: return
        updateCurrentState(
            currentState.copy(
                isFullScreen = isFullScreen
            )
        )
    }

    fun setVideoList(videoList: ArrayList<LocalisedVideoData>) {
        // Uses the same guard as setFullScreen and replaces any earlier list with the one passed.
        val currentState = _uiState.value as? UiState.Success ?: return
        updateCurrentState(
            currentState.copy(
                videoList = videoList
            )
        )
    }
}
