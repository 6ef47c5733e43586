/*
 * Loads one personal alarm and attaches the user's favorite for it, if there is one. On the IO
 * dispatcher it first fetches the alarm from PersonalAlarmRepository directly, then asks the user
 * repository for favorites of entity type PersonalAlarm with the same id, and returns the same
 * Resource object.
 */
package com.yc.weatheralarm.usecases.personalalarm

import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.repository.PersonalAlarmRepository
import com.yc.weatheralarm.util.InjectorUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetPersonalAlarmDataUseCase {
    suspend operator fun invoke(personalAlarmId: Int): Resource<PersonalAlarm> {
        return withContext(Dispatchers.IO) {
            val response = PersonalAlarmRepository.getPersonalAlarmCoroutine(personalAlarmId)
            val favoritesList = InjectorUtils.getUserRepository().getFavoriteForEntityIdAsCoroutine(
                personalAlarmId,
                EntityTypes.PersonalAlarm
            )
            // Only the first favorite is used. The favorite is attached to the data, and the
            // repository response state is kept.
            if (favoritesList.isNotEmpty()) {
                // The favorite is set on response.data in place. If data is null, as after a
                // failed load, the safe call skips this step and the response is still returned.
                response.data?.favorite = WOFavoriteItem(favoritesList[0])
                return@withContext response
            }
            return@withContext response
        }
    }
}
