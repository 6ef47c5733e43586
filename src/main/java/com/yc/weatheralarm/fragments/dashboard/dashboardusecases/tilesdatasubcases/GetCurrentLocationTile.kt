/*
 * Builds the dashboard's current-location entries as a list of LocationItem. invoke checks a
 * preference and calls getLocationItem, which checks location permission and connectivity, gets a
 * device location and looks up POI data for its coordinates. That data fills a fresh
 * current-location item, alarms for its entity id are attached, and the item is expanded into one
 * copy per stored favourite. The shared tiles map is only changed when permission is missing, and
 * then only by removing the current-location key.
 */
package com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases

import android.location.Location

import com.yc.weatheralarm.helpers.ConnectivityHelper
import com.yc.weatheralarm.helpers.DashboardAdapter
import com.yc.weatheralarm.model.EntityInfo
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.WOWeatherData
import com.yc.weatheralarm.model.getAlarmsForPoi
import com.yc.weatheralarm.model.isValid
import com.yc.weatheralarm.model.toWOFavoriteItem
import com.yc.weatheralarm.repository.LocationRepository
import com.yc.weatheralarm.usecases.pois.GetPoiForLocationUseCase
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.LocationUtils

import timber.log.Timber

import app.ui.PreferenceHelper

import java.util.concurrent.ConcurrentHashMap

class GetCurrentLocationTile {

    private fun getAlarmsForLocation(
        l: LocationItem,
        alarmsTest: List<IAlarm>,
    ): LocationItem {
        // Filters the given alarms by the item's entity id, mutating and returning the same
        // instance so it can be chained.
        l.alarms = alarmsTest.getAlarmsForPoi(l.entityInfo.entityId)
        return l
    }

    /**
     * Fetches current on-board location data.
     *
     * @param location Current device location.
     * @param currentLocationItem Reference to instance of LocationItem which will be updated with new data and returned.
     */
    private suspend fun getCurrentLocationData(
        location: Location,
        currentLocationItem: LocationItem,
        alarmsTest: List<IAlarm>,
    ): List<LocationItem> =
        getAlarmsForLocation(
            currentLocationItem.updateLocationItem(
                GetPoiForLocationUseCase().invoke(location.latitude, location.longitude)
                    .let {
                        // fall back to empty poi data when the lookup failed
                        if (it.status.isError) Resource.success(PoiInfo()) else it
                    }
            ),
            alarmsTest
        ).apply {
            isCurrentLocation = true
        }.getFavouriteForLocation()

    /**
     * Reads the favourites stored for this entity id as a point of interest and turns the single
     * item into one list element per favourite.
     */
    private suspend fun LocationItem.getFavouriteForLocation(): List<LocationItem> {

        val favorite = InjectorUtils.getUserRepository()
            .getFavoriteForEntityIdAsCoroutine(entityId, EntityTypes.PointOfInterest)

        // With no stored favourite, the result still has exactly one element, whose favourite item
        // comes from entityInfo with no subscription set.
        if (favorite.isEmpty()) {
            return listOf(
                copy(
                    favoriteItem = entityInfo.toWOFavoriteItem()
                )
            )
        }
        // Every element is a separate copy of the receiver carrying its own favourite's data.
        return favorite.map {
            // A new favourite item is built on each pass, so the subscription set here belongs
            // only to this element's copy.
            val favoriteItem = entityInfo.toWOFavoriteItem()
            favoriteItem.setSubscription(it.wOSubscription)
            copy(favoriteItem = favoriteItem).apply {
                this.favorite = it
            }
        }
    }

    /**
     * Get location item with current device location and weather data for that location.
     *
     * @param alarmsTest List of alarms
     * @param fetchCachedLocation If set to true returned latitude and longitude might be cached from some older user action and not current.
     */
    private suspend fun getLocationItem(
        tilesMap: ConcurrentHashMap<String, Tile>,
        alarmsTest: List<IAlarm>,
        fetchCachedLocation: Boolean = false,
    ): List<LocationItem> {
        val currentLocationItem = LocationItem.buildCurrentLocationItem()

        // With permission but no connection, the bare item is returned without POI data, and any
        // existing tile in the map is left untouched.
        if (LocationUtils.isSystemLocationPermissionGranted(InjectorUtils.getAppContext()) && !ConnectivityHelper.isConnected()) {
            return listOf(currentLocationItem)
        }

        // The granted-and-offline case has already returned, so this branch runs exactly when
        // permission is missing; the tile is then dropped from the shared map and an empty list is
        // returned.
        if (!LocationUtils.isSystemLocationPermissionGranted(InjectorUtils.getAppContext()) || !ConnectivityHelper.isConnected()) {
            tilesMap.remove(currentLocationItem.key) // remove current location tile
            return emptyList()
        }

        val locationRepository: LocationRepository =
            InjectorUtils.getLocationProvider() as LocationRepository

        // A null location is replaced by an empty Location, so the isValid check below makes the
        // decision.
        val location = locationRepository.getLocationCoroutine(
            fetchCachedLocation
        ) ?: Location("")

        // An invalid location returns the unfilled item and skips the POI lookup.
        if (!location.isValid()) {
            return listOf(currentLocationItem)
        }

        val tile: List<LocationItem> = getCurrentLocationData(
            location = location,
            currentLocationItem = currentLocationItem,
            alarmsTest = alarmsTest
        )

        return tile
    }

    /**
     * Returns instance of currentLocationItem.
     * Updates it with data from PoiInfo.
     */
    private fun LocationItem.updateLocationItem(t: Resource<PoiInfo>): LocationItem {
        // Each field falls back to an empty default when the resource carries no data; the error
        // fallback passes an empty PoiInfo, so data is non-null on that path.
        entityInfo = t.data?.toEntityInfo() ?: EntityInfo()
        poiInfo = t.data
        canton = t.data?.canton ?: ""
        weatherData = WOWeatherData(
            detailForecasts = t.data?.hourForecasts ?: emptyList(),
            dayForecasts = t.data?.dayForecasts ?: emptyList()
        )
        livecam = t.data?.livecam?.getLivecamFromWOLivecam()
        titleField = t.data?.toEntityInfo()?.title ?: ""

        return this
    }

    /**
     * Entry point; returns an empty list when the tile is switched off or permission is missing,
     * otherwise at least one item.
     */
    suspend operator fun invoke(
        tilesMap: ConcurrentHashMap<String, Tile>,
        alarmsTest: List<IAlarm>,
        fetchCachedLocation: Boolean = false
    ): List<LocationItem> {

        val shouldShow = PreferenceHelper.getBoolean(
            InjectorUtils.getAppContext(),
            DashboardAdapter.SHOULD_SHOW_CL_TILE_ON_DASHBOARD,
            true
        )
        // The preference defaults to true, so the tile shows until the user turns it off.
        if (!shouldShow) return emptyList()

        val numberOfAttempts = 0

        return getLocationItem(
            tilesMap = tilesMap,
            alarmsTest = alarmsTest,
            fetchCachedLocation = fetchCachedLocation
        ).apply {
            Timber.d("First attempt is empty, trying to fetch current location, numberOfAttempts: $numberOfAttempts ")
        }
    }
}
