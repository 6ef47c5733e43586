package com.yc.weatheralarm.fragments.map

import logging.AppLogger
import reactive.Consumer

/**
 * Errors are logged and swallowed, so the stream they come from does not crash.
 */
object ResumeErrorLogger : reactive.Consumer<Throwable> {
    override fun accept(e: Throwable) {
        AppLogger.e(e)
    }
}
