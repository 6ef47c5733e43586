package com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases

import com.yc.weatheralarm.model.PersonalAlarmTile
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.usecases.personalalarm.GetPersonalAlarmUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/*
 * Creates a list of Deferred Personal Alarm Tile Data
 * (asynchronous api calls are returning deferred objects).
 */
suspend fun personalAlarmDataOf(
  scope: CoroutineScope,
  inputStream: List<PersonalAlarmTile>,
): List<Deferred<PersonalAlarmTile>> {
  // Calculate the size and initialize the result ArrayList with that size
  val result = ArrayList<Deferred<PersonalAlarmTile>>(inputStream.size)

  // Alarms load concurrently, one coroutine per tile, and results keep the input order.
  inputStream.forEach { item ->
    result.add(scope.async {
      val alarm: PersonalAlarm? =
        GetPersonalAlarmUseCase()(item.entityId).data

      // A missing alarm still yields a tile, with its alarm set to null.
      item.copy(personalAlarmData = alarm)
    })
  }

  return result
}
