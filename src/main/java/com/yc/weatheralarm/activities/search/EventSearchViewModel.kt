/*
 * Sorts the event search results held in the inherited results LiveData by title, start date or
 * distance. Each sort reads the current list (empty when null), builds a new sorted list, sets
 * sortType, then writes the list back to results. updateSearchResultsDistance changes distances in
 * place without reordering, so call sortByProximity afterwards if the order should follow the new
 * distances.
 */
package com.yc.weatheralarm.activities.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.yc.weatheralarm.model.calculateDistance
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.helper.Searchable

class EventSearchViewModel(application: Application) :
    LocationSearchViewModel(application) {
    /**
     * The setter ignores every assignment, so the search type stays Event.
     */
    override var entitySearchType: EntityTypes?
        get() = EntityTypes.Event
        set(value) {}
    /**
     * DATE_ASC is only the initial label; nothing sorts the results when the view model is
     * created.
     */
    var sortType = MutableLiveData(EventSortType.DATE_ASC)

    private val searchResults: List<Searchable>
        get() = results.value ?: emptyList()

    fun sortAlphabetically(isAscending: Boolean) {
        val sortedList = if (isAscending) {
            searchResults.sortedBy { it.searchResult.title }
        } else {
            searchResults.sortedByDescending { it.searchResult.title }
        }
        sortType.value =
            if (isAscending) EventSortType.ALPHABETICAL_ASC else EventSortType.ALPHABETICAL_DESC
        results.value = sortedList
    }

    // Results without a start date always end up last, ties keep the title order.
    fun sortByDate(isAscending: Boolean) {
        // sortedWith is stable, so this title pass is what decides the order among equal dates.
        val alphabeticallySortedList =
            searchResults.sortedBy { it.searchResult.title }
        val sortedList = if (isAscending) {
            alphabeticallySortedList.sortedWith(
                compareBy<Searchable> { it.searchResult.startDate == null }
                    .thenBy { it.searchResult.startDate }
            )
        } else {
            // compareByDescending puts true before false, so dated results come first here too.
            alphabeticallySortedList.sortedWith(
                compareByDescending<Searchable> { it.searchResult.startDate != null }
                    .thenByDescending { it.searchResult.startDate }
            )
        }
        sortType.value = if (isAscending) EventSortType.DATE_ASC else EventSortType.DATE_DESC
        results.value = sortedList
    }

    fun sortByProximity() {
        // sortedBy is stable, so results with equal distance keep their current order.
        val sortedList = searchResults.sortedBy { it.searchResult.distance }
        sortType.value = EventSortType.PROXIMITY
        results.value = sortedList
    }

    fun updateSearchResultsDistance() {
        for (searchable in searchResults) {
            // Every entry must be a SearchResult, or this cast throws ClassCastException.
            val searchResult = searchable as SearchResult
            // The distance is overwritten on the existing object, and results is never reassigned,
            // so observers are not notified.
            searchResult.distance = calculateDistance(
                searchResult.latitude,
                searchResult.longitude
            )
        }
    }
}
