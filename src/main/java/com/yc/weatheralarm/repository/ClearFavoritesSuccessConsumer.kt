/*
 * Success handler for clearing favorites that only writes a debug log.
 */
package com.yc.weatheralarm.repository

import timber.log.Timber

import io.reactivex.rxjava3.functions.Consumer

internal object ClearFavoritesSuccessConsumer : Consumer<Unit> {
    override fun accept(unit: Unit) = Timber.d("Removed favorites")
}
