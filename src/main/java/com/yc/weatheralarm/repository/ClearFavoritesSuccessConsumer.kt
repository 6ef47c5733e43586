package com.yc.weatheralarm.repository

import hq.AppLogger

import pm.Consumer

internal object ClearFavoritesSuccessConsumer : Consumer<Unit> {
    /**
     * Only logs; the Unit value carries nothing.
     */
    override fun accept(unit: Unit) = AppLogger.d("Removed favorites")
}
