/*
 * Holds the state of a map screen: the chosen map type, the current map tile data, residency pins
 * placed on the screen, and the results of adding or removing favorites. Residency pins are
 * recomputed whenever either the residency list or the map size changes. Starting a new map type
 * cancels the previous flow collection, so only the latest type updates data. POI details can be
 * loaded either as an Rx Observable or through a suspend function, and both copy the loaded fields
 * into the given LocationItem.
 */
package com.yc.weatheralarm.activities.map

import android.graphics.Point
import android.graphics.PointF

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.rx3.rxSingle

import com.yc.weatheralarm.helpers.MapsHelper
import com.yc.weatheralarm.helpers.PointZero
import com.yc.weatheralarm.maps.WGS84CH1903Converter
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.model.MapType
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.Status
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.helper.Favoriteable
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.let
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.model.trackAddToFavoriteEvent
import com.yc.weatheralarm.usecases.favorites.AddToFavoriteUseCase
import com.yc.weatheralarm.usecases.favorites.DeleteFavoriteUseCase
import com.yc.weatheralarm.usecases.maps.CreateMapTileLoadingTransformerUseCase
import com.yc.weatheralarm.usecases.user.GetResidenciesUseCase
import com.yc.weatheralarm.util.InjectorUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import io.reactivex.rxjava3.core.Observable

open class MapsHelperViewModel : ViewModel() {

    val mapSize: MutableLiveData<Point> = MutableLiveData()

    val mapType: MutableLiveData<MapType> = MutableLiveData()

    val data: MutableLiveData<MapTile> = MutableLiveData()

    val residencyPins = MediatorLiveData<List<Pair<Residency, Point>>>()
    val residenciesDataWithLocation: MutableLiveData<List<Residency>> = MutableLiveData()

    val addToFavorite: MutableLiveData<Resource<Tile>> = MutableLiveData()
    val removeFromFavorite: MutableLiveData<Unit> = MutableLiveData()

    /**
     * Residencies are fetched once when the view model is created, and a missing list becomes an
     * empty list. Posting that list fires the first pin source below.
     */
    init {
        viewModelScope.launch {
            residenciesDataWithLocation.postValue(GetResidenciesUseCase().invoke().data?.residencies ?: emptyList())
        }

        // Each source reads the other LiveData's current value, so pins stay empty until both
        // residencies and a map size have arrived.
        residencyPins.addSource(residenciesDataWithLocation) { residencies ->
            residencyPins.postValue(calculateResidencyPins(residencies, mapSize.value))
        }
        residencyPins.addSource(mapSize) { size ->
            residencyPins.postValue(calculateResidencyPins(residenciesDataWithLocation.value, size))
        }
    }

    private fun calculateResidencyPins(residencies: List<Residency>?, mapSize: Point?): List<Pair<Residency, Point>> {
        // Until layout reports a non-zero width, mapSize gives no usable projection, so no pins
        // are produced.
        if (residencies.isNullOrEmpty() || mapSize == null || mapSize.x == 0) {
            return emptyList()
        }
        // Residencies without a lat or a long are dropped, and every remaining one yields a pair.
        return residencies.asSequence()
            .filter { it.lat != null && it.long != null }
            .map {
                // Stays (0,0) when the converted point equals PointZero or when
                // calculateOnScreenPoint returns null.
                var calculatedPoint = Point(0, 0)
                let(it.lat, it.long) { lat, long ->
                    // WGS84 coordinates to Swiss LV03, then projected onto the map
                    val intResult = WGS84CH1903Converter.WGS84toLV03(lat, long, 0.0)
                    val point = PointF(intResult[0].toFloat(), intResult[1].toFloat())
                    if (PointZero != point)
                        calculatedPoint = MapsHelper.calculateOnScreenPoint(point, mapSize.x, mapSize.y) ?: Point(0, 0)
                    Pair(it, calculatedPoint)
                }
                Pair(it, calculatedPoint)
            }.toList()
    }

    /**
     * Runs on the IO dispatcher. A null tile posts nothing, so observers only ever see success
     * values.
     */
    fun addFavorite(item: Favoriteable) {
        viewModelScope.launch(Dispatchers.IO) {
            val tile = AddToFavoriteUseCase().invoke(item)

            if (tile != null) {
                if (item is SearchResult) item.trackAddToFavoriteEvent()
                addToFavorite.postValue(Resource.success(tile))
            }
        }
    }

    /**
     * Loading emissions whose entityId is 0 are filtered out, and take(1) keeps the first
     * remaining one. An ERROR status returns the input unchanged, and a missing canton becomes an
     * empty string.
     */
    fun loadPoi(data: LocationItem): Observable<LocationItem> = rxSingle { InjectorUtils.getPoiRepository().getPoiCoroutine(data.poiId) }.toObservable().filter { !(it.status.isLoading && it.data?.entityId == 0) }.take(1).map {
        if (it.status == Status.ERROR) return@map data
        data.copy(weatherData = it.data?.weatherData, canton = it.data?.canton ?: "", livecam = it.data?.livecam?.getLivecamFromWOLivecam(), poiInfo = it.data)
    }

    /**
     * Performs the same merge as loadPoi with a single repository call and no loading filter.
     */
    suspend fun loadPoiCoroutine(data: LocationItem): LocationItem {
        val poi = InjectorUtils.getPoiRepository().getPoiCoroutine(data.poiId)
        return if (poi.status != Status.ERROR) {
            data.copy(weatherData = poi.data?.weatherData, canton = poi.data?.canton
                    ?: "", livecam = poi.data?.livecam?.getLivecamFromWOLivecam(), poiInfo = poi.data)
        } else data
    }

    fun removeFavorite(item: MapTile) {
        viewModelScope.launch(Dispatchers.IO) {
            DeleteFavoriteUseCase().invoke(item, item.entityId)
            // Unit is posted once the delete call returns, with no detail about the outcome.
            removeFromFavorite.postValue(Unit)
        }
    }

    private var mapTypeJob: Job? = null

    fun setMapType(type: MapType) {
        // Cancelling stops the previous type's favorite flow, so an older type cannot overwrite
        // data.
        mapTypeJob?.cancel()
        mapTypeJob = viewModelScope.launch {
            val defaultMapData = MapTile(type)
            // On each emission, an empty favorites list keeps the default tile. Otherwise the last
            // favorite's order number and id are copied onto it.
            InjectorUtils.getUserRepository().getFavoriteForEntityIdAsFlow(defaultMapData.entityId, EntityTypes.Map).map {
                if (it.isEmpty()) defaultMapData
                else defaultMapData.copy(orderNo = it.last().orderNumber, favoriteId = it.last().favoriteId)
            }.collect {
                data.postValue(CreateMapTileLoadingTransformerUseCase().invoke(false, it))
            }
        }
    }
}
