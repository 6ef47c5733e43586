/*
 * Checks whether two tile update lists hold the same ids in the same order and, if so, the same
 * size at each position.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.serviceobjects.TileUpdate

object ListUtils {
    fun areTileListSame(list1: List<TileUpdate>?, list2: List<TileUpdate>): Boolean {
        val newTileList = list2.map { tileUpdate -> tileUpdate.id }
        val oldTileList = list1?.map { tileUpdate -> tileUpdate.id }

        // A null old list maps to null, which never equals the new id list, so the result is false
        // even for an empty new list.
        return if (oldTileList == newTileList) {
            val oldTileSizeList = list1.orEmpty().map { tileUpdate -> tileUpdate.tileSize }
            val newTileSizeList = list2.map { tileUpdate -> tileUpdate.tileSize }

            oldTileSizeList == newTileSizeList
        } else false
    }
}
