package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.Status
import com.yc.weatheralarm.model.Tile
import pm.o_2

object TileLoadingStatus: o_2<Tile, Tile> {

    /**
     * Mutates the given tile in place and returns that same instance.
     */
    override fun apply(tile: Tile): Tile {
        tile.resourceStatus = Status.LOADING
        return tile
    }

}
