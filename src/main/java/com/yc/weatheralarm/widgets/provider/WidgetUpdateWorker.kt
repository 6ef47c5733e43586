/*
 * Periodic WorkManager job that redraws all widgets through WidgetHelper.updateAllWidgets.
 * getWidgetUpdateTime supplies the interval that WidgetProvider uses when it schedules the job.
 */
package com.yc.weatheralarm.widgets.provider

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.ui.PreferenceHelper
import com.yc.weatheralarm.widgets.WidgetHelper

/**
 * Unique work name shared by the enqueue and cancel calls in WidgetProvider.
 */
const val WIDGET_WORKER_NAME = "widget-update-worker"

class WidgetUpdateWorker(private val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    /**
     * The preference is read again on each pass, and success is returned only once it is off or
     * the work is stopped.
     */
    override fun doWork(): Result {
        if (!isStopped) {
            WidgetHelper.updateAllWidgets(context)

            // With fast refresh on, keep updating every 15 seconds while the work is not stopped
            if (PreferenceHelper.getBoolean(context, "widget_fast_refresh", false)) {
                Thread.sleep(15000)
                doWork()
            }
        }
        return Result.success()
    }

    companion object {
        /**
         * Gives 15000 ms with fast refresh and 900000 ms (15 minutes) otherwise.
         */
        fun getWidgetUpdateTime(context: Context): Int {
            return if (PreferenceHelper.getBoolean(context, "widget_fast_refresh", false)) 15000 else 900000
        }
    }
}
