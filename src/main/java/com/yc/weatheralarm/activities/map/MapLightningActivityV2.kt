/*
 * Runs the lightning variant of the radar map screen. It fills MapRadarActivityV2's hooks with a
 * lightning fragment, a flash legend, its own title resource and a share text built from the
 * lightning dynamic link. The companion starts the screen either bare or with entity, coordinate
 * and alarm extras.
 */
package com.yc.weatheralarm.activities.map

import android.content.Context
import android.content.Intent
import com.yc.weatheralarm.application.RemoteConfig
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.fragments.map.LightningMapFragmentV2
import com.yc.weatheralarm.fragments.map.MapRadarFragment
import com.yc.weatheralarm.maps.legend.FlashRadarLegendWidget
import com.yc.weatheralarm.maps.legend.MapLegendWidget
import com.yc.weatheralarm.model.IAlarm

class MapLightningActivityV2 : MapRadarActivityV2() {

    override fun addFragment(): MapRadarFragment = LightningMapFragmentV2()

    override fun getLegendView(): MapLegendWidget = FlashRadarLegendWidget(this, null)

    override fun shareMap() {
        // The body formats the remote-config lightning dynamic link into the string resource.
        val body = getString(CoreR.string.Share_Map_Lightning_Body, RemoteConfig.mapLightingDynamicLink)
        val title = getString(CoreR.string.Share_Map_Lightning_Subject)
        shareDynamicLink("map_lightning_share", title, body)
    }

    override fun getTitleResource(): Int = 2132017541

    companion object {

        @JvmStatic
        fun start(ctx: Context) {
            val mapActivityIntent: Intent =
                Intent(ctx, MapLightningActivityV2::class.java)
            ctx.startActivity(mapActivityIntent)
        }

        /**
         * Each argument is put under its own extra key. Longitude is the second parameter and
         * latitude the third, while the extras are written latitude first, so callers must mind
         * the parameter order.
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
                Intent(ctx, MapLightningActivityV2::class.java)
            mapActivityIntent.putExtra("entityID", entityId)
            mapActivityIntent.putExtra("latitude", lat)
            mapActivityIntent.putExtra("longitude", lng)
            mapActivityIntent.putExtra("alarm", alarm)
            ctx.startActivity(mapActivityIntent)
        }

    }


}
