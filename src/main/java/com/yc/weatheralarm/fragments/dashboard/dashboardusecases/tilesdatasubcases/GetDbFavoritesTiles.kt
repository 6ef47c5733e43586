/*
 * Builds the dashboard's favourite tiles from the user's stored favourites. invoke reads every
 * favourite from the user repository and turns it into metadata tiles. loadTiles splits those
 * tiles by class and loads the location, map, personal alarm and text forecast groups
 * concurrently. Location items are fanned out again per item and enriched with event, water
 * station or point of interest data plus the matching alarms from alarmsTest. Finally, favourite
 * entries in the shared tilesMap that were not loaded are removed; invoke must be the entry point
 * because it sets the start time that this last step logs.
 */
package com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases

import android.util.Log
import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.getAlarmsForPoi
import com.yc.weatheralarm.model.EntityInfo
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.LabelsHolder
import com.yc.weatheralarm.model.LanguageItem
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.model.PersonalAlarmTile
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.TextForecastTile
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.WOWeatherData
import com.yc.weatheralarm.model.serviceobjects.TextForecastOutlookResponse
import com.yc.weatheralarm.usecases.events.GetEventForIdUseCase
import com.yc.weatheralarm.usecases.pois.GetWaterStationDataUseCase
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.RxUtil
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * tilesMap is shared with the caller and pruned in place, alarmsTest is the alarm list every
 * location tile is filtered from, and poiInfoList is handed to the repository for point of
 * interest lookups.
 */
