/*
 * Starts one async job per favorite in the given scope and picks the loader on `tiles` by entity
 * type. The returned Deferred list keeps the input order, so callers await it to get the filled
 * tiles.
 */
package com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases

import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.LocationItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/*
 * Creates a list of Deferred Favorite Tile Data
 * (asynchronous api calls are returning deferred objects).
 */
suspend fun favoritesTileDataOf(
  scope: CoroutineScope,
  favorites: List<LocationItem>,
  tiles: GetDbFavoritesTiles,
): List<Deferred<LocationItem?>> {
  val result = ArrayList<Deferred<LocationItem?>>(favorites.size)

  favorites.forEach { favorite ->
    result.add(scope.async {
      // A null favorite or entity type goes to the else branch, so the item is returned unchanged.
      when (favorite.favorite?.entityType) {
        EntityTypes.PointOfInterest ->
          tiles.getLocationPoiTileData(favorite)

        EntityTypes.WaterMeasurementStation ->
          tiles.getWaterMeasurementTileData(favorite)

        EntityTypes.Event ->
          tiles.getEventTileData(favorite)

        else ->
          favorite
      }
    })
  }

  return result
}
