package com.yc.weatheralarm.db._helper

import com.yc.weatheralarm.URLConstants
import com.yc.weatheralarm.model.EntityInfo
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.LabelsHolder
import com.yc.weatheralarm.model.MapType
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.serviceobjects.AddFavoriteRequest
import com.yc.weatheralarm.model.serviceobjects.FavoriteData
import com.yc.weatheralarm.repository.SharedPrefsHelper
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.MigrationProvider
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File

/**
 * Room migration files' Helper
 */
object RoomMigrationHelper {

    /**
     * Removes the cache files and the SharedPrefs keys that older versions saved.
     */
    private fun deleteDeprecatedFilesSaved() {
        removeV6SharedPref() // Prefs We saved as deprecated data
        removeV6Files() // Files We saved as deprecated data
    }

    private fun removeV6SharedPref() {
        SharedPrefsHelper.removeKey(
            "data.residency.json"
        )
        SharedPrefsHelper.removeKey("data.alarm.sov.json")
        SharedPrefsHelper.removeKey("data.maps.current.forecast_map.json")
        SharedPrefsHelper.removeKey("data.maps.current.forecast_map_light.json")
        SharedPrefsHelper.removeKey("data.livecams.json")
        SharedPrefsHelper.removeKey("data.maps.precipitation.current-new.json")
        SharedPrefsHelper.removeKey("data.maps.lightning.current.json")
        SharedPrefsHelper.removeKey("data.weather.json")
    }

    private fun removeV6Files() {
        File(URLConstants.sdDeprecatedPathOverlays).deleteRecursively() // remove whole folder
    }

    /**
     * Migrate to version 2 of application: re-adds the stored map favorites and clears the local data.
     */
    fun migrateToVersion2(): Observable<List<Any>> {
        // migrateWidgetData() runs on subscription, and the
        // flatMap below ignores its result.
        return Observable.fromCallable { InjectorUtils.migrateWidgetData() }
            .onErrorReturnItem(false)
            .flatMap { _ ->
                InjectorUtils.userRepository.getAllFavoritesAsMaybe()
                    .toObservable()
                    .flatMapIterable { list -> list }
                    .flatMap<Any> { favorite ->
                        if (MapType.mapEntityId(favorite.favoriteId) != MapType.UNKNOWN.entityId) {
                            // Only favorites whose id maps to a known map type are re-added
                            // remotely; all others are emitted unchanged.
                            val favoriteData = FavoriteData(
                                EntityTypes.Map,
                                MapType.mapEntityId(favorite.favoriteId),
                                null,
                                null
                            )
                            val addFavoriteRequest = AddFavoriteRequest(
                                favoriteData
                            )
                            addFavoriteRequest.setEntityInfo(
                                EntityInfo(
                                    EntityTypes.Map,
                                    addFavoriteRequest.favorite.entityId,
                                    LabelsHolder()
                                )
                            )
                            // A failed add becomes an error Resource carrying the favorite, so one
                            // failure does not stop the remaining favorites or end the list.
                            InjectorUtils.userRepository.addFavorite(addFavoriteRequest)
                                .onErrorReturnItem(Resource.error("Failed to add favorite", favorite))
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                        } else {
                            Observable.just(favorite)
                        }
                    }
                    .toList()
                    .toObservable()
                    .flatMap {
                        // A failed add keeps the local favorites and the migration flag, so the
                        // favorite is not lost and the next start migrates again.
                        if (it.any { item -> item is Resource<*> && item.status.isError }) return@flatMap Observable.just(it)
                        (InjectorUtils.appContext as MigrationProvider).setMigrationValue(false)
                        // This runs only after toList has collected every add result, so local
                        // favorites are read and re-added before they are deleted. It is
                        // skipped when reading them or adding one failed.
                        InjectorUtils.userRepository.deleteFavoritesLocally()

                        // When v2 migrate, we will need to also remove all saved deprecated data in filesystem.
                        deleteDeprecatedFilesSaved()

                        // Emits a single list mixing add results and unmapped favorites.
                        return@flatMap Observable.just(it)
                    }
                    .onErrorReturnItem(emptyList())
            }
    }
}
