/*
 * Moves map favorites from local storage to remote favorites, then removes old preference keys and
 * overlay files. migrateToVersion2 first runs the widget data migration. It then re-adds each
 * stored favorite whose id maps to a known map type through AddFavorableUseCase and collects all
 * results into one list. Only when no add has failed does it clear the migration flag, delete
 * local favorites and call deleteDeprecatedFilesSaved.
 */
package com.yc.weatheralarm._helper

import com.yc.weatheralarm.URLConstants
import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.EntityInfo
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.LabelsHolder
import com.yc.weatheralarm.model.MapType
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.serviceobjects.AddFavoriteRequest
import com.yc.weatheralarm.model.serviceobjects.FavoriteData
import com.yc.weatheralarm.repository.SharedPrefsHelper
import com.yc.weatheralarm.usecases.favorites.AddFavorableUseCase
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.MigrationProvider
import java.io.File
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.rxSingle

/** Migrates saved favorites and cleans up old deprecated files that may still exist on the device. */
object RoomMigrationHelper {

    /** Removes deprecated shared preference keys and overlay files. */
    internal fun deleteDeprecatedFilesSaved() {
        removeV6SharedPref()
        removeV6Files()
    }

    private fun removeV6Files() {
        val overlays = File(URLConstants.sdDeprecatedPathOverlays)
        // The boolean result is ignored, so a partial or failed delete does not stop the caller.
        overlays.deleteRecursively()
    }

    private fun removeV6SharedPref() {
        val helper = SharedPrefsHelper

        helper.removeKey("data.residency.json")
        helper.removeKey("data.alarm.sov.json")
        helper.removeKey("data.maps.current.forecast_map.json")
        helper.removeKey("data.maps.current.forecast_map_light.json")
        helper.removeKey("data.livecams.json")
        helper.removeKey("data.maps.precipitation.current-new.json")
        helper.removeKey("data.maps.lightning.current.json")
        helper.removeKey("data.weather.json")
    }

    /**
     * Emits one list that mixes the Resource results of remote adds with unchanged
     * FavoriteComposite items, or an empty list if any other step errors.
     */
    fun migrateToVersion2(): Observable<List<Any>> {
        // A failing widget migration becomes false, so the favorites migration still runs.
        return Observable.fromCallable { InjectorUtils.migrateWidgetData() }.onErrorReturnItem(false)
            .flatMap { widgetsMigrated ->
                InjectorUtils.getUserRepository().getAllFavoritesAsMaybe().toObservable().flatMapIterable { it }
                    .flatMap { fc: FavoriteComposite ->
                        val favEntityMapType = MapType.mapEntityId(fc.favoriteId)

                        // Favorites whose id maps to UNKNOWN's entityId pass through unchanged,
                        // and the error check below never counts them as failures.
                        if (favEntityMapType != MapType.UNKNOWN.entityId) {

                            // The request carries the mapped id as a Map entity with an empty
                            // LabelsHolder.
                            val request = AddFavoriteRequest(favorite = FavoriteData(EntityTypes.Map, MapType.mapEntityId(fc.favoriteId), null, null))
                                .also { it.entityInfo = EntityInfo(entityType = EntityTypes.Map, entityId = it.favorite.entityId, labelsHolder = LabelsHolder()) }

                            // Each add runs on the io scheduler inside flatMap, so adds may
                            // overlap and results may reach the list in a different order than the
                            // favorites. An error becomes a Resource error carrying the favorite,
                            // which the any check below then finds.
                            rxSingle { AddFavorableUseCase().invoke(request) }.toObservable()
                                .onErrorReturnItem(Resource.error("Failed to add favorite", fc))
                                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                        } else {
                            Observable.just(fc)
                        }
                    }
                    .toList().toObservable()
                    .flatMap rxFlatMap@{ favorites ->
                        // A failed add keeps the local favorites and the migration flag, so the
                        // favorite is not lost and the next start migrates again.
                        if (favorites.any { it is Resource<*> && it.status.isError }) return@rxFlatMap Observable.just(favorites)
                        (InjectorUtils.getAppContext() as MigrationProvider).setMigrationValue(false)

                        // Local favorites are deleted only after every remote add has succeeded.
                        // Deleting earlier would lose entries that had not yet been read.
                        InjectorUtils.getUserRepository().deleteFavoritesLocally()
                        // Old keys and files are removed only on this success path.
                        deleteDeprecatedFilesSaved()

                        Observable.just(favorites)
                    }
                    .onErrorReturnItem(emptyList())
            }
    }
}
