/*
 * Runs the precipitation variant of the radar map screen. It fills MapRadarActivityV2's hooks with
 * a precipitation fragment, a LegendInfoView legend, a title resource and a share text carrying
 * the precipitation dynamic link. The companion offers four launchers: one with alarm extras, one
 * from the details page that adds a flag, one for a result from an Activity, and a plain launch
 * from a Context.
 */
package com.yc.weatheralarm.activities.map

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.yc.weatheralarm.application.RemoteConfig
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.fragments.map.MapRadarFragment
import com.yc.weatheralarm.fragments.map.PrecipitationMapFragmentV2
import com.yc.weatheralarm.maps.legend.LegendInfoView
import com.yc.weatheralarm.maps.legend.MapLegendWidget
import com.yc.weatheralarm.model.IAlarm

class MapPrecipitationActivityV2 : MapRadarActivityV2() {

    override fun addFragment(): MapRadarFragment = PrecipitationMapFragmentV2()

    override fun getLegendView(): MapLegendWidget = LegendInfoView(this, null)

    override fun shareMap() {
        // The body formats the remote-config precipitation dynamic link into the string resource.
        val body = getString(CoreR.string.Share_Map_Precipitation_Body, RemoteConfig.mapPrecipitationDynamicLink)
        val title = getString(CoreR.string.Share_Map_Precipitation_Subject)
        shareDynamicLink("map_precipitation_share", title, body)
    }

    override fun getTitleResource(): Int = 2132017557

    companion object {

        /**
         * Puts the entity id, coordinates and alarm under the same keys the lightning screen uses.
         * Longitude comes before latitude in the parameters.
         */
        @JvmStatic
        fun start(
            ctx: Context,
            entityId: Int?,
            lng: Double?,
            lat: Double?,
            alarm: IAlarm?
        ) {
            val mapActivityIntent: Intent =
                Intent(ctx, MapPrecipitationActivityV2::class.java)
            mapActivityIntent.putExtra("entityID", entityId)
            mapActivityIntent.putExtra("latitude", lat)
            mapActivityIntent.putExtra("longitude", lng)
            mapActivityIntent.putExtra("alarm", alarm)
            ctx.startActivity(mapActivityIntent)
        }

        /**
         * Takes the same coordinates as the alarm variant but adds no alarm extra. Instead it
         * marks the launch with from_details_page set to true.
         */
        @JvmStatic
        fun start(
            ctx: Context,
            entityId: Int?,
            lng: Double?,
            lat: Double?
        ) {
            val mapActivityIntent: Intent =
                Intent(ctx, MapPrecipitationActivityV2::class.java)
            mapActivityIntent.putExtra("entityID", entityId)
            mapActivityIntent.putExtra("latitude", lat)
            mapActivityIntent.putExtra("longitude", lng)
            mapActivityIntent.putExtra("from_details_page", true)
            ctx.startActivity(mapActivityIntent)
        }

        /**
         * Starts for a result with request code 34. Kotlin chooses this over start(Context)
         * whenever the caller is statically typed as an Activity.
         */
        @JvmStatic
        fun start(ctx: Activity) {
            val mapActivityIntent: Intent = Intent(ctx, MapPrecipitationActivityV2::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .setFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
            ctx.startActivityForResult(mapActivityIntent, 34)
        }

        /**
         * A plain launch without a result, for contexts that are not Activities.
         */
        @JvmStatic
        fun start(ctx: Context) {
            val mapActivityIntent: Intent = Intent(ctx, MapPrecipitationActivityV2::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                .setFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME)
            ctx.startActivity(mapActivityIntent)
        }


    }


}
