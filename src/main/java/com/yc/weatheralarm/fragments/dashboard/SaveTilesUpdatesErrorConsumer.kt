/*
 * RxJava error consumer that logs a failed tile save's message through Timber.
 */
package com.yc.weatheralarm.fragments.dashboard

private object SaveTilesUpdatesErrorConsumer : io.reactivex.rxjava3.functions.Consumer<Throwable> {
        override fun accept(it: Throwable) {
            timber.log.Timber.e("saveTilesUpdate:${it.message}")
        }
    }
