/*
 * Background work that loads a livecam widget's first data: it takes the widget id from the input,
 * looks up the saved entity id and Glance id, then hands both to the shared fetch-and-redraw
 * function.
 */
package com.yc.weatheralarm.widgets.livecam

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.yc.weatheralarm.util.SharePrefUtilKt

class DownloadInitialDataForLivecamWidgetWorker(val context: Context, val params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // A missing or non-Int "id" entry falls back to -1.
        val input = inputData.keyValueMap["id"] as? Int ?: -1

        val entityId = SharePrefUtilKt.getEntityIdForLivecamWidgetId(
            input)
        val appWidgetId = GlanceAppWidgetManager(context).getGlanceIdBy(input)
        fetchDataAndUpdateLivecamWidget(entityId, context, appWidgetId)

        return Result.success()
    }
}
