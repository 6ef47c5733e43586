/*
 * Coroutine exception handler, registered under the key it is given, that logs each uncaught
 * exception's string form through Timber at error level and does not rethrow it.
 */
package com.yc.weatheralarm.fragments.dashboard

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class DashboardViewModelExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            timber.log.Timber.e(exception.toString())
        }
    }
