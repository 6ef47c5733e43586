/*
 * Error consumer that logs each throwable it receives at error level through Timber.
 */
package com.yc.weatheralarm.util

import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer

object LoadErrorLogger : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        Timber.e(it)
    }
}