class GetDbFavoritesTiles constructor(val tilesMap : ConcurrentHashMap<String, Tile>,
                                      val alarmsTest : List<IAlarm>,
                                      val poiInfoList: ConcurrentHashMap<Int, PoiInfo>) {

    /**
     * Set by invoke and read by removeFavouritesDifference to log the elapsed time.
     */
    var startTime = 0L

    suspend operator fun invoke() : List<Tile> {
        startTime = System.currentTimeMillis()
        val favorites = InjectorUtils.getUserRepository().getAllFavoritesCoroutine()
        // Loading happens first because pruning compares tilesMap keys against the keys of the
        // loaded tiles.
        return removeFavouritesDifference(loadFavoritesTilesData(favorites))
    }

    suspend fun getEventTileData(locationItem: LocationItem) : LocationItem {
        val gefiuc = GetEventForIdUseCase()
        val result = gefiuc.invoke(locationItem.entityId)
        // Labels come from the event's titles in four languages; a missing result still yields a
        // holder of four LanguageItems built from null.
        val entityInfo = EntityInfo(EntityTypes.Event, locationItem.entityId,
            LabelsHolder(LanguageItem(result.data?.de?.title), LanguageItem(result.data?.fr?.title), LanguageItem(result.data?.it?.title), LanguageItem(
                result.data?.en?.title
            )))
        // The title falls back to an empty string when the event could not be loaded.
        var newTile = locationItem.copy(titleField = result.data?.getTitle() ?: "", eventData = result.data, entityInfo = entityInfo)
        // Uses id 0 when the event or its point of interest id is missing.
        val poiResult = InjectorUtils.getUserRepository().getPoiInfoCoroutine(newTile.eventData?.pointOfInterestId ?: 0)
        // This replaces the event-title labels built above with the favourite's own label, or an
        // empty LabelsHolder.
        val info = EntityInfo(EntityTypes.Event, locationItem.entityId, newTile.favorite?.favorite?.label ?: LabelsHolder())
        newTile = newTile.copy(poiInfo = poiResult.data, weatherData = poiResult.data?.weatherData, canton = poiResult.data?.canton ?: "", entityInfo = info, livecam = poiResult.data?.livecam?.getLivecamFromWOLivecam())
        newTile = newTile.copy(alarms = alarmsTest.getAlarmsForPoi(newTile.poiId))
        return newTile
    }

    private suspend fun loadTiles(favorites: List<Tile>) : List<Tile> =
        coroutineScope {
            // Each group runs in its own async branch, so a slow group does not delay the others;
            // tiles of any other class are not loaded.
            val favoritesTiles = async { loadFavoritesTileData(favorites.filterIsInstance<LocationItem>()) }
            val mapTiles = async { loadMapData(favorites.filterIsInstance<MapTile>()) }
            val personalAlarmTiles = async { loadPersonalAlarmData(favorites.filterIsInstance<PersonalAlarmTile>()) }
            val textTiles = async { loadTextForecastData(favorites.filterIsInstance<TextForecastTile>()) }
            // The result order is fixed as location, personal alarm, map, text, whatever the
            // completion order.
            val data = favoritesTiles.await().toList() + personalAlarmTiles.await().toList() + mapTiles.await().toList() + textTiles.await().toList()
            return@coroutineScope data
    }

    private suspend fun getLocationItem(locationItem : LocationItem, poiInfoList: ConcurrentHashMap<Int, PoiInfo>) : LocationItem {
        // A tile that already carries poiInfo is completed without a repository call, and its
        // livecam and favourite are kept.
        if(locationItem.poiInfo != null) {
            val info = EntityInfo(EntityTypes.PointOfInterest, locationItem.entityId, locationItem.favorite?.favorite?.label ?: LabelsHolder())
            return locationItem.copy(weatherData = locationItem.poiInfo?.weatherData, canton = locationItem.poiInfo?.canton ?: "", entityInfo = info)
        } else {
            val poiResult = InjectorUtils.getUserRepository().getPoiInfoCoroutine(locationItem.entityId, poiInfoList = poiInfoList)
            return locationItem.copy(poiInfo = poiResult.data,
                weatherData = poiResult.data?.weatherData,
                canton = poiResult.data?.canton ?: "",
                entityInfo = EntityInfo(EntityTypes.PointOfInterest, locationItem.entityId, locationItem.favorite?.favorite?.label ?: LabelsHolder()),
                livecam = poiResult.data?.livecam?.getLivecamFromWOLivecam(),
                favorite = locationItem.favorite?.favorite?.copy(
                    label = LabelsHolder(poiResult.data?.de, poiResult.data?.fr, poiResult.data?.it, poiResult.data?.en),
                    zipCode = poiResult.data?.zipValue ?: -1)?.let { value ->
                    locationItem.favorite?.copy(
                        favorite = value
                    )
                })
        }
    }

    suspend fun getLocationPoiTileData(it: LocationItem): LocationItem {
        var newTile = it.copy(weatherData = it.favoriteItem?.poiInfo?.weatherData,
            entityInfo = EntityInfo(EntityTypes.PointOfInterest, it.entityId, it.favorite?.favorite?.label ?: LabelsHolder()))

        newTile = getLocationItem(newTile, poiInfoList)
        // Alarms are matched by entityId here, while event and water tiles match by poiId.
        newTile = newTile.copy(alarms = alarmsTest.getAlarmsForPoi(it.entityId))
        return newTile
    }

    suspend fun getWaterMeasurementTileData(loc: LocationItem) : LocationItem {
        val gwsduc = GetWaterStationDataUseCase()
        val result = gwsduc.invoke(loc.entityId)
        // Measurements and water forecasts fall back to empty lists when the station lookup fails,
        // so weatherData is never null on this tile.
        var newTile = loc.copy(weatherData = WOWeatherData(measurements = result.data?.measurements ?: emptyList(),
            waterForecasts = result.data?.waterForecasts ?: emptyList()),
            canton = result.data?.canton ?: "",
            entityInfo = EntityInfo(EntityTypes.WaterMeasurementStation, loc.entityId,
                LabelsHolder(result.data?.de, result.data?.fr, result.data?.it, result.data?.en)))

        // The station's own point of interest, or id 0 if it has none, supplies the day and detail
        // forecasts.
        val newPoiData = InjectorUtils.getUserRepository().getPoiInfoCoroutine(result.data?.poiId ?: 0)
        // These mutate the new tile and its fresh WOWeatherData, not the incoming loc.
        newTile.poiInfo = newPoiData.data
        newTile.weatherData?.dayForecasts = newPoiData.data?.weatherData?.dayForecasts ?: emptyList()
        newTile.weatherData?.detailForecasts = newPoiData.data?.weatherData?.detailForecasts ?: emptyList()

        newTile = newTile.copy(alarms = alarmsTest.getAlarmsForPoi(newTile.poiId))
        return newTile
    }

    suspend fun loadFavoritesTilesData(favorites: List<FavoriteComposite>) : List<Tile> {
        // Converts the stored favourites into tile objects whose subclasses decide which loader
        // handles them.
        val metaData = RxUtil.createFavouritesMetaDataLoadingCoroutine(favorites)
        val tilesData = loadTiles(metaData)

        return tilesData
    }

    // Loads every favourite location tile in parallel, depending on its entity type
    suspend fun loadFavoritesTileData(favorites: List<LocationItem>) : List<Tile> =
        coroutineScope {
            // Each item gets its own coroutine; awaitAll returns results in input order, and one
            // failure cancels the whole scope.
            favorites.map { item ->
                async {
                    // The favourite's own type picks the loader (entityInfo is still the point of
                    // interest default here); other types are loaded as points of interest.
                    when (item.type) {
                        EntityTypes.Event -> getEventTileData(item)
                        EntityTypes.WaterMeasurementStation -> getWaterMeasurementTileData(item)
                        else -> getLocationPoiTileData(item)
                    }
                }
            }
        }.awaitAll()


    private fun removeFavouritesDifference(t: List<Tile>) : List<Tile> {
        // Collects tilesMap entries whose key matches no loaded tile.
        val toRemove = tilesMap.filter { entry ->
            t.none { it.key == entry.key } }
        /**
         * Prevent from deleting tiles which are not Favorites
         */
        toRemove.forEach {
            // Only favourite tile types are dropped: with a stale favourite A and a stale
            // non-favourite B in tilesMap, only A is removed.
            if(it.value.tileType.isFavorite()) {
                tilesMap.remove(it.key)
            }
        }
        Log.e("TIME1234", "GetDbFavoritesTiles finished in ${System.currentTimeMillis() - startTime}")
        // The loaded list is returned unchanged; only tilesMap is modified.
        return t
    }

    // Map Data
    suspend fun loadMapData(inputStream: List<MapTile>) : List<Tile> =
        coroutineScope {
            // mapDataOf returns deferred results from this scope, which are awaited together in
            // order.
            mapDataOf(this, inputStream)
        }.awaitAll()

    // Personal Alarm Data
    suspend fun loadPersonalAlarmData(inputStream: List<PersonalAlarmTile>) : List<Tile> =
        coroutineScope {
            // Same pattern as map data, awaited together after the scope returns its deferred
            // list.
            personalAlarmDataOf(this, inputStream)
        }.awaitAll()

    // Text Forecast
    suspend fun loadTextForecastData(historyTiles : List<TextForecastTile>) : List<Tile> {
        // One text forecast fetch is shared by every tile.
        val textForecast = InjectorUtils.getWeatherDataRepository().getTextForecast()
        val goodData = textForecast.data
        for (tile in historyTiles) {
            // Tiles are mutated in place; a failed fetch sets forecast and outlook to null, and
            // regions other than these three are left untouched.
            when(tile.region) {
                TextForecastOutlookResponse.Region.NORTH -> {
                    tile.forecast = goodData?.forecast?.north
                    tile.outlook = goodData?.outlook?.north
                }
                TextForecastOutlookResponse.Region.WEST -> {
                    tile.forecast = goodData?.forecast?.west
                    tile.outlook = goodData?.outlook?.west
                }
                TextForecastOutlookResponse.Region.SOUTH -> {
                    tile.forecast = goodData?.forecast?.south
                    tile.outlook = goodData?.outlook?.south
                }
                else -> {}
            }
        }
        // The same list instance is returned, now filled.
        return historyTiles
    }
}
