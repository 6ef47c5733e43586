/*
 * Coroutine exception handler that prints an uncaught exception's stack trace and does nothing
 * else.
 */
package com.yc.weatheralarm.fragments.map

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The key can only be CoroutineExceptionHandler.Key, so the element sits in the context slot
 * coroutines consult for uncaught exceptions.
 */
class MapRadarExceptionHandler(key: CoroutineExceptionHandler.Key) : CoroutineExceptionHandler, kotlin.coroutines.AbstractCoroutineContextElement(key) {

    override fun handleException(context: kotlin.coroutines.CoroutineContext, exception: Throwable) {
        exception.printStackTrace()
    }

}
