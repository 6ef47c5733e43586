/*
 * Keeps home-screen forecast widgets drawn and refreshed. Platform broadcasts and the custom
 * intent actions all lead into the private onUpdate, which reads the stored WidgetConfig, redraws
 * each configured widget without data, and then splits the widgets into two groups: those fixed to
 * an entity and those that follow the current location, which is resolved to a point of interest.
 * Each group builds an Rx chain that loads widget weather data, attaches meteo and flood alarms by
 * entity id, and passes the list to updateWidgetData, which picks each widget's item. The two
 * Disposable fields hold the running chain of each group. onEnabled and onDisabled schedule and
 * cancel the periodic WidgetUpdateWorker.
 */
package com.yc.weatheralarm.widgets.provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import app.ui.StringUtils
import com.yc.weatheralarm.util.CollectionUtils
import com.yc.weatheralarm.activities.ErrorLoggingMapFunction
import com.yc.weatheralarm.activities.map.TimingUtils
import com.yc.weatheralarm.helpers.ConnectivityHelper
import com.yc.weatheralarm.model.EntityInfo
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.LabelsHolder
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.WidgetConfig
import com.yc.weatheralarm.model.WidgetDataItem
import com.yc.weatheralarm.model.WidgetMetaData
import com.yc.weatheralarm.model.getAlarmsForPoiAndCastToAlarms
import com.yc.weatheralarm.model.getAlarmsForPoiAndCastToFloodAlarms
import com.yc.weatheralarm.usecases.alarms.GetAllAlarmsUseCase
import com.yc.weatheralarm.usecases.pois.GetPoiForLocationUseCase
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.widgets.ForecastWidget
import com.yc.weatheralarm.widgets.WidgetHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit

open class WidgetProvider : AppWidgetProvider() {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Subscription of the fixed-entity fetch; updateWidgetForecastData disposes it before starting
     * a new one, so on this instance only the latest fetch can redraw widgets.
     */
    var updateWidgetDataDisposable: Disposable? = null
    /**
     * Subscription of the current-location chain, disposed and replaced in the same way by
     * updateCurrentLocationWidget.
     */
    var updateCurrentLocationWidgetDisposable: Disposable? = null

    companion object {
        /**
         * Builds a point-of-interest EntityInfo with the POI's four labels. If the entityId is
         * nonzero, it is saved as the last known current-location entity under its title and
         * returned. If the id is 0, no POI was found, so the previously saved entity is returned
         * instead.
         */
        fun buildPoiEntityInfo(poiInfo: PoiInfo): EntityInfo {
            val lastKnownCLEntityInfo = EntityInfo(
                EntityTypes.PointOfInterest,
                poiInfo.entityId,
                LabelsHolder(poiInfo.de, poiInfo.fr, poiInfo.it, poiInfo.en)
            )
            return if (lastKnownCLEntityInfo.entityId != 0) {
                WidgetHelper.updateCLWidgetMetaData(
                    lastKnownCLEntityInfo,
                    lastKnownCLEntityInfo.labelsHolder.title
                )
                lastKnownCLEntityInfo
            } else {
                WidgetHelper.getLastKnownCLEntityInfo()
            }
        }

        /**
         * Queries the POI for the location's latitude and longitude and maps the resulting
         * resource to PoiInfo.
         */
        private fun fetchPoiForLocation(currentLocation: Location): ObservableSource<PoiInfo> {
            return GetPoiForLocationUseCase.Observables
                .getAsObservable(currentLocation.latitude, currentLocation.longitude)
                .map(ResourceToPoiInfoMapper())
        }

        /**
         * Returns the first point-of-interest item whose entityId matches the widget's stored
         * entity. For example, a widget for entity 42 given items for 17 and 42 gets the 42 item.
         * A null list or no match yields a new default WidgetDataItem.
         */
        @JvmStatic
        fun filterForecastItem(
            responseItems: List<WidgetDataItem>?,
            metaData: WidgetMetaData
        ): WidgetDataItem {
            if (responseItems == null) {
                return WidgetDataItem()
            }
            for (i in responseItems) {
                if (i.entityInfo.entityType.isPointOfInterest() && i.entityInfo.entityId == metaData.entityInfo.entityId) {
                    return i
                }
            }
            return WidgetDataItem()
        }

        /**
         * Called from doOnComplete, so it logs whenever the location observable completes, whether
         * or not it emitted a location.
         */
        fun logLocationFallback() {
            Timber.d("Unable to determine current location, using old one...")
        }

        /**
         * For each alarms emission, sets meteoAlarms and floodAlarms on every item from the alarms
         * of that item's entity id. It changes the given items in place and emits that same list.
         */
        fun attachAlarmsToWidgetData(widgetDataItems: List<WidgetDataItem>): ObservableSource<List<WidgetDataItem>> {
            return GetAllAlarmsUseCase.Observables.getAsObservable()
                .flatMap { alarms ->
                    for (i in widgetDataItems.indices) {
                        widgetDataItems[i].meteoAlarms = alarms.getAlarmsForPoiAndCastToAlarms(widgetDataItems[i].entityInfo.entityId)
                        widgetDataItems[i].floodAlarms = alarms.getAlarmsForPoiAndCastToFloodAlarms(widgetDataItems[i].entityInfo.entityId)
                    }
                    Observable.just(widgetDataItems)
                }
        }
    }

