/*
 * An Executor that posts every command to a main-looper Handler, so each command runs later on the
 * main thread.
 */
package com.yc.weatheralarm

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

internal class MainThreadExecutor : Executor {
    private val mainThreadHandler = Handler(Looper.getMainLooper())
    override fun execute(command: Runnable) {
        mainThreadHandler.post(command)
    }
}
