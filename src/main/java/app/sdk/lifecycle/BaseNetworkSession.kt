/*
 * Base for tracker sessions that routes the Tracker calls to overridable hooks. start runs
 * initialize only while initialized is false, then sets started, which isRunning reports. pause,
 * stop and release forward to onPause, onStart and destroy.
 */
package app.sdk.lifecycle

import android.content.Context
import android.os.Handler
import android.os.Looper

abstract class BaseNetworkSession(
    val mContext: Context,
    looper: Looper?
) : Tracker {
    /**
     * The non-null assertion makes a null looper throw at construction.
     */
    val handler = Handler(looper!!)

    var started = false

    var initialized = false

    val context: Context?
        get() = mContext

    final override fun isRunning() = started

    override fun pause() {
        onPause()
    }

    /** Starting initializes once; entering the foreground (stop) and background (release) reach the hooks below. */
    override fun start() {
        if (!initialized) initialize()
        started = true
    }

    override fun stop() = onStart()

    override fun release() = destroy()

    /**
     * Overrides must call this base version, or initialized stays false and every start runs
     * initialize again.
     */
    open fun initialize() {
        initialized = true
    }

    open fun onStart() {
    }

    open fun onPause() {
    }

    open fun destroy() {
    }
}
