/*
 * Captures a tile list and, when invoked, hands it to the view model's saveTilesLocallyIfNotEmpty.
 */
package com.yc.weatheralarm.fragments.dashboard

import com.yc.weatheralarm.model.Tile

internal class DashboardViewModelTilesSaver(
    private val model: DashboardViewModel,
    private val tiles: List<Tile>
) {
    operator fun invoke() {
        model.saveTilesLocallyIfNotEmpty(tiles)
    }
}
