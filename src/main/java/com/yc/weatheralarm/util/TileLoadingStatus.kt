/*
 * Sets each tile's resourceStatus to LOADING in place and returns the same instance, not a copy.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.Status
import com.yc.weatheralarm.model.Tile
import io.reactivex.rxjava3.functions.Function

object TileLoadingStatus: Function<Tile, Tile> {

    override fun apply(tile: Tile): Tile {
        tile.resourceStatus = Status.LOADING
        return tile
    }

}
