package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.usecases.alarms.GetAlarmsForLocationUseCase

/** Loads the alarms that apply to a POI. */
suspend fun loadAlarmsForLocation(poiId: Int): Resource<out List<IAlarm>> = GetAlarmsForLocationUseCase()(poiId)
