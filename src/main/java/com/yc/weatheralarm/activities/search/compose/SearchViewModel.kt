/*
 * Drives the search screen. Typed text goes into _searchQuery and is debounced. Each settled value
 * then runs either a text search or, when the query is empty, a search near the current location.
 * Both paths add distances, store the raw results in NavigatingToNextPageHelper, and publish
 * SearchModel lists through _uiState. queryJob and nearbyJob hold the latest searches, so a new
 * query cancels the old ones before their results can land. Favourite toggles change the shown row
 * at once, then call a use case and rewrite the row from the response.
 */
package com.yc.weatheralarm.activities.search.compose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.Status
import com.yc.weatheralarm.model.helper.SearchEntityType
import com.yc.weatheralarm.model.toEntityType
import com.yc.weatheralarm.model.toTileType
import com.yc.weatheralarm.repository.LocationRepository
import com.yc.weatheralarm.usecases.favorites.DeleteFavoriteUseCase
import com.yc.weatheralarm.usecases.search.CalculateAndAddDistance
import com.yc.weatheralarm.usecases.search.NearbySearchFilteredUseCase
import com.yc.weatheralarm.usecases.search.SearchUseCase
import com.yc.weatheralarm.util.InjectorUtils
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Limit applies to each SearchEntityType group separately, not to the whole nearby list.
 */
const val maxNearbyItems = 3L

private const val INPUT_DEBOUNCE_PERIOD_MS = 300L

class SearchViewModel : ViewModel() {
    internal val _uiState = MutableStateFlow<UiState>(UiState.Loading)

    val uiState: StateFlow<UiState> = _uiState

    private val _navigateToPage = MutableSharedFlow<LocationItem>()
    val navigateToPage: SharedFlow<LocationItem> = _navigateToPage

    /**
     * Keeps the last nearby list between queries. Clearing the query can then show it again
     * without a Loading state, and it is the fallback when no location is available.
     */
    internal var _nearbySearchResults = listOf<SearchModel>()

    val _searchQuery = MutableStateFlow("")

    private var queryJob: Job? = null

    private var nearbyJob: Job? = null

    init {
        // Every debounced query change triggers a new search
        viewModelScope.launch {
            _searchQuery
                .debounce(INPUT_DEBOUNCE_PERIOD_MS)
                .map {
                    // map is used only for its side effect, and collect() just keeps the flow
                    // running. Because the StateFlow starts at "", a nearby search runs about 300
                    // ms after creation.
                    getQueryResultAndUpdate(it)
                }
                .collect()
        }
    }

    internal fun updateCurrentState(newState: UiState) {
        _uiState.value = newState
    }

    fun getQueryResultAndUpdate(searchQuery: String) {
        // Cancelling both jobs stops an older, slower search from overwriting the result of a
        // newer query.
        queryJob?.cancel()
        nearbyJob?.cancel()
        queryJob = viewModelScope.launch {
            if (searchQuery.isEmpty()) {
                // Loading is shown only when no cached nearby list exists to display meanwhile.
                if (_nearbySearchResults.isEmpty()) {
                    updateCurrentState(UiState.Loading)
                }
                getNearbyResults()
                return@launch
            }

            val searchResults = SearchUseCase().invoke(searchQuery)
            val resultsWithDistance =
                CalculateAndAddDistance().invoke(searchResults.toMutableList())

            NavigatingToNextPageHelper.searchResults = resultsWithDistance.map { it.searchResult }

            val searchModels = resultsWithDistance.map { it.toSearchModel() }

            val oldState = _uiState.value

            // Copying the old SearchResult keeps the user's selectedFilter across new queries.
            if (oldState is UiState.SearchResult) {
                updateCurrentState(oldState.copy(data = searchModels))
            } else {
                updateCurrentState(UiState.SearchResult(data = searchModels))
            }
        }
    }

