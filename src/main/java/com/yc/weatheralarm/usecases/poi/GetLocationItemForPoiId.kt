/*
 * Builds a LocationItem for a point of interest from the user repository's POI info and favorite
 * record and, unless skipAlarms is set, attaches its alarms after stamping them with the
 * location's canton and title. Info and alarms load as concurrent async jobs in one coroutine
 * scope, and the info is awaited before any alarm is stamped.
 */
package com.yc.weatheralarm.usecases.poi

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.Alarm
import com.yc.weatheralarm.model.EntityInfo
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.LabelsHolder
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.WOFloodAlarm
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.usecases.alarms.GetAlarmsForLocationUseCase
import com.yc.weatheralarm.util.InjectorUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class GetLocationItemForPoiId {

    private suspend fun getPoiInfoForLocationCoroutine(poiId: Int): LocationItem {
        return try {
            val repo = InjectorUtils.getUserRepository()
            val res = repo.getPoiInfoCoroutine(poiId)
            val poiInfo = res.data

            // Missing info falls back to an empty canton, so each alarm still gets a one-entry
            // cantons list.
            val canton = poiInfo?.canton ?: ""
            val weatherData = poiInfo?.weatherData
            val livecam = poiInfo?.livecam?.getLivecamFromWOLivecam()

            val item =
                LocationItem(
                    entityInfo =
                    EntityInfo(
                        entityType = EntityTypes.PointOfInterest,
                        entityId = poiInfo?.entityId ?: poiId,
                        labelsHolder = LabelsHolder(
                            poiInfo?.de, poiInfo?.fr, poiInfo?.it, poiInfo?.en
                        )
                    ),
                    poiInfo = poiInfo,
                    canton = canton,
                    weatherData = weatherData,
                    livecam = livecam,
                )
            // The favorite lookup keys on the repository's entityId, or on the requested poiId
            // when the info has none.
            val fres =
                InjectorUtils.getUserRepository().getFavoriteForEntityIdAsCoroutine(
                    item.entityId,
                    item.entityInfo.entityType
                )
            // With no stored favorite, default empty favorite objects are attached instead of
            // nulls.
            if (fres.isEmpty()) {
                item.copy(
                    favoriteItem = WOFavoriteItem(),
                    favorite = FavoriteComposite()
                )
            } else {
                // Only the first match is used if several rows come back.
                val favoriteComposite = fres[0]
                item.copy(
                    favoriteItem = WOFavoriteItem(favoriteComposite),
                    favorite = favoriteComposite
                )
            }

        } catch (e: Exception) {
            // Any exception, including one from the favorite lookup, yields a default LocationItem
            // instead of propagating.
            LocationItem()
        }
    }

    suspend fun invoke(poiId: Int, skipAlarms: Boolean = false): LocationItem {
        return coroutineScope {
            val locationItemDeferred = async {
                getPoiInfoForLocationCoroutine(poiId)
            }
            // The alarm use case never starts on this path.
            if (skipAlarms) {
                return@coroutineScope locationItemDeferred.await().copy()
            }
            val alarmsDeferred = async {
                // Null alarm data becomes an empty list, so the result's alarms are never null
                // here.
                GetAlarmsForLocationUseCase().invoke(poiId).data ?: listOf<IAlarm>()
            }
            val alarms = alarmsDeferred.await()
            val locationItem = locationItemDeferred.await()
            // Alarms are mutated in place: Alarm gets canton and title, WOFloodAlarm only canton,
            // and other IAlarm types stay unchanged.
            for (alarm in alarms) {
                if (alarm is Alarm) {
                    alarm.cantons = arrayListOf(locationItem.canton)
                    alarm.locationTitle = locationItem.entityInfo.title
                } else if (alarm is WOFloodAlarm) {
                    alarm.cantons = arrayListOf(locationItem.canton)
                }
            }
            locationItem.copy(alarms = alarms)
        }
    }
}
