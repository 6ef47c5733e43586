package com.yc.weatheralarm.util

import hq.a_2
import pm.g_2

object TileAddErrorLogger : g_2<Throwable> {
    /**
     * Logs a fixed line and drops the throwable's message and stack trace.
     */
    override fun accept(it: Throwable) {
        a_2.a.d("addFavorable -> Error")
    }

}
