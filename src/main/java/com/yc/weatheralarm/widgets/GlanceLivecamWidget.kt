/*
 * Renders a home-screen Glance widget that shows a downloaded livecam image together with entity
 * details. Widget data is stored as a JSON string in Glance's preferences state, and the livecam
 * URL is stored under its own key. On each composition the JSON is decoded, the image is fetched
 * on the IO dispatcher, and the widget is then switched to its working or error state. Refreshing
 * a widget goes through a unique WorkManager job for that widget id.
 */
package com.yc.weatheralarm.widgets

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalSize
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.layout.Box
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import com.yc.weatheralarm.activities.AppStartActivity
import com.yc.weatheralarm.model.EntityInfo
import com.yc.weatheralarm.model.helper.DetailPageDTO
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.widgets.livecam.GlanceLivecamWidgetData
import com.yc.weatheralarm.widgets.livecam.GlanceLivecamWidgetState
import com.yc.weatheralarm.widgets.livecam.GlanceSingleWidgetUpdateWorker
import com.yc.weatheralarm.widgets.livecam.setErrorState
import com.yc.weatheralarm.widgets.livecam.setWorkingState

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GlanceLivecamWidget : GlanceAppWidget() {
    /**
     * Key for the JSON-serialised GlanceLivecamWidgetData that is decoded in provideGlance.
     */
    val state = stringPreferencesKey("state")
    /**
     * Preference keys match by name, so the key rebuilt inside provideGlance reads this same
     * entry.
     */
    val livecamUrl = stringPreferencesKey("livecamUrl")
    val cornerRadius = 16.dp

    override var stateDefinition: GlanceStateDefinition<*> = PreferencesGlanceStateDefinition

    companion object {
        /**
         * Responsive mode renders the content once for each of these sizes, and LocalSize reports
         * which size is being drawn.
         */
        val ONE_CELL_HEIGHT = DpSize(100.dp, 60.dp)
        val TWO_CELL_HEIGHT = DpSize(100.dp, 120.dp)

        /**
         * 刷新小部件
         * @param id 需要刷新的小部件
         */
        fun refreshWidget(context: Context, id: Int) {
            val inputData = workDataOf(
                "widget_refresh_id" to id,
                "refresh_button_clicked" to true
            )
            val workRequest = OneTimeWorkRequestBuilder<GlanceSingleWidgetUpdateWorker>()
                .setInputData(inputData)
                .build()
            // The unique work name contains the widget id, and REPLACE drops any pending refresh
            // for that widget only, so repeated taps start a single fresh job.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(
                    "glance-widget-update-workerrefresh $id",
                    ExistingWorkPolicy.REPLACE,
                    workRequest
                )
        }
    }

    /**
     * If building or attaching the DTO throws, the exception is swallowed and the intent still
     * opens AppStartActivity, just without the detail-page extra.
     */
    private fun getDetailsPageIntentForGlance(context: Context, entityInfo: EntityInfo): Intent {
        val intent = Intent(context, AppStartActivity::class.java)
        try {
            val detailPageDTO = DetailPageDTO(entityInfo)
            intent.putExtra("bundle_detail_page_dto", detailPageDTO)  //携带信息
            // A different action on each call keeps intents for different entities from matching
            // under Intent.filterEquals, so a stale PendingIntent with old extras is not reused.
            intent.action = System.currentTimeMillis().toString()  //设置启动action
        } catch (e: Exception) {
        }
        return intent
    }

    override val sizeMode
        get() = SizeMode.Responsive(
            setOf(
                ONE_CELL_HEIGHT,
                TWO_CELL_HEIGHT
            )
        )

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            val livecamUrl = currentState<Preferences>()[stringPreferencesKey("livecamUrl")]
            // When no state has been saved, the empty string makes Gson return null, and the elvis
            // operator falls back to a default GlanceLivecamWidgetData.
            val stateString = currentState(key = state) ?: ""
            val localData = InjectorUtils
                .buildGson().fromJson(stateString, GlanceLivecamWidgetData::class.java)
                ?: GlanceLivecamWidgetData()

            // The bitmap is kept only in composition memory, not in the saved state, so a new
            // session downloads it again.
            var image by remember { mutableStateOf<Bitmap?>(null) }

            val detailsPageIntent = getDetailsPageIntentForGlance(context, localData.entityInfo)
            val detailsActionParameters = actionParametersOf()
            val detailsPageAction = actionStartActivity(detailsPageIntent, detailsActionParameters)
            val size = LocalSize.current

            // 下载图片
            LaunchedEffect(livecamUrl) {
                // The download is skipped when entityId is negative or the data is not in its
                // working state.
                if (localData.entityId >= 0 && localData.isInWorkingState) {
                    withContext(Dispatchers.IO) {
                        val result = try {
                            downloadImage(context, livecamUrl ?: "", localData.livecamAlignment)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            null
                        }
                        // A null result, whether returned or caused by an exception, switches the
                        // saved state to error; a bitmap switches it to working.
                        if (result != null) {
                            image = result
                            this@GlanceLivecamWidget.setWorkingState(context, id)
                        } else {
                            this@GlanceLivecamWidget.setErrorState(context, id)
                        }
                    }
                }
            }

            Box(modifier = GlanceModifier.cornerRadius(cornerRadius)) {
                // Any widget state without a branch here leaves the box empty.
                when (localData._widgetState) {
                    GlanceLivecamWidgetState.LOADING -> LoadingState(context)
                    GlanceLivecamWidgetState.WORKING -> {
                        WorkingState(context, cornerRadius, localData, size, image, detailsPageAction, id)
                    }
                    GlanceLivecamWidgetState.ERROR -> {
                        ErrorState(context,
                            cornerRadius, localData, detailsPageAction, size, {
                                refreshWidget(
                                    context,
                                    (id as? AppWidgetId)?.appWidgetId ?: -1
                                )
                            })
                    }
                    else -> {}
                }
            }
        }
    }
}
