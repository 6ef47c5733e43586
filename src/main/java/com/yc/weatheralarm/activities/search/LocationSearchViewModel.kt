/*
 * Drives a location-aware search screen: it publishes suggestions for the device location, runs
 * debounced text searches, stamps each result with its distance and toggles favourites on results.
 * setLocation builds a header-sectioned suggestion list, caches it in nearBySearchLiveData and
 * posts it to results only while no query is typed and event search is off. setSearchQuery later
 * reuses that cache for an empty query, so empty-query results appear only after setLocation has
 * filled it. Every list shown to the UI passes through addDistanceAndPostSearchResults, which
 * writes distances into the items before posting them.
 */
package com.yc.weatheralarm.activities.search

import android.app.Application
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.yc.weatheralarm.activities.WaterStationSearchViewModel
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.maps.GeoPointDouble
import com.yc.weatheralarm.maps.toGeoPointDouble
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.WaterMeasurementsResponse
import com.yc.weatheralarm.model.helper.SearchEntityType
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.helper.SearchResultsHelper
import com.yc.weatheralarm.model.helper.Searchable
import com.yc.weatheralarm.model.toTileType
import com.yc.weatheralarm.repository.LocationRepository
import com.yc.weatheralarm.repository.SearchRepository
import com.yc.weatheralarm.usecases.favorites.AddFavorableUseCase
import com.yc.weatheralarm.usecases.favorites.DeleteFavoriteUseCase
import com.yc.weatheralarm.usecases.pois.GetWaterStationDataUseCase
import com.yc.weatheralarm.usecases.search.GetRemainingMapsUseCase
import com.yc.weatheralarm.usecases.search.NearbySearchFilteredUseCase
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.LocationUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

/** The event check of [SearchViewModel], in the call form this file uses. */
private fun SearchViewModel.isSearchTypeEvent() = isSearchTypeEvent

open class LocationSearchViewModel(app: Application) : AndroidViewModel(app), SearchViewModel {
    override val isLivecamIncludedInSearch = WeatherAlarmApplication.isLivecamEnabled
    /**
     * Per-type cap on nearby suggestions; it is a Long and is converted to Int where it is used.
     */
    private val maxNearbyItems = 3L
    override val repo: SearchRepository by lazy { InjectorUtils.getSearchRepository() }
    override val searchQuery = MutableLiveData<String>()

    /**
     * Holds the pending search, so each new query can cancel the previous one before it posts
     * anything.
     */
    private var searchDebounceJob: Job? = null

    val location = MutableLiveData<Location>()



    private val _getWaterStationData = MutableLiveData<WaterMeasurementsResponse>()
    val getWaterStationData: LiveData<WaterMeasurementsResponse>
        get() = _getWaterStationData

    private val appContext: WeatherAlarmApplication
        get() = getApplication()

    override val results = MediatorLiveData<List<Searchable>>()

    /**
     * The result is returned in a Resource and is not posted to _getWaterStationData here.
     */
    suspend fun getWaterStationData(id: Int): Resource<WaterMeasurementsResponse> = withContext(Dispatchers.IO) {
        GetWaterStationDataUseCase().invoke(id)
    }


    /**
     * Groups hits by entity type and keeps the first three of each, so 5 hits of one type and 2 of
     * another become 3 and 2. The water-station subclass always gets an empty map.
     */
    suspend fun nearbySearch(location: GeoPointDouble): Map<SearchEntityType, List<SearchResult>> {
        if (this is WaterStationSearchViewModel) return emptyMap()
        return NearbySearchFilteredUseCase().invoke(location.latitude, location.longitude)
            .groupBy { it.type }.mapValues { (_, v) -> v.take(maxNearbyItems.toInt()) }
    }


    /**
     * Re-runs the current query, or an empty one if none is set, through the same debounce.
     */
    override fun refreshList() = setSearchQuery(searchQuery.value ?: "")

    fun removeFromFavorite(item : SearchResult){
        viewModelScope.launch {
            DeleteFavoriteUseCase().invoke(
                item.favoriteEntity.entityType.toTileType(),
                item.favoriteEntity.favoriteId,
                item.entityInfo.entityId
            )
            // Clearing both fields before posting lets observers redraw the row as not favourite.
            item.favoriteEntity = null
            item.favourite = false
            updateSearchItemsFavourite.postValue(item)
        }
    }

    fun addToFavorite(item : SearchResult){
        viewModelScope.launch {
            val result = AddFavorableUseCase().invoke(item)
            item.favoriteEntity = result.data?.favorite
            // An item counts as favourite only when the use case returned data, even if that data
            // holds no favorite entity.
            item.favourite = result.data != null
            updateSearchItemsFavourite.postValue(item)
        }
    }

