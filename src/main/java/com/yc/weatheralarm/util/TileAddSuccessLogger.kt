package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.Tile
import hq.a_2
import pm.g_2

/**
 * Logs one fixed line per tile and ignores the tile's contents.
 */
object TileAddSuccessLogger : g_2<Tile> {
    override fun accept(it: Tile) {
        a_2.a.d("addFavorable -> Success")
    }

}
