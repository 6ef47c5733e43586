package com.yc.weatheralarm._helper

import app.inappmessaging.ApiService
import app.ui.FileCleaner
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
import schedulers.ConsumerHelpers
import rx.RxObservable

/** Migrates saved favorites and cleans up old deprecated files that may still exist on the device. */
object RoomMigrationHelper {

    /** Removes deprecated shared preference keys and overlay files. */
    internal fun deleteDeprecatedFilesSaved() {
        removeV6SharedPref()
        removeV6Files()
    }

    private fun removeV6Files() {
        val overlays = File(URLConstants.sdDeprecatedPathOverlays)
        FileCleaner.delete(overlays)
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

    fun migrateToVersion2(): RxObservable<List<Any>> {
        // A failed widget migration becomes false, so the favorites migration still runs; that
        // flag is not used further.
        return RxObservable.just(InjectorUtils.migrateWidgetData()).onErrorReturnItem(false)
            .flatMap { widgetsMigrated ->
                InjectorUtils.userRepository.allFavoritesAsMaybe.toObservable().flatMapIterable { it }
                    .flatMap { fc: FavoriteComposite ->
                        val favEntityMapType = MapType.mapEntityId(fc.favoriteId)

                        // Only favorites whose id maps to a known map type are re-added remotely;
                        // all others pass through unchanged.
                        if (favEntityMapType != MapType.UNKNOWN.entityId) {

                            val request = AddFavoriteRequest(favorite = FavoriteData(EntityTypes.Map, MapType.mapEntityId(fc.favoriteId), null, null))
                                .also { it.entityInfo = EntityInfo(entityType = EntityTypes.Map, entityId = it.favorite.entityId, labels = LabelsHolder()) }

                            // A failed add becomes an error Resource holding the original
                            // favorite, so one failure does not abort the whole list.
                            ApiService.single { AddFavorableUseCase().invoke(request) }.toObservable()
                                .onErrorReturnItem(Resource.error("Failed to add favorite", fc))
                                .subscribeOn(ConsumerHelpers.scheduler).observeOn(ConsumerHelpers.scheduler)
                        } else {
                            RxObservable.just(fc)
                        }
                    }
                    .toList().toObservable().onErrorReturnItem(emptyList())
                    .flatMap rxFlatMap@{ favorites ->
                        (InjectorUtils.appContext as MigrationProvider).migrationValue = false

                        // Local favorites are deleted only after every remote add has finished or
                        // failed. Deleting earlier would lose entries that had not yet been read.
                        InjectorUtils.userRepository.deleteFavoritesLocally()
                        deleteDeprecatedFilesSaved()

                        RxObservable.just(favorites)
                    }
            }
    }
}
