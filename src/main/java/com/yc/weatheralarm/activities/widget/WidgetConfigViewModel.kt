/*
 * Builds and publishes the list shown when configuring a widget, and lets the user filter it with
 * a text search. The init block loads a default list on the IO dispatcher: a current-location
 * section, then a favorites section, each led by a header row. That list is cached in
 * defaultLiveData and also posted to results2 while no query has been typed. setSearchQuery waits
 * 250 ms and then posts either the cached default list or the location-only search hits to
 * textSearchLiveData and results2. widgetMetaData is read while the lists are built, to decide
 * which row is marked selected.
 */
package com.yc.weatheralarm.activities.widget

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.yc.weatheralarm.activities.search.SearchViewModel
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.WidgetMetaData
import com.yc.weatheralarm.model.helper.FavoriteResult
import com.yc.weatheralarm.model.helper.SearchEntityType
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.helper.SearchResultsHelper
import com.yc.weatheralarm.model.helper.Searchable
import com.yc.weatheralarm.repository.LocationRepository
import com.yc.weatheralarm.repository.SearchRepository
import com.yc.weatheralarm.usecases.poi.GetLocationItemForLatLngUseCase
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.LocationUtils
import com.yc.weatheralarm.util.CollectionUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WidgetConfigViewModel(app: Application) : AndroidViewModel(app), SearchViewModel {

    /**
     * Holds the pending search, so a newer query can cancel it before its delay ends.
     */
    private var searchDebounceJob: Job? = null
    private val appContext: WeatherAlarmApplication
        get() = getApplication()
    /**
     * A null value means no row is selected: the current-location row gets false, and favorites
     * are compared against entity id 0.
     */
    var widgetMetaData: WidgetMetaData? = null

    override val repo: SearchRepository by lazy { InjectorUtils.getSearchRepository() }
    override val searchQuery: MutableLiveData<String> = MutableLiveData()
    /**
     * Cached default list, reused when the query is cleared so it does not have to be rebuilt.
     */
    private val defaultLiveData: MutableLiveData<List<Searchable>> = MutableLiveData()

    init {
        // Load the current location and the favorites as the default list
        viewModelScope.launch(Dispatchers.IO) {
            val items = getResults()
            defaultLiveData.postValue(items)

            // Only posts the default list while the query is null or empty, so search results
            // already posted for a typed query are not replaced.
            val query = searchQuery.value
            if (query == null || query.isEmpty()) {
                results2.postValue(items)
            }
        }
    }

    /**
     * Both the default list and the search results are posted here; this class adds no sources to
     * results.
     */
    val results2 = MutableLiveData<List<Searchable>>()
    override val results: MediatorLiveData<List<Searchable>> = MediatorLiveData<List<Searchable>>()

    private val textSearchLiveData: MutableLiveData<List<Searchable>> = MutableLiveData()
    override val isLivecamIncludedInSearch = false

    override fun setSearchQuery(query: String) {
        searchQuery.value = query
        viewModelScope.launch {
            // If the user types "Be" and then "Ber" within 250 ms, the first job is cancelled
            // during its delay, so only "Ber" is searched.
            searchDebounceJob?.cancel()
            searchDebounceJob = launch {
                // Debounce the typed query
                delay(250)
                if (query.isEmpty()) {
                    // If the init load has not posted yet, value is still null and null is posted.
                    val list: List<Searchable>? = defaultLiveData.value
                    textSearchLiveData.postValue(list)
                    results2.postValue(list)
                    return@launch
                }

                val searchResults = getSearchResults(query, null)
                val not_none = ArrayList<Searchable>()

                // Keeps only entries whose isLocation() is true, in their original order.
                for (searchable in searchResults) {
                    if (!searchable.isLocation()) {
                        continue // Skip results that are not locations
                    }
                    not_none.add(searchable)
                }

                textSearchLiveData.postValue(not_none)
                results2.postValue(not_none)
            }
        }
    }

    /**
     * The current-location section always has a header plus one row. The favorites section always
     * has a header plus either a placeholder or the favorites. The result therefore has at least
     * four items.
     */
    private suspend fun getResults(): List<Searchable> {
        val currentLocationResult = getCurrentLocationItem()
        val currentLocationItems = mapCurrentLocationHeader(currentLocationResult)
        val favoritesLocations = getFavoriteResults()

        val result: List<Searchable> =
            currentLocationItems + mapFavoritesHeaders(favoritesLocations)

        return result
    }

    /**
     * Returns an empty SearchResult when the permission is missing or no location is available;
     * mapCurrentLocationHeader then decides which row to show.
     */
    private suspend fun getCurrentLocationItem(): SearchResult {
        if (!LocationUtils.isSystemLocationPermissionGranted(appContext)) {
            // Permission have not been previously granted
            return SearchResult()
        }

        val location =
            (InjectorUtils.getLocationProvider() as LocationRepository).getLocationCoroutine() ?: return SearchResult()

        val locationItem: LocationItem =
            GetLocationItemForLatLngUseCase().invoke(location.latitude, location.longitude)


        val searchResult: SearchResult = locationItem.buildSearchResult()
        // Replaces the place title from the looked-up item with the generic current-location
        // label.
        searchResult.title = appContext.getString(R.string.Search_Current_Location)
        searchResult.type = SearchEntityType.CurrentLocation
        searchResult.isSelected = widgetMetaData?.isCurrentLocation ?: false
        return searchResult
    }

    private suspend fun getFavoriteResults(): List<SearchResult> {
        // Zero is the fallback when there is no metadata, so a favorite is only selected if its id
        // equals that.
        val widgetEntityId = widgetMetaData?.entityInfo?.entityId ?: 0
        val userRepository = InjectorUtils.getUserRepository()
        val result = userRepository.getAllFavoritesCoroutine()

        // Only favorites whose entity type is a point of interest are kept.
        val filteredResult = result.filter {
            it.entityType.isPointOfInterest()
        }

        val locations = filteredResult.map { f -> LocationItem(f) }

        val favoriteResults = locations.map { locationItem ->
            with(FavoriteResult.createLocationFrom(locationItem)) {

                isSelected = this.entityInfo.entityId == widgetEntityId
                // -1 is the zip code used when the item has no favorite.
                zipCode = locationItem.favorite?.zipCode ?: -1
                de = locationItem.favorite?.favorite?.label?.de
                en = locationItem.favorite?.favorite?.label?.en
                fr = locationItem.favorite?.favorite?.label?.fr
                it = locationItem.favorite?.favorite?.label?.it
                // Only the value 1 counts as international; any other value gives false.
                isInternational = locationItem.favorite?.favorite?.isInternationalPoi == 1
                this
            }
        }

        val searchResults = favoriteResults.map { it.searchResult }
        return searchResults
    }

    /**
     * Picks one of three rows under the header. Without permission it shows a services-disabled
     * row; this is checked again here. If the item's type is set, the item itself is shown.
     * Otherwise an unknown-location row is shown.
     */
    private fun mapCurrentLocationHeader(item: SearchResult): List<Searchable> {
        val currentLocationItems: MutableList<Searchable> = ArrayList()
        val currentLocationHeader = SearchResultsHelper.createSearchResult(
            SearchEntityType.CurrentLocation,
            appContext.getString(R.string.Locations_Current),
            true,
            false
        )
        currentLocationItems.add(currentLocationHeader)

        if (!LocationUtils.isSystemLocationPermissionGranted(appContext)) {
            val item = SearchResultsHelper.createSearchResult(
                SearchEntityType.CurrentLocation,
                appContext.getString(R.string.Locations_ServicesDisabled),
                false,
                false
            )

            currentLocationItems.add(item)

        } else if (item.type != null) {

            currentLocationItems.add(item)

        } else {

            val item = SearchResultsHelper.createSearchResult(
                SearchEntityType.CurrentLocation,
                appContext.getString(R.string.CurrentLocation_UnknownLocation),
                false,
                true
            )

            currentLocationItems.add(item)
        }

        return currentLocationItems
    }

    private fun mapFavoritesHeaders(list: List<SearchResult>): List<Searchable> {
        val result: MutableList<Searchable> = ArrayList()
        val item = SearchResultsHelper.createSearchResult(
            SearchEntityType.Location,
            appContext.getString(R.string.WidgetConfig_FavoriteHeader),
            true,
            false
        )
        result.add(item)

        // An empty favorites list gets a non-bold placeholder row of type None instead of leaving
        // the header alone.
        if (CollectionUtils.isEmpty(list)) {

            val searchResult = SearchResultsHelper.createSearchResult(
                SearchEntityType.None,
                appContext.getString(R.string.WidgetConfig_Section_Favorites_NoItems),
                false,
                true
            )

            searchResult.isBoldText = false
            result.add(searchResult)
        } else {
            result.addAll(list)
        }

        return result
    }

}
