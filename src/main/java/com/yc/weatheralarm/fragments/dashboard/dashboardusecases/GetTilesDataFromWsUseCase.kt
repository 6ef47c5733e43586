/*
 * Builds the dashboard's ordered tile list by filling a shared map keyed by tile key and then
 * flattening it. Header and permission tiles are added one after another first. Then
 * personal-alarm, info-alarm, favorites and alarm loads run in parallel on the IO dispatcher.
 * Favorite tiles are built only once both the alarm list and the POI info have arrived. The
 * edit-pen tile is added last, just before invalid tiles are dropped and the rest are sorted.
 */
package com.yc.weatheralarm.fragments.dashboard.dashboardusecases

import com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases.GetAllFavoritesUseCase
import com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases.GetBackgroundLocationTile
import com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases.GetDbFavoritesTiles
import com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases.GetEditPenTile
import com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases.GetIgnoreBatteryOptimisationTile
import com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases.GetInfoAlarmTiles
import com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases.GetLocationPermissionHeaderTile
import com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases.GetPersonalAlarmHeaderTile
import com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases.GetPushPermissionHeaderTile
import com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases.GetUnconfirmedMailTile
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.InvalidTile
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.TileComparator
import com.yc.weatheralarm.usecases.alarms.GetAllAlarmsUseCase
import com.yc.weatheralarm.util.InjectorUtils
import timber.log.Timber
import app.ui.PreferenceHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import java.util.concurrent.ConcurrentHashMap

class GetTilesDataFromWsUseCase {
    /**
     * Replaced with a fresh map on each invoke. GetAllFavoritesUseCase fills it and
     * GetDbFavoritesTiles then reads it, so it must be filled before that read.
     */
    var poiInfoList = ConcurrentHashMap<Int, PoiInfo>()

    /**
     * InvalidTile entries are left in the map and only filtered out of the result. TileComparator
     * alone sets the order, so insertion order in the map has no effect on the output.
     */
    fun createMapTileTransformerCoroutine(tilesMap: Map<String, Tile>): List<Tile> {
        val tilesList =
            tilesMap.values
                .filter { it !is InvalidTile }
                .sortedWith(TileComparator())

        Timber.d("Tiles size=${tilesList.size}")
        return tilesList
    }

    /**
     * Every step writes into tilesMap in place, several of them from IO coroutines at the same
     * time, which is why it is a ConcurrentHashMap.
     */
    suspend operator fun invoke(tilesMap: ConcurrentHashMap<String, Tile>): List<Tile> {
        // Assigned from inside alarmAsync, so it holds the alarms only after that job has been
        // awaited.
        var alarmsTest: List<IAlarm> = ArrayList()
        this.poiInfoList = ConcurrentHashMap()
        // If any async child fails, the whole scope is cancelled and the exception propagates out
        // of invoke.
        return coroutineScope {

            GetLocationPermissionHeaderTile().invoke(tilesMap)
            GetIgnoreBatteryOptimisationTile().invoke(tilesMap)
            GetBackgroundLocationTile().invoke(tilesMap)
            GetUnconfirmedMailTile().invoke(tilesMap)
            GetPushPermissionHeaderTile().invoke(tilesMap)

            val campaignAsync =
                async(Dispatchers.IO) {
                    val personalAlarmHeaderDashboardTile = GetPersonalAlarmHeaderTile().invoke(tilesMap)
                    if (!personalAlarmHeaderDashboardTile.isNullOrEmpty()) {
                        // Only the first returned tile is stored; any further entries are ignored.
                        tilesMap[personalAlarmHeaderDashboardTile[0].key] = personalAlarmHeaderDashboardTile[0]
                    }
                }

            val infoAsync = async(Dispatchers.IO) {
                val dataInfo = GetInfoAlarmTiles().invoke()
                dataInfo.forEach {
                    tilesMap[it.key] = it
                }
            }

            val initialFavoritesAsync = async(Dispatchers.IO) {
                GetAllFavoritesUseCase().invoke(poiInfoList)
            }

            val alarmAsync = async(Dispatchers.IO) {
                alarmsTest = GetAllAlarmsUseCase().invoke().toMutableList()
            }

            // Both jobs must finish before GetDbFavoritesTiles runs, because it reads alarmsTest
            // and poiInfoList.
            awaitAll(alarmAsync)
            awaitAll(initialFavoritesAsync)

            val favoritesTiles =
                GetDbFavoritesTiles(
                    tilesMap = tilesMap,
                    alarmsTest = alarmsTest,
                    poiInfoList = poiInfoList,
                ).invoke()

            // Invalid favorites are skipped here, so they never overwrite a tile already stored
            // under the same key.
            favoritesTiles
                .filter { it !is InvalidTile }
                .forEach {
                    tilesMap[it.key] = it
                }

            // The remaining jobs are joined before the preference check and the edit-pen step, so
            // both see the complete map.
            awaitAll(campaignAsync, infoAsync)

            val isTest =
                PreferenceHelper.getBoolean(
                    InjectorUtils.getAppContext(),
                    "qa_automation_precipitation_map",
                    false,
                )
            // When the QA preference is set, the precipitation map tile is removed from the
            // result.
            if (isTest) tilesMap.remove("MAP_PRECIPITATION")
            // Runs after every other insertion, so it sees the final contents of the map.
            GetEditPenTile().invoke(tilesMap)
            createMapTileTransformerCoroutine(tilesMap).toMutableList()
        }
    }
}
