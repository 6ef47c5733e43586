/*
 * Returns the tile list unchanged as an Iterable for flatMapIterable to flatten.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.Tile
import io.reactivex.rxjava3.functions.Function

object TileListToIterable: Function<List<Tile>, Iterable<Tile>> {

    override fun apply(t: List<Tile>): Iterable<Tile> {
        return t
    }

}
