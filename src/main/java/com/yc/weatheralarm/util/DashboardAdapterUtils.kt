/*
 * Finds the index of the first current-location tile in a tile list, returning -1 when the list
 * has none.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.Tile

object DashboardAdapterUtils {
    fun positionOfClTile(list: List<Tile>): Int {
        var position = 0
        for (tile in list) {
            if (tile.tileType == Tile.Type.CURRENT_LOCATION) {
                return position
            }
            position++
        }
        return -1
    }
}
