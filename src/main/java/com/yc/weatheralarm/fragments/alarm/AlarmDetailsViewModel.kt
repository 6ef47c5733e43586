/*
 * Holds the state of an alarm detail screen: poiId and locationItem as plain fields, alarmId and
 * alarm as LiveData. The alarm arrives either through setAlarmId, which loads it for the current
 * poiId, or through setData, which takes it directly and fetches the POI when no location is
 * given. Both paths choose a sponsor before posting the alarm.
 */
package com.yc.weatheralarm.fragments.alarm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.rx3.rxSingle
import com.yc.weatheralarm.model.Alarm
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.serviceobjects.InvalidAlarm
import com.yc.weatheralarm.sponsor.SponsorHolder
import com.yc.weatheralarm.usecases.alarms.GetAlarmsForLocationUseCase
import com.yc.weatheralarm.util.InjectorUtils
import kotlinx.coroutines.launch

class AlarmDetailsViewModel : ViewModel() {

    var poiId: Int = 0

    var locationItem: LocationItem? = null

    val alarmId = MutableLiveData<Int>()

    val alarm = MutableLiveData<IAlarm>()

    /**
     * Uses the location's canton when a location item is set. Otherwise a sponsor is set only if
     * the alarm has exactly one canton, so an alarm with two cantons keeps its current sponsor.
     */
    private fun setAlarmSponsor(alarm: IAlarm) {
        if (locationItem != null) {
            val sponsors = SponsorHolder.sponsors
            alarm.sponsor = sponsors.getSponsor(locationItem?.canton)
        } else {
            if (alarm.cantons.size == 1) {
                alarm.sponsor = SponsorHolder.sponsors.getSponsor(alarm.cantons[0])
            }
        }
    }

    fun locationDataIsValid(): Boolean {
        return locationItem != null && locationItem?.isFilledWithData == true
    }

    /**
     * alarmId is posted at once, and alarm only after getAlarm finishes. poiId must be set first,
     * since getAlarm loads data for it.
     */
    fun setAlarmId(newAlarmId: Int) {
        alarmId.postValue(newAlarmId)

        viewModelScope.launch {
            alarm.postValue(getAlarm(newAlarmId))
        }
    }

    fun setData(alarm: IAlarm, locItem: LocationItem?) {
        // The POI is loaded asynchronously, and the sponsor is chosen only once it has arrived,
        // so setAlarmSponsor sees its location.
        if (locItem == null && alarm.pointOfInterestIds.isNotEmpty()) {
            viewModelScope.launch {
                InjectorUtils.getPoiRepository().getPoiCoroutine(alarm.pointOfInterestIds.first()).data?.let { locationItem = LocationItem(it) }
                setAlarmSponsor(alarm)
                this@AlarmDetailsViewModel.alarm.postValue(alarm)
            }
            // Returning here keeps the alarm from being posted before the POI load finishes.
            return
        } else {
            this.locationItem = locItem
        }

        setAlarmSponsor(alarm)

        this.alarm.postValue(alarm)
    }

    suspend fun getAlarm(alarmId: Int): IAlarm {

        val userRepository = InjectorUtils.getUserRepository()

        val locationInfo = userRepository.getPoiInfoCoroutine(poiId)

        val usecase = GetAlarmsForLocationUseCase()

        val alarms = usecase(poiId).data ?: emptyList()

        // result of requests
        val poiInfo = locationInfo.data

        if (poiInfo != null) {
            locationItem = LocationItem(poiInfo)
        }

        locationItem?.alarms = alarms


        // An unknown ID or a failed alarm request yields InvalidAlarm.instance rather than null.
        var foundAlarm = alarms.firstOrNull { it.id == alarmId }
                ?: InvalidAlarm.instance

        if (foundAlarm is Alarm) {
            foundAlarm.locationTitle = (locationInfo.data as? PoiInfo)?.toEntityInfo()?.title
        }

        return foundAlarm
    }
}
