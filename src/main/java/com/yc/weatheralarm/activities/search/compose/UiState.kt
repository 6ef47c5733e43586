/*
 * Lists the states the search view model publishes: loading, an error message, nearby suggestions,
 * or text-search results with an optional type filter.
 */
package com.yc.weatheralarm.activities.search.compose

import com.yc.weatheralarm.model.helper.SearchEntityType

sealed class UiState {
    object Loading : UiState()

    data class Error(
        val massage: String
    ) : UiState()

    data class NearbySearch(
        val data: List<SearchModel>
    ) : UiState()

    data class SearchResult(
        val data: List<SearchModel>,
        val selectedFilter: SearchEntityType? = null
    ) : UiState()

}
