/*
 * Orders tiles by the map's position for their favorite identifier. Unmapped identifiers get null,
 * which compareValues sorts first.
 */
package com.yc.weatheralarm.fragments.dashboard

import com.yc.weatheralarm.model.Tile

class TileOrderComparator(private val orderMap: Map<Int, Int>) : Comparator<Tile> {
    override fun compare(o1: Tile, o2: Tile): Int = compareValues(orderMap[o1.favoriteIdentifier], orderMap[o2.favoriteIdentifier])
}
