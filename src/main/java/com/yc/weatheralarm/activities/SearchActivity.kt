/*
 * Handles a chosen search result by opening the matching detail or map screen, and sets an OK
 * result when the user leaves with Back. onItemSelected tracks the item and then dispatches on its
 * entity type: map entities open a map activity at once, and points of interest, water stations
 * and events go to the prefetch helpers. Both setResultAndFinish overloads turn their input into a
 * LocationItem and pass it to startDetailScreen. That method runs inside lifecycleScope and keeps
 * its Job in a field, so rapid repeated selections open only one screen.
 */
package com.yc.weatheralarm.activities

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.lifecycleScope

import com.yc.weatheralarm.activities.compose.event.EventDetailActivityCompose
import com.yc.weatheralarm.activities.compose.waterdetails.WaterDetailsActivityCompose
import com.yc.weatheralarm.activities.map.FloodMapActivityV3
import com.yc.weatheralarm.activities.map.LiveCamMapActivity
import com.yc.weatheralarm.activities.map.MapFireActivity
import com.yc.weatheralarm.activities.map.MapForecastActivity
import com.yc.weatheralarm.activities.map.MapLightningActivityV2
import com.yc.weatheralarm.activities.map.MapPrecipitationActivityV2
import com.yc.weatheralarm.activities.map.MapRegionActivity
import com.yc.weatheralarm.activities.map.WaterStationsMapActivity
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.LocationItem
import com.yc.weatheralarm.model.MapType
import com.yc.weatheralarm.model.helper.SearchResult

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class SearchActivity : LocationSearchActivity() {

    /**
     * Job of the most recent detail-screen launch; startDetailScreen reads it to reject new
     * launches while it is still active.
     */
    private var startDetailScreenJob: Job? = null

    override fun onBackPressed() {
        // The result is set before calling super, so the caller gets RESULT_OK even when the user
        // leaves by pressing Back.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    override fun onItemSelected(item: SearchResult) {
        trackEventAnalytics(item)
        navigateToDetailScreen(item)
    }

    private fun navigateToDetailScreen(item: SearchResult){
        // Entity types not listed here fall to the empty else branch, so selecting them opens
        // nothing.
        when(item.entityInfo.entityType){
            EntityTypes.PointOfInterest -> prefetchPoiData(item)
            EntityTypes.WaterMeasurementStation -> prefetchWeatherMeasurementsData(item)
            EntityTypes.Event -> prefetchEventData(item)
            EntityTypes.Map -> startMapScreen(item.entityInfo.entityId)
            else -> {}
        }
    }

    override fun setResultAndFinish(item: LocationItem) {
        startDetailScreen(item)
    }

    override fun setResultAndFinish(item: SearchResult) {
        startDetailScreen(LocationItem(item))
    }

    private fun startDetailScreen(locationItem: LocationItem) {
        // Ignore repeated selections while a detail screen is still being opened
        if (startDetailScreenJob?.isActive == true) {
            return
        }
        // Each branch that opens a screen then waits 3000 ms, which keeps the job active. A second
        // tap 1 s after the first sees an active job and returns early. If an item is not an Event
        // and is neither a valid tile nor a favorite opened from search, no screen opens and the
        // job ends at once.
        startDetailScreenJob = lifecycleScope.launch {
            if (locationItem.type == EntityTypes.Event) {
                EventDetailActivityCompose.startActivityForResult(this@SearchActivity, locationItem)
                delay(3000)
            } else
            if (locationItem.isValidTile || locationItem.isFavoriteOpenFromSearch) {
                if (locationItem.type == EntityTypes.Event) {
                    EventDetailActivityCompose.startActivityForResult(this@SearchActivity, locationItem)
                } else if (locationItem.type == EntityTypes.WaterMeasurementStation){
                    WaterDetailsActivityCompose.startActivityForResult(this@SearchActivity, locationItem.entityId)
                }
                else{
                    DetailActivity.startActivityForResult(this@SearchActivity, locationItem)
                }
                delay(3000)
            }
        }
    }

    private fun startMapScreen(entityId: Int) {
        // Map types without a case below reach the empty else branch, so no map opens.
        val mapType = MapType.resolveFromEntityId(entityId)
        when (mapType) {
            MapType.PRECIPITATION -> MapPrecipitationActivityV2.start(this)
            MapType.LIGHTNING -> MapLightningActivityV2.start(this)
            MapType.REGIONS -> MapRegionActivity.start(this)
            MapType.FIRE -> MapFireActivity.start(this)
            MapType.FORECAST -> MapForecastActivity.start(this)
            MapType.FLOOD -> FloodMapActivityV3.start(this)
            MapType.LIVECAM -> LiveCamMapActivity.start(this)
            MapType.WATER -> WaterStationsMapActivity.start(this)
            else -> {}
        }
    }

    companion object Factory {

        /**
         * Start activity for result
         * @param [ctx] context of calling activity
         */
        @JvmStatic
        fun startForResultAsSearch(ctx: Activity) {
            val intent = Intent(ctx, SearchActivity::class.java)
            // Both starters set this flag and use request code 11, so the caller gets the same
            // request code from either flow.
            intent.putExtra("bundle_search_flow", true)
            ctx.startActivityForResult(intent, 11)
        }

        /**
         * Start activity for result in the long click search flow
         * @param [ctx] calling activity
         */
        @JvmStatic
        fun startForResultLongClickAsSearch(ctx: Activity) {
            val intent = Intent(ctx, SearchActivity::class.java)
            intent.putExtra("bundle_search_flow", true)
            // The long-click flow adds this second flag on top of the normal search flag.
            intent.putExtra("bundle_long_click_search_flow", true)
            ctx.startActivityForResult(intent, 11)
        }
    }
}
