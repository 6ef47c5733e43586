/*
 * Singleton repository for personal alarms that passes create, check, update, delete and fetch
 * calls to the API, each inside withDispatchersIOContext, with performApiRequest turning the
 * response into a Resource. It also keeps a JSON list of alarms in the key-value store under one
 * shared key, written by saveAlarmsListToKeyValueDataSource and read by
 * getAlarmsListFromKeyValueDataSource. After a delete, the local list is rewritten without the
 * removed id.
 */
package com.yc.weatheralarm.repository

import com.google.gson.reflect.TypeToken
import com.yc.weatheralarm.api.ApiInterface
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.performApiRequest
import com.yc.weatheralarm.model.withDispatchersIOContext
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarm
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarmRequest
import com.yc.weatheralarm.model.personal_alarms.PersonalAlarmsResponse
import com.yc.weatheralarm.repository.interfaces.personalalarm.IPersonalAlarmRepository
import com.yc.weatheralarm.util.InjectorUtils
import timber.log.Timber
import okhttp3.ResponseBody

object PersonalAlarmRepository: IPersonalAlarmRepository {
    internal val apiInterface: ApiInterface = InjectorUtils.getApiInterfaceWithNullConverter()
    private val dataSource = InjectorUtils.getKeyValueDataSource()

    private fun removeSavedPersonalAlarmEntity(id: Int) {
        // The key is the id followed by a fixed suffix, so id 7 gives "7personal_alarm_info".
        val textKey = "${id}personal_alarm_info"
        InjectorUtils.getKeyValueDataSource().removeKey(textKey)
    }

    private fun updateLocaleStorageAfterDelete(id: Int) {
        removeSavedPersonalAlarmEntity(id)

        // Any failure while reading, parsing or saving is only logged, so a local cleanup error
        // never reaches the caller.
        try {
            val personalAlarmsListOldData: MutableList<PersonalAlarm> =
                getAlarmsListFromKeyValueDataSource().toMutableList()

            // An empty stored list is left as it is, because there is nothing to filter.
            if (personalAlarmsListOldData.isNotEmpty()) {
                val personalAlarmsListNewData: MutableList<PersonalAlarm> = mutableListOf()
                // Alarms with a null id are always kept, and only those whose id equals the
                // deleted one are dropped; for stored ids [3, null, 5] and id 5, the saved list is
                // [3, null]. A null element makes alarm!! throw, which the catch logs, leaving the
                // stored list unchanged.
                personalAlarmsListOldData.forEach { alarm: PersonalAlarm? ->
                    if (alarm!!.id == null || (alarm.id != null && alarm.id!! != id)) {
                        personalAlarmsListNewData.add(alarm)
                    }
                }
                saveAlarmsListToKeyValueDataSource(personalAlarmsListNewData)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override suspend fun addPersonalAlarm(personalAlarm: PersonalAlarmRequest): Resource<PersonalAlarm> {
        return withDispatchersIOContext {
            apiInterface.addPersonalAlarm(personalAlarm).performApiRequest()
        }
    }

    override suspend fun checkPersonalAlarm(personalAlarmId: Int): Resource<PersonalAlarm> {
        return withDispatchersIOContext {
            apiInterface.checkPersonalAlarm(personalAlarmId).performApiRequest()
        }
    }

    override suspend fun updatePersonalAlarm(
        id: Int,
        personalAlarm: PersonalAlarmRequest
    ): Resource<PersonalAlarm> {
        return withDispatchersIOContext {
            apiInterface.updatePersonalAlarm(id, personalAlarm).performApiRequest()
        }
    }

    override suspend fun deletePersonalAlarm(id: Int): Resource<ResponseBody> {
        return withDispatchersIOContext {
            apiInterface.deletePersonalAlarm(id).performApiRequest()
        }
    }

    override suspend fun getAllPersonalAlarmsCoroutine(): Resource<PersonalAlarmsResponse> {
        return withDispatchersIOContext {
            apiInterface.getAllPersonalAlarmsCoroutine().performApiRequest()
        }
    }

    override suspend fun getPersonalAlarmCoroutine(personalAlarmId: Int): Resource<PersonalAlarm> {
        return withDispatchersIOContext {
            apiInterface.getPersonalAlarmCoroutine(personalAlarmId).performApiRequest()
        }
    }

    fun getAlarmsListFromKeyValueDataSource(): List<PersonalAlarm> {
        val gson = InjectorUtils.buildGson()
        // The TypeToken keeps the generic element type, so Gson builds PersonalAlarm objects
        // instead of maps.
        val listType = object : TypeToken<List<PersonalAlarm>>() {}.type
        // The "[]" default makes a missing key read as an empty list.
        val json = InjectorUtils.getKeyValueDataSource().getValue("personal_alarms_list", "[]") as String
        // Gson returns null for empty or "null" JSON, and the elvis fallback turns that into an
        // empty list.
        return gson.fromJson<List<PersonalAlarm>>(json, listType) ?: emptyList()
    }

    fun saveAlarmsListToKeyValueDataSource(personalAlarmsList: List<PersonalAlarm>) {
        val gson = InjectorUtils.buildGson()
        val listType = object : TypeToken<List<PersonalAlarm>>() {}.type
        val json = gson.toJson(personalAlarmsList, listType)
        // This replaces the whole stored list under the key that the reader uses.
        InjectorUtils.getKeyValueDataSource().setValue("personal_alarms_list", json)
    }

}
