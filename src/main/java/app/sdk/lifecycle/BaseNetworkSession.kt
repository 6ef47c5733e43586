package app.sdk.lifecycle

import android.content.Context
import android.os.Handler
import android.os.Looper

abstract class BaseNetworkSession(
    val mContext: Context,
    looper: Looper?
) : Tracker {
    /**
     * Throws if no looper is passed, so callers must supply one.
     */
    val handler = Handler(looper!!)

    var started = false

    final override fun isRunning() = started

    override fun pause() {
    }
}
