/*
 * Sorts tiles by order number, then tile type, then InfoAlarmTileComparator for remaining ties.
 */
package com.yc.weatheralarm.model

class TileComparator : Comparator<Tile> {

    override fun compare(item1: Tile, item2: Tile): Int {
        return compareBy<Tile> {
            it.orderNo
        }.thenBy {
            it.tileType
        }.then(InfoAlarmTileComparator()).compare(item1, item2)
    }


}
