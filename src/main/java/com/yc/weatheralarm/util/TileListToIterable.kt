package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.Tile
import pm.o_2

object TileListToIterable: o_2<List<Tile>, Iterable<Tile>> {

    /**
     * Returns the same list unchanged, so flatMapIterable can emit each tile.
     */
    override fun apply(t: List<Tile>): Iterable<Tile> {
        return t
    }

}
