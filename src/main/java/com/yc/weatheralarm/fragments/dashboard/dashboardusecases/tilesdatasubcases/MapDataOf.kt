package com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases

import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.usecases.maps.CreateMapTileLoadingTransformerUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/*
 * Creates a list of Deferred Map Tile Data
 * (asynchronous api calls are returning deferred objects).
 */
suspend fun mapDataOf(
  scope: CoroutineScope,
  inputStream: List<MapTile>,
): List<Deferred<MapTile>> {
  // Calculate the size and initialize the result ArrayList with that size
  val result = ArrayList<Deferred<MapTile>>(inputStream.size)

  // Each tile starts its own coroutine in the caller's scope, so all loads run concurrently and
  // are cancelled with that scope.
  inputStream.forEach { item ->
    result.add(scope.async {
      // Output order matches input order.
      CreateMapTileLoadingTransformerUseCase()(true, item)
    })
  }

  return result
}
