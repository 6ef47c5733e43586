/*
 * Logs each RxJava error it receives through Timber at error level.
 */
package com.yc.weatheralarm.util

import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer

object EventErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.e(t)
    }
}
