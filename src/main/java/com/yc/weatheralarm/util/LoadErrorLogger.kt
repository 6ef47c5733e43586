package com.yc.weatheralarm.util

import hq.a_2
import pm.Consumer

object LoadErrorLogger : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        // Errors are only logged here; nothing is rethrown.
        a_2.a.e(it)
    }
}
