/*
 * Keeps a shared list of search results and turns a chosen search row into a LocationItem for the
 * next page. fetchDataForNextPage finds the result whose entity id matches the row, then loads POI
 * data or water station data for those types through suspend calls before filling the item.
 * updateSearchResult sets or clears the favorite fields of a matching result. searchResults must
 * be assigned first, since an empty list makes every lookup return null.
 */
package com.yc.weatheralarm.activities.search.compose

import com.yc.weatheralarm.db.favorites.FavoriteComposite
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.Status
import com.yc.weatheralarm.model.WaterMeasurementsResponse
import com.yc.weatheralarm.model.helper.SearchEntityType
import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.usecases.pois.GetWaterStationDataUseCase
import com.yc.weatheralarm.util.InjectorUtils

object NavigatingToNextPageHelper {

  /**
   * Shared mutable state read by both methods; a SearchModel can only be resolved if its entity id
   * is present in this list.
   */
  var searchResults: List<SearchResult> = emptyList()

  private suspend fun fetchLocationData(item: SearchResult): PoiInfo? {
    val result = InjectorUtils.getPoiRepository().getPoiCoroutine(item.entityInfo.entityId)
    // Any non-success status or missing data gives null, so the caller's update receives null
    // rather than an error.
    if (result.status == Status.SUCCESS) {
      val poiInfo = result.data
      if (poiInfo != null) {
        return poiInfo
      }
    }
    return null
  }

  private suspend fun fetchWaterDater(item: SearchResult): WaterMeasurementsResponse? {
    val result = GetWaterStationDataUseCase().invoke(item.entityInfo.entityId)
    if (result.status == Status.SUCCESS && result.data != null) {
      return result.data
    }
    return null
  }

  // Builds the item for the detail page, loading extra data depending on the result type
  suspend fun fetchDataForNextPage(item: SearchModel): LocationItem? {

    // The first match wins, so later entries with a duplicate id are ignored; no match returns
    // null before any network call is made.
    val searchResult = searchResults.firstOrNull { it.entityInfo.entityId == item.entityId }
      ?: return null

    val locationItem = LocationItem(searchResult)

    when (item.entityTypes) {
      SearchEntityType.Location -> {
        val poiInfo = fetchLocationData(searchResult)
        locationItem.updateLocationItemFromSearchPoi(poiInfo)
      }
      SearchEntityType.WaterMeasurementStation -> {
        val waterData = fetchWaterDater(searchResult)
        locationItem.updateLocationItemFromSearchWeather(waterData)

      }
      // Events need no extra load; only the type and the flag are set on the item.
      SearchEntityType.Event -> {
        locationItem.type = EntityTypes.Event
        locationItem.isFavoriteOpenFromSearch = true
      }
      else -> {
        // other result types need no extra data
      }
    }
    return locationItem
  }


  /**
   * Both branches rebuild the list with every result in the same order and change only those with
   * the matching id; the result objects themselves are changed, so anyone holding the old list
   * sees the new favorite state too.
   */
  fun updateSearchResult(entityId: Int, favoriteComposite: FavoriteComposite?) {
    val updatedResults = mutableListOf<SearchResult>()
    favoriteComposite?.let {
      searchResults.forEach { result ->
        if (result.entityInfo.entityId == entityId) {
          result.favoriteItem = WOFavoriteItem(it)
          result.favoriteEntity = it.favorite
          result.favourite = true
        }
        updatedResults.add(result)
      }
    }
    // A null composite clears the favorite fields instead, so passing null marks the entity as not
    // a favorite.
    favoriteComposite ?: run {
      searchResults.forEach { result ->
        if (result.entityInfo.entityId == entityId) {
          result.favoriteItem = null
          result.favoriteEntity = null
          result.favourite = false
        }
        updatedResults.add(result)
      }
    }
    searchResults = updatedResults
  }
}