    val updateSearchItemsFavourite = MutableLiveData<SearchResult>()

    fun setLocation(newLocation: Location?) {
        viewModelScope.launch {
            location.value = newLocation
            if (newLocation != null) {
                val nearbySuggestions = nearbySearch(newLocation.toGeoPointDouble())
                nearbySuggestions.forEach {
                    it.value.forEach {
                        // Every suggestion gets the same bold flag, taken from whether location
                        // permission is currently granted.
                        item -> item.isBoldText = LocationUtils.isSystemLocationPermissionGranted(appContext)
                    }
                }

                val values = nearbySuggestions.values.flatten()

                val list = SearchResultsHelper.fillHeaderSections(values, entitySearchType)

                // Typed text or event mode keeps these suggestions off screen, but they are still
                // cached below for a later empty query.
                if (searchQuery.value.isNullOrEmpty() && !isSearchTypeEvent())
                    addDistanceAndPostSearchResults(list)
                nearBySearchLiveData.value = list

            } else {

                // With no location, the list from GetRemainingMapsUseCase goes through the same
                // bold-flag, sectioning and caching steps.
                val mutableMap = GetRemainingMapsUseCase().invoke()
                mutableMap.forEach {
                    it.value.forEach { item ->
                        item.isBoldText = LocationUtils.isSystemLocationPermissionGranted(appContext)
                    }
                }
                val values = mutableMap.values.flatten()
                val remainingMaps = SearchResultsHelper.fillHeaderSections(
                    values,
                    entitySearchType
                )

                if (searchQuery.value.isNullOrEmpty() && !isSearchTypeEvent())
                    addDistanceAndPostSearchResults(remainingMaps)

                nearBySearchLiveData.value = remainingMaps
            }
        }

    }

    /**
     * Exposes the MediatorLiveData as MutableLiveData so results can be posted from background
     * work.
     */
    val results2: MutableLiveData<List<Searchable>> get() = results

    private val nearBySearchLiveData = MutableLiveData<List<Searchable>>()
    private val textSearchLiveData = MutableLiveData<List<Searchable>>()



    /**
     * This function is use to set search query in LocationSearchViewModel.
     * This would call the getSearchResultsCoroutine(query, entitySearchType) for text based search
     * @param query : pass search query.
     */
    override fun setSearchQuery(query: String) {
        // Set synchronously so refreshList and setLocation see the newest query at once.
        searchQuery.value = query
        viewModelScope.launch {
            searchDebounceJob?.cancel(null)
            searchDebounceJob = launch {
                // debounce: a newer query cancels this job before the search starts
                delay(250L)
                // An empty query reuses the cached suggestions unless startSearch() asks for a
                // real search. If setLocation has not filled the cache yet, res is null and
                // nothing is posted.
                val res = if (query.isEmpty() && !startSearch()) nearBySearchLiveData.value
                else getSearchResultsCoroutine(query, entitySearchType)
                if(res!=null) {
                    if (isSearchTypeEvent()) {
                        // Keeps events whose end day plus one day is after the start of today. If
                        // today is the 10th, an event ending on the 10th stays (11th > 10th) and
                        // one ending on the 9th drops. Events with no end date drop.
                        val res2 = res.filter {
                            if (it.searchResult.endDate == null) false
                            else DateTime(it.searchResult.endDate).withTimeAtStartOfDay().plusDays(1)
                                .isAfter(DateTime.now().withTimeAtStartOfDay())
                        }.sortedBy { it.searchResult.title }
                            .sortedWith(compareBy({ it.searchResult.startDate == null },
                                { it.searchResult.startDate })).toMutableList()

                        addDistanceAndPostSearchResults(res2)
                    } else {
                        val list = res.toMutableList()
                        addDistanceAndPostSearchResults(list)
                    }
                }
                // Gets the unfiltered result, which may be null.
                textSearchLiveData.postValue(res)
            }
        }

    }

    /**
     * Changes each item in place, then posts the same list to results.
     */
    private suspend fun addDistanceAndPostSearchResults(
        res2: List<Searchable>
    ) {
        res2.forEach {

            // The string is only a provider label; only the coordinates are used.
            val locationEntity = Location("poi_location")
            locationEntity.latitude = it.searchResult.latitude
            locationEntity.longitude = it.searchResult.longitude
            val distance = LocationRepository.getDistanceTo(locationEntity)
            // The distance is truncated, not rounded, and keeps the units that getDistanceTo
            // returns.
            it.searchResult.distanceToCurrentLocation = distance.toInt()
        }

        results2.postValue(res2)
    }


    /**
     * Null by default; it is passed both to header sectioning and to the text search.
     */
    override var entitySearchType: EntityTypes? = null
}
