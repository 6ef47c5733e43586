/*
 * Declares the suspending operations for reading, listing, adding, updating, deleting and checking
 * personal alarms. Each result is wrapped in Resource, and deletion yields the raw okhttp
 * ResponseBody rather than a parsed model.
 */
package com.yc.weatheralarm.repository.interfaces.personalalarm

import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarmRequest
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarmsResponse

import okhttp3.ResponseBody

interface IPersonalAlarmRepository {

     suspend fun getPersonalAlarmCoroutine(personalAlarmId: Int): Resource<PersonalAlarm>

     suspend fun getAllPersonalAlarmsCoroutine(): Resource<PersonalAlarmsResponse>

     suspend fun addPersonalAlarm(personalAlarm: PersonalAlarmRequest): Resource<PersonalAlarm>

     suspend fun deletePersonalAlarm(id: Int): Resource<ResponseBody>

     /**
      * The alarm id is passed apart from the request body, so the same PersonalAlarmRequest type
      * serves both adding and updating.
      */
     suspend fun updatePersonalAlarm(id: Int,personalAlarm: PersonalAlarmRequest): Resource<PersonalAlarm>

     suspend fun checkPersonalAlarm(personalAlarmId: Int): Resource<PersonalAlarm>

}
