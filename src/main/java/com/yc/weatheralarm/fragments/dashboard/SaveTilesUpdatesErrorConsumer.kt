package com.yc.weatheralarm.fragments.dashboard

/**
 * Logs only the throwable's message; the stack trace is dropped.
 */
private object SaveTilesUpdatesErrorConsumer : pm.g_2<Throwable> {
        override fun accept(it: Throwable) {
            hq.a_2.a.e("saveTilesUpdate:${it.message}")
        }
    }