    /**
     * Reads the minimum width from the widget's stored options rather than newOptions. It converts
     * the width to a cell count and saves the matching type before redrawing, because onUpdate
     * reloads the config.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        Timber.d("onAppWidgetOptionsChanged appWidgetId=%s, %s", appWidgetId, toString())

        val widgetType = appWidgetManager.getAppWidgetOptions(appWidgetId).getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH).let {
            WidgetHelper.getCellsForSize(it)
        }
        updateWidgetTypeAndSaveConfig(appWidgetId, widgetType)
        onUpdate(context, appWidgetManager, intArrayOf(appWidgetId))
    }

    /**
     * Removes all deleted ids first and then stores the config once.
     */
    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        Timber.d("onDeleted %s %s", InjectorUtils.buildGson().toJson(appWidgetIds), toString())
        WidgetConfig.loadWidgetConfig().let {
            for (id in appWidgetIds) {
                it.remove(id)
            }
            WidgetConfig.storeWidgetConfig(it)
        }
    }

    /**
     * Runs when the last widget instance is removed, so the periodic refresh stops.
     */
    override fun onDisabled(context: Context) {
        WorkManager.getInstance(context).cancelUniqueWork(WIDGET_WORKER_NAME)
        super.onDisabled(context)
    }

    /**
     * The unique name with the UPDATE policy means a schedule that already exists takes the new
     * interval instead of a second worker being added.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        val delta = WidgetUpdateWorker.getWidgetUpdateTime(context)
        // WorkManager raises intervals below its 15 minute minimum on its own
        PeriodicWorkRequest.Builder(WidgetUpdateWorker::class.java, delta.toLong(), TimeUnit.MILLISECONDS)
            .build()
            .let {
                WorkManager.getInstance(context).enqueueUniquePeriodicWork(WIDGET_WORKER_NAME, ExistingPeriodicWorkPolicy.UPDATE, it)
            }
    }

    /**
     * super dispatches the standard widget broadcasts first; the custom actions are handled
     * afterwards.
     */
    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("onReceive: %s %s", intent.action, toString())
        super.onReceive(context, intent)
        handleCustomActions(context, intent)
    }

    /**
     * Updates requested by the platform never force a fetch.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        onUpdate(context, appWidgetIds, false)
    }

    /**
     * All five actions carry their target ids in EXTRA_APPWIDGET_IDS. A missing or empty array
     * does nothing. The force flag defaults to false when the extra is absent.
     */
    private fun handleCustomActions(context: Context, intent: Intent?) {
        if (intent == null || StringUtils.isBlankOrNull(intent.action)) {
            return
        }
        when (intent.action) {
            "action_widget_data_change_event",
            "action_single_day_widget_data_change_event",
            "action_extended_day_widget_data_change_event",
            "action_week_widget_data_change_event",
            "action_widget_update_forced" -> {
                intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS)?.let {
                    if (it.isNotEmpty()) {
                        onUpdate(context, it, intent.getBooleanExtra("bundle_widget_update_forced", false))
                    }
                }
            }
        }
    }

    /**
     * Widgets with no config or a null type are skipped. Each remaining widget first gets a
     * no-data redraw. Current-location widgets and entity widgets are then collected separately,
     * and in one call both fetches can start.
     */
    private fun onUpdate(context: Context, appWidgetIds: IntArray, forceFetch: Boolean) {
        Timber.d(
            "onUpdate widgetIds %s, forceFetch: %s, %s",
            InjectorUtils.buildGson().toJson(appWidgetIds),
            forceFetch,
            toString()
        )
        val updateZips = ArrayList<EntityInfo>()
        val config = WidgetConfig.loadWidgetConfig()
        var hasCurrentLocationWidget = false
        val clWidgetsIds = ArrayList<Int>()
        val widgetIds = ArrayList<Int>()

        for (appWidgetId in appWidgetIds) {
            config[appWidgetId]?.also {
                if (it.type != null) {
                    updateWidgetState(context, appWidgetId)
                    if (it.isCurrentLocation) {
                        hasCurrentLocationWidget = true
                        clWidgetsIds.add(appWidgetId)
                    } else if (it.entityInfo != null) {
                        updateZips.add(it.entityInfo)
                        widgetIds.add(appWidgetId)
                    }
                }
            }
        }
        if (updateZips.isNotEmpty()) {
            updateWidgetForecastData(context, updateZips, CollectionUtils.toIntArray(widgetIds), forceFetch)
        }
        if (hasCurrentLocationWidget) {
            updateCurrentLocationWidget(context, CollectionUtils.toIntArray(clWidgetsIds), forceFetch)
        }
    }

    /**
     * Does the no-data redraw, then replaces any running location chain. Each emitted location
     * becomes a POI entity. If the observable completes without emitting, defaultIfEmpty supplies
     * the last known entity; that value is read when the chain is built, not when it completes.
     */
    private fun updateCurrentLocationWidget(context: Context, appWidgetIds: IntArray, forceFetch: Boolean) {
        val tag = toString()
        val currentTimeMillis = System.currentTimeMillis()
        Timber.d("onUpdate CL: %s", toString())
        updateWidgetData(context, null, appWidgetIds)
        updateCurrentLocationWidgetDisposable?.dispose()
        // observeOn with delayError set to true delivers any error only after the items already
        // queued.
        updateCurrentLocationWidgetDisposable = InjectorUtils.getLocationProvider().locationObservable
            .run { subscribeOn(Schedulers.io()) }
            .run { observeOn(Schedulers.io(), true) }
            .run { flatMap { fetchPoiForLocation(it) } }
            .map { buildPoiEntityInfo(it) }
            .doOnComplete { logLocationFallback() }
            .defaultIfEmpty(WidgetHelper.getLastKnownCLEntityInfo())
            .flatMap { createWidgetDataUpdateObservable(listOf(it), forceFetch) }
            .subscribe({
                val msg = "Widget data fetched in %dms from %s"
                val arrayOfObjects = arrayOf(TimingUtils.elapsedSince(currentTimeMillis), tag)
                Timber.d(msg, *arrayOfObjects)
                // Redraws only when at least one item is valid; otherwise the widgets keep
                // whatever the earlier no-data pass drew. Errors go to ErrorLoggingMapFunction.
                if (it.isNotEmpty() && it.any { it.isValid() }) {
                    updateWidgetData(context, it, appWidgetIds)
                }
            }, ErrorLoggingMapFunction(), {
                Timber.d("Widget location fetch completed %s!", tag)
            })
    }

    /**
     * Loads the config once and handles each id that has metadata. A null or empty response leaves
     * filteredItem null. This is the case for updateWidgetState: online, that call skips the
     * widget, and only offline does it draw the widget without data.
     */
    private fun updateWidgetData(context: Context, responseItems: List<WidgetDataItem>?, appWidgetIds: IntArray) {
        val config = WidgetConfig.loadWidgetConfig()
        val widgetManager = AppWidgetManager.getInstance(context)
        for (appWidgetId in appWidgetIds) {
            val metaData: WidgetMetaData? = config[appWidgetId]
            if (metaData != null) {
                val filteredItem: WidgetDataItem? = if (CollectionUtils.isEmpty(responseItems)) null else filterForecastItem(responseItems, metaData)
                // While online, a widget lacking forecast days is skipped without redrawing it,
                // and later widgets are still drawn; offline, the widget is drawn even with no
                // data.
                if (ConnectivityHelper.isConnected() && (filteredItem == null || filteredItem.weatherData.dayForecasts.isEmpty())) {
                    continue
                }
                widgetManager.updateAppWidget(appWidgetId, ForecastWidget.makeWidget(context, filteredItem, metaData))
            }
        }
    }

    /**
     * Same flow as the location path, but fetches all fixed entities in one request, and errors go
     * to WidgetErrorLogConsumer.
     */
    private fun updateWidgetForecastData(context: Context, updateZips: List<EntityInfo>, appWidgetIds: IntArray, forceFetch: Boolean) {
        val tag = toString()
        val currentTimeMillis = System.currentTimeMillis()
        Timber.d("onUpdate zipIds: %s, forceFetch=%s, from %s", updateZips, forceFetch, tag)
        updateWidgetDataDisposable?.dispose()
        updateWidgetDataDisposable = createWidgetDataUpdateObservable(updateZips, forceFetch)
            .subscribe({
                val msg = "Widget data fetched in %dms from %s"
                val arrayOfObjects = arrayOf(TimingUtils.elapsedSince(currentTimeMillis), tag)
                Timber.d(msg, *arrayOfObjects)
                if (it.isNotEmpty() && it.any { it.isValid() }) {
                    updateWidgetData(context, it, appWidgetIds)
                }
            }, WidgetErrorLogConsumer(), {
                Timber.d("Widget data fetch completed %s!", tag)
            })
    }

    /**
     * One repository request covers every entity, and alarms are then attached to the returned
     * items.
     */
    private fun createWidgetDataUpdateObservable(updateZips: List<EntityInfo>, forceFetch: Boolean): Observable<List<WidgetDataItem>> {
        return InjectorUtils.getWeatherDataRepository()
            .getWidgetWeatherData(updateZips)
            .flatMap { attachAlarmsToWidgetData(it) }
    }

    /**
     * Redraws one widget with no data; whether it is drawn depends on connectivity, as
     * updateWidgetData shows.
     */
    private fun updateWidgetState(context: Context, appWidgetId: Int) {
        updateWidgetData(context, null, intArrayOf(appWidgetId))
    }

    /**
     * Maps cells to a type: 1 gives SINGLE_DAY, 2 gives SINGLE_DAY_EXTENDED, and any other count,
     * for example 0 or 4, gives WEEK_NORMAL. Ids missing from the config are left unchanged.
     */
    private fun updateWidgetTypeAndSaveConfig(appWidgetId: Int, widgetSize: Int) {
        WidgetConfig.loadWidgetConfig().let {
            val updatedObject = it[appWidgetId]
            if (updatedObject != null) {
                updatedObject.type = when (widgetSize) {
                    1 -> WidgetMetaData.WidgetType.SINGLE_DAY
                    2 -> WidgetMetaData.WidgetType.SINGLE_DAY_EXTENDED
                    else -> WidgetMetaData.WidgetType.WEEK_NORMAL
                }
                it.update(appWidgetId, updatedObject)
            }
        }
    }
}
