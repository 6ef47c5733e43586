package com.yc.weatheralarm.util

import hq.AppLogger
import pm.Consumer

/**
 * Shared error handler that sends every stream failure to AppLogger.
 */
object EventErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        AppLogger.e(t)
    }
}
