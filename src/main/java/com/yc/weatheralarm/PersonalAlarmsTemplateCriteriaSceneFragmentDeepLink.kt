/*
 * Fills the criteria screen from a deep-linked PersonalAlarm. When the alarm has a water station
 * id, that station is first requested in both location view models. Then, only while the layout
 * binding exists, the fromDeeplink flag is set and the title, each weather criterion, the
 * weekdays, the pre-inspection days, the location and the lake data are applied in turn.
 */
package com.yc.weatheralarm

import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm

suspend fun PersonalAlarmsTemplateCriteriaSceneFragment.handleDeepLinkData(personalAlarm: PersonalAlarm){

    personalAlarm.waterStationId?.let {
        locationViewModel.fetchWaterStation(it.toInt())
        waterLocationViewModel.fetchWaterStation(it.toInt())
    }

    // When there is no binding, none of the view-filling steps run, even though the station
    // fetches above were already requested.
    layoutBinding?.let {

        fromDeeplink = true
        setScreenTitle(personalAlarm)
        handleTemperatureCriteria(personalAlarm)
        handlePrecipitationCriteria(personalAlarm)
        handleWindSpeedCriteria(personalAlarm)
        handleWindSpeedMeanCriteria(personalAlarm)
        handleWindDirectionCriteria(personalAlarm)
        handleThunderstormCriteria(personalAlarm)
        handleClearSkyCriteria(personalAlarm)
        handleFogCriteria(personalAlarm)
        handleSunDurationCriteria(personalAlarm)
        handleCheckWeekdays(personalAlarm)
        handleWholeCriteria(personalAlarm)
        handlePreInspectionDays(personalAlarm)
        handleDeepLinkLocationData(personalAlarm)
        handleLakeData(personalAlarm)
    }
}
