package com.yc.weatheralarm.repository

import hq.AppLogger

import pm.Consumer

internal object ClearFavoritesErrorConsumer : Consumer<Throwable> {
    /**
     * Errors are only logged, never rethrown.
     */
    override fun accept(it: Throwable) = AppLogger.e(it)
}
