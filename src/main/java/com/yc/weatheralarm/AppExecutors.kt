/*
 * Holds three executors, one each for disk, network and main-thread work, either passed in or
 * built by default.
 */
package com.yc.weatheralarm

import android.content.Context
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.SingletonHolder
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import kotlin.jvm.JvmStatic

open class AppExecutors(
    private val diskIO: Executor,
    private val networkIO: Executor,
    private val mainThread: Executor
) {
    fun diskIO(): Executor = diskIO

    fun mainThread(): Executor = mainThread

    fun networkIO(): Executor = networkIO

    /**
     * The disk executor has a single thread, so disk tasks run one at a time in submission order;
     * network work shares three threads.
     */
    constructor() : this(
        Executors.newSingleThreadExecutor(),
        Executors.newFixedThreadPool(3),
        MainThreadExecutor()
    )

    companion object: SingletonHolder<AppExecutors, Context>({ AppExecutors() }) {
        // Passes the application context from InjectorUtils, so callers need not supply one.
        @JvmStatic
        fun getInstance(): AppExecutors  = getInstance(InjectorUtils.getAppContext())
    }
}
