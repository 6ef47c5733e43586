/*
 * Holds forecast-map zoom state and UI events, and builds a forecast-level list from a map tile in
 * which each entity appears only once. updateLevel stores the current and previous levels in
 * forecastLevel. getPreviousForecastLevel reads that value, except for a one-time case driven by
 * initialForecastLevel. A map click is published both as LiveData and through a SharedFlow.
 */
package com.yc.weatheralarm.activities.map

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.yc.weatheralarm.model.LevelForecast
import com.yc.weatheralarm.model.LocationForecast
import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.model.MapType
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ForecastMapViewModel : MapsHelperViewModel() {

    var initialForecastLevel = DEFAULT_FORECAST_LEVEL
    /**
     * The pair holds the current level first and the previous level second, matching the order set
     * in updateLevel.
     */
    val forecastLevel = MutableLiveData(Pair(DEFAULT_FORECAST_LEVEL, initialForecastLevel))
    val showToolbar = MutableLiveData(Unit)
    val onMapClick = MutableLiveData(Unit)

    private val _onMapClickShared = MutableSharedFlow<Unit>()
    val onMapClickShared: SharedFlow<Unit> = _onMapClickShared.asSharedFlow()

    // Function to check if an entity ID is already present in the list
    private fun isDuplicate(entityId: Int?, list: List<LevelForecast>): Boolean {
        if (entityId == null) return false
        // This checks every location of every level already accepted, not the level currently
        // being built.
        return list.any { it.locations.any { location -> location?.entityId == entityId } }
    }

    /**
     * Levels keep their order, and an entity already kept at an earlier level is dropped from
     * later ones. For example, levels [A(1), B(1,2)] become [A(1), B(2)]. Repeated ids within one
     * level are both kept, because a level is added to uniqueList only after its own loop ends.
     */
    fun getFilteredList(mapTileLegends: MapTile?): List<LevelForecast> {
        val uniqueList = mutableListOf<LevelForecast>()
        val mapTile = mapTileLegends ?: MapTile(MapType.FORECAST)
        mapTile.forecast?.levels?.forEach { level ->
            val uniqueLocations = mutableListOf<LocationForecast>()

            level.locations.forEach { location ->
                if (location != null) {
                    if (!isDuplicate(location.entityId, uniqueList)) {
                        uniqueLocations.add(location)
                    }
                }
            }

            val uniqueLevel = LevelForecast(zoom = level.zoom, locations = uniqueLocations)
            uniqueList.add(uniqueLevel)
        }
        return uniqueList
    }

    fun getPreviousForecastLevel(): Int {
        // When initialForecastLevel is 2, this returns 2 once and resets the field to 1. Otherwise
        // it returns the current level, or 1 if nothing is set.
        return if (initialForecastLevel == DEFAULT_ZOOM_CL_FORECAST_LEVEL) {
            initialForecastLevel = DEFAULT_FORECAST_LEVEL
            DEFAULT_ZOOM_CL_FORECAST_LEVEL
        } else forecastLevel.value?.first ?: DEFAULT_FORECAST_LEVEL
    }

    fun onMapClick() {
        onMapClick.postValue(Unit)
        viewModelScope.launch {
            // This SharedFlow has no replay, so the event is lost if nothing is collecting it at
            // the moment it is emitted.
            _onMapClickShared.emit(Unit)
        }
    }

    fun showToolbar() {
        showToolbar.postValue(Unit)
    }

    fun updateLevel(previousZoomLevel: Int, currentLevel: Int) {
        forecastLevel.postValue(Pair(currentLevel, previousZoomLevel))
    }
}
