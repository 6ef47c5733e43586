/*
 * Error handler for clearing favorites that only logs the throwable.
 */
package com.yc.weatheralarm.repository

import timber.log.Timber

import io.reactivex.rxjava3.functions.Consumer

internal object ClearFavoritesErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable) = Timber.e(it)
}
