/*
 * Logs a fixed Timber debug message for each emitted tile, ignoring its contents.
 */
package com.yc.weatheralarm.util

import com.yc.weatheralarm.model.Tile
import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer

object TileAddSuccessLogger : Consumer<Tile> {
    override fun accept(it: Tile) {
        Timber.d("addFavorable -> Success")
    }

}
