/*
 * Logs a fixed Timber debug message on error, without the Throwable's details.
 */
package com.yc.weatheralarm.util

import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer

object TileAddErrorLogger : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Timber.d("addFavorable -> Error")
    }

}
