/*
 * Builds the navigation for water station links. The constructor parses station_id into
 * parsedPoiId, which isValid checks through DetailPageDTO. getObservable loads the station's data,
 * and the caller passes the resulting LocationItem back through buildTaskStack or
 * buildFinalDestinationIntent, where it is stored. The final intent carries the id, the detail
 * DTO, the add-to-favourites flag and the stored location item, if any.
 */
package com.yc.weatheralarm.navigation.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.app.TaskStackBuilder

import kotlinx.coroutines.rx3.rxSingle

import com.yc.weatheralarm.activities.DashboardActivity
import com.yc.weatheralarm.activities.compose.waterdetails.WaterDetailsActivityCompose
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.helper.DetailPageDTO
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.util.RxUtil

import timber.log.Timber

import io.reactivex.rxjava3.core.Observable

class WaterDeepLink(val ur: Uri) : DeepLink {

    /**
     * 0 stands for no station id and is kept when station_id is missing or unparsable.
     */
    private var parsedPoiId: Int = 0
    /**
     * Set only when a final intent is built, so getAnalyticsParams reports false before that.
     */
    private var isAddToFavourites: Boolean = false
    private val paramAdToFavorites = "add_to_favorites"
    private var locationItem: LocationItem? = null

    companion object {
        val PARAM_POI_ID = "station_id"
    }

    init {
        parseUri(ur)
    }

    private fun createTaskBuilder(): TaskStackBuilder {
        val context = InjectorUtils.getAppContext()
        val stackBuilder = TaskStackBuilder.create(context)
        val dashboardIntent = Intent(context, DashboardActivity::class.java)
        stackBuilder.addNextIntent(dashboardIntent)
        buildFinalDestinationIntent(null)?.let { stackBuilder.addNextIntent(it) }
        return stackBuilder
    }

    private fun parseUri(uri: Uri) {
        // A present but empty station_id makes toInt throw, which is logged, and the id stays 0.
        if (uri.queryParameterNames.contains(PARAM_POI_ID)) {
            try {
                val poiId = uri.getQueryParameter(PARAM_POI_ID)?.toInt()
                parsedPoiId = poiId ?: 0
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override fun buildFinalDestinationIntent(toBeDeliveredToPageBuilder: Any?): Intent? {
        if (toBeDeliveredToPageBuilder != null)
            locationItem = toBeDeliveredToPageBuilder as LocationItem

        // getBooleanQueryParameter gives the default false when the parameter is absent and false
        // for "false" or "0"; any other value gives true.
        isAddToFavourites = getUri().getBooleanQueryParameter(paramAdToFavorites, false)

        val waterDetailsIntent = Intent(InjectorUtils.getAppContext(), WaterDetailsActivityCompose::class.java)
        waterDetailsIntent.putExtra("bundle_should_navigate_page", true)
        waterDetailsIntent.putExtra("bundle_detail_page_dto", DetailPageDTO.buildForStationId(parsedPoiId))
        waterDetailsIntent.putExtra("water_station_id", parsedPoiId)
        waterDetailsIntent.putExtra("bundle_add_to_favorite", isAddToFavourites)
        waterDetailsIntent.putExtra("request_code", 25)
        // The location item is attached only if one was handed in by an earlier or current call.
        locationItem?.let { waterDetailsIntent.putExtra("bundle_location_item", it) }

        this.trackFirebaseAnalytics()
        return waterDetailsIntent
    }


    override fun buildTaskStack(): TaskStackBuilder? = createTaskBuilder()

    override fun buildTaskStack(toBeDeliveredToPageBuilder: Any?): TaskStackBuilder? {
        if (toBeDeliveredToPageBuilder != null)
            locationItem = toBeDeliveredToPageBuilder as LocationItem
        return createTaskBuilder()
    }

    /**
     * Validity is whatever the DTO built from parsedPoiId reports, including for the default 0.
     */
    override fun isValid(): Boolean {
        return DetailPageDTO.buildForStationId(parsedPoiId).isValid
    }

    override fun getUri(): Uri {
        return ur
    }

    override fun getPath() = "water"

    override fun getAnalyticsParams(): Bundle = Bundle().apply {
        putInt(PARAM_POI_ID, parsedPoiId)
        putBoolean(paramAdToFavorites, isAddToFavourites)
    }


    /**
     * rxSingle runs the suspending load in a coroutine and emits its result once; toObservable
     * turns that into a one-item Observable.
     */
    override fun getObservable(): Observable<LocationItem> = rxSingle {
        RxUtil.getWaterData(parsedPoiId)
    }.toObservable()
}
