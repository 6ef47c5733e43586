/*
 * RxJava map function that hands each tile list to the injected RxUtil's markDuplicatedItems and
 * returns its result.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.Tile
import io.reactivex.rxjava3.functions.Function

class MarkDuplicatedTiles(private val util: RxUtil) : Function<List<Tile>, List<Tile>> {
    override fun apply(t: List<Tile>): List<Tile> {
        return util.markDuplicatedItems(t)
    }
}
