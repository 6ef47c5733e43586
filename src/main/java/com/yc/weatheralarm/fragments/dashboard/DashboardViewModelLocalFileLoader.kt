/*
 * Fills the view model's empty tile map from locally stored tiles, then posts the transformed list
 * through tiles.
 */
package com.yc.weatheralarm.fragments.dashboard

import com.yc.weatheralarm.model.Tile
import vn.h0_2
import vn.i0_2

internal class DashboardViewModelLocalFileLoader(
    private val model: DashboardViewModel,
    private val scope: h0_2
) : () -> Unit {
    override fun invoke() {
        // Skipped when any tile is present, so stored tiles never replace existing entries.
        if (model.tilesMap.isEmpty()) {
            val localTiles = model.getLocalListDataAsync()

            // Only publish the cached tiles while the surrounding scope is still active
            if (i0_2.d(scope)) {
                for (tile in localTiles) {
                    if (tile.getTileType() != Tile.Type.CURRENT_LOCATION) {
                        model.tilesMap[tile.key] = tile
                    }
                }

                // Here the map holds only stored non-current-location tiles, keyed by tile.key,
                // where a later duplicate key wins.
                val newTiles = model.createMapTileTransformerCoroutine(model.tilesMap)
                model.tiles.postValue(newTiles)
            }
        }
    }
}