    internal fun getNearbyResults() {
        nearbyJob?.cancel()
        nearbyJob = viewModelScope.launch {
            // If no location is returned, the cached nearby list is republished, which may be
            // empty.
            val location = (InjectorUtils.getLocationProvider() as LocationRepository)
                .getLocationCoroutine(true) ?: run {
                updateCurrentState(UiState.NearbySearch(_nearbySearchResults))
                return@launch
            }
            // Example: five results of type A and two of type B become three A and two B, so five
            // rows in total.
            val groupedResults = NearbySearchFilteredUseCase().invoke(
                lat = location.latitude,
                lng = location.longitude
            ).groupBy { it.type }.mapValues { (_, v) ->
                v.take(maxNearbyItems.toInt())
            }

            val newList =
                CalculateAndAddDistance().invoke(groupedResults.values.flatten().toMutableList())

            NavigatingToNextPageHelper.searchResults = newList.map { it.searchResult }

            _nearbySearchResults = newList.map { it.toSearchModel() }

            updateCurrentState(UiState.NearbySearch(_nearbySearchResults))
        }
    }

    /**
     * Swaps in the row with the same entityId in whichever list is shown. Loading and Error states
     * are left unchanged.
     */
    private fun updateSearchItem(updatedItem: SearchModel) {
        val currentState = _uiState.value

        when (currentState) {
            is UiState.SearchResult -> {
                val updatedList = currentState.data.map {
                    if (it.entityId == updatedItem.entityId) updatedItem else it
                }.toList()
                // Copying the current state keeps the selected filter.
                updateCurrentState(currentState.copy(data = updatedList))
            }

            is UiState.NearbySearch -> {
                val updatedList = currentState.data.map {
                    if (it.entityId == updatedItem.entityId) updatedItem else it
                }.toList()
                updateCurrentState(UiState.NearbySearch(updatedList))
            }

            else -> {}
        }
    }

    fun addToFavourite(item: SearchModel) {
        viewModelScope.launch {
            // The row is shown as a favourite before the request finishes, so the UI responds at
            // once.
            updateSearchItem(item.copy(isFavorite = true))

            // If the type has no entity type, no request is made and resource stays null.
            val resource = item.entityTypes.toEntityType()?.let {
                AddFavouriteSearchResultUseCase().invoke(
                    entityTypes = it,
                    entityId = item.entityId
                )
            }

            if (resource?.status == Status.SUCCESS) {
                NavigatingToNextPageHelper.updateSearchResult(
                    item.entityId,
                    resource.data
                )
            }

            // The final row comes from the response. A null resource or a missing favoriteId gives
            // -1, so the row reverts to not favourite. Here a favoriteId of 0 counts as favourite.
            updateSearchItem(
                item.copy(
                    isFavorite = (resource?.data?.favorite?.favoriteId ?: -1) >= 0,
                    favoriteId = resource?.data?.favorite?.favoriteId
                )
            )
        }
    }

    fun removeFromFavourite(item: SearchModel) {
        viewModelScope.launch {
            // The row is shown as not a favourite straight away, before the delete returns.
            updateSearchItem(item.copy(isFavorite = false))

            val resource = item.entityTypes
                .toEntityType()
                ?.toTileType()?.let {
                    DeleteFavoriteUseCase().invoke(
                        favoriteType = it,
                        favoriteId = item.favoriteId ?: -1,
                        poiId = item.entityId
                    )
                }

            // On failure, or when no delete could be made, addToFavourite runs again. It marks the
            // row and calls the add use case to restore the favourite.
            if (resource?.status != Status.SUCCESS) {
                addToFavourite(item)
            } else {
                NavigatingToNextPageHelper.updateSearchResult(item.entityId, null)
                updateSearchItem(item.copy(isFavorite = false, favoriteId = null))
            }
        }
    }

    fun updateSearchQuery(searchQuery: String) {
        viewModelScope.launch {
            // StateFlow drops a value equal to the current one, so re-sending the same text starts
            // no new search.
            _searchQuery.emit(searchQuery)
        }
    }

    fun fetchDataForNextPage(item: SearchModel) {
        viewModelScope.launch {
            // Navigation happens only when the helper returns a LocationItem.
            NavigatingToNextPageHelper.fetchDataForNextPage(item)?.let {
                _navigateToPage.emit(it)
            }
        }
    }

    /**
     * Clicking the active filter clears it, and clicking another selects it. Filters only apply to
     * text-search results.
     */
    fun filterClicked(type: SearchEntityType) {
        when (val state = _uiState.value) {
            is UiState.SearchResult -> {
                if (state.selectedFilter == type) {
                    updateCurrentState(state.copy(selectedFilter = null))
                } else {
                    updateCurrentState(state.copy(selectedFilter = type))
                }
            }

            else -> {}
        }
    }
}
