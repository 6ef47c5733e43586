/*
 * Turns a keyed tile map into a list. It drops every InvalidTile, orders the rest with
 * TileComparator, and logs the resulting count.
 */
package com.yc.weatheralarm.fragments.dashboard

import com.yc.weatheralarm.model.InvalidTile
import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.TileComparator
import timber.log.Timber
import io.reactivex.rxjava3.functions.Function

internal object MapTileSorter : Function<Map<String, Tile>, List<Tile>> {
    override fun apply(it: Map<String, Tile>): List<Tile> {
        // Map keys are discarded, and only the tile values are kept.
        val sorted = it.values.toList()
            .filter { tile -> tile !is InvalidTile }
            .sortedWith(TileComparator())

        Timber.d("Tiles size=${sorted.size}")
        return sorted
    }
}
