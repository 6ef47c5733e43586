/*
 * Receives RxJava errors and sorts them by type. I/O and interruption errors are dropped silently.
 * Null-pointer, illegal-argument and illegal-state errors go to the current thread's
 * uncaught-exception handler. Anything else is logged as a warning.
 */
package com.yc.weatheralarm.util

import timber.log.Timber
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.functions.Consumer
import java.io.IOException
import java.net.SocketException

object GlobalRxJavaErrorHandler : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // Only an UndeliverableErrorException is unwrapped; any other error is handled as it is
        // by the branches below.
        val throwable = when (e) {
            is UndeliverableException -> e.cause
            else -> e
        }

        when (throwable) {
            is IOException, is SocketException -> {
                return
            }
            is InterruptedException -> {
                return
            }
            is NullPointerException, is IllegalArgumentException -> {
                // If the thread has no handler, the safe call skips this and the error is dropped.
                Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), throwable)
                return
            }
            is IllegalStateException -> {
                Thread.currentThread().uncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), throwable);
                return
            }
        }
        // Logs the original error, wrapper included, not the unwrapped cause.
        Timber.w(e, "Undeliverable exception received, not sure what to do");
    }
}
