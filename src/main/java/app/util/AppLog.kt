/*
 * Writes Android log lines under one shared TAG, each prefixed with its category name, for example
 * "NETWORKING: Initialize Keywords Manager".
 */
package app.util

import android.content.Context
import android.util.Log

/**
 * Log of the ad SDK. The application sets [context] and [TAG] at start; every line is written
 * under [TAG], prefixed with its category.
 */
object AppLog {
    @JvmField
    var context: Context? = null

    /**
     * Mutable, so a new value changes the tag of every later line.
     */
    @JvmField
    var TAG: String = "GeoAdKit"

    enum class LogCategory {
        NETWORKING,
        LOCATION,
        STORAGE,
        SYSTEM,
        UI
    }

    /**
     * log and d both write debug lines, and i and info both write info lines; each pair is
     * interchangeable.
     */
    @JvmStatic
    fun log(category: LogCategory, msg: String) {
        Log.d(TAG, "$category: $msg")
    }

    @JvmStatic
    fun d(category: LogCategory, msg: String) {
        Log.d(TAG, "$category: $msg")
    }

    @JvmStatic
    fun i(category: LogCategory, msg: String) {
        Log.i(TAG, "$category: $msg")
    }

    @JvmStatic
    fun info(category: LogCategory, msg: String) {
        Log.i(TAG, "$category: $msg")
    }

    @JvmStatic
    fun warn(category: LogCategory, msg: String) {
        Log.w(TAG, "$category: $msg")
    }

    /**
     * JvmOverloads gives Java a two-argument form that passes a null throwable, so no stack trace
     * is written.
     */
    @JvmStatic
    @JvmOverloads
    fun error(category: LogCategory, msg: String, t: Throwable? = null) {
        Log.e(TAG, "$category: $msg", t)
    }

    @JvmStatic
    fun logError(category: LogCategory, msg: String) {
        Log.e(TAG, "$category: $msg")
    }
}
