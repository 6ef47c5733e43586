/*
 * Logs each Throwable passed to this RxJava consumer through Timber at error level.
 */
package com.yc.weatheralarm.fragments.map

import timber.log.Timber
import io.reactivex.rxjava3.functions.Consumer

object ResumeErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Timber.e(e)
    }
}
