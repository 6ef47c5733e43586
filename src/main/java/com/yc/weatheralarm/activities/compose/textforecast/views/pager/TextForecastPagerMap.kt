/*
 * Draws one forecast tab's map inside a centred square sized to the shorter screen side.
 * TextForecastPagerMap builds the padded, full-width frame and passes the tab, the success state
 * and the selection flag to getMapForTabType, which picks the map composable for that tab. Each
 * map receives a lambda that starts the matching map activity with the composition's context.
 */
package com.yc.weatheralarm.activities.compose.textforecast.views.pager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.yc.weatheralarm.activities.compose.textforecast.TextForecastState
import com.yc.weatheralarm.activities.compose.textforecast.views.TabType
import com.yc.weatheralarm.activities.compose.textforecast.views.maps.DefaultImageMap
import com.yc.weatheralarm.activities.compose.textforecast.views.maps.ForecastMap
import com.yc.weatheralarm.activities.compose.textforecast.views.maps.LightningMap
import com.yc.weatheralarm.activities.compose.textforecast.views.maps.PrecipitationMap
import com.yc.weatheralarm.activities.map.FloodMapActivityV3
import com.yc.weatheralarm.activities.map.MapFireActivity
import com.yc.weatheralarm.activities.map.MapForecastActivity
import com.yc.weatheralarm.activities.map.MapLightningActivityV2
import com.yc.weatheralarm.activities.map.MapPrecipitationActivityV2
import com.yc.weatheralarm.activities.map.MapStormActivity
import com.yc.weatheralarm.core.R

@Composable
fun TextForecastPagerMap(
    type: TabType, state: TextForecastState.Success, isSelected: Boolean
) {
    // Gives the screen size in dp. For example, 411 wide by 891 tall gives a 411dp square below.
    val configuration = LocalConfiguration.current
    Box(
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 16.dp)
            .background(
                colorResource(R.color.backgroundPrimary),
                RectangleShape
            ), contentAlignment = Alignment.Center
    ) {
        // Square map area sized to the shorter screen side
        Box(
            modifier = Modifier.size(minOf(configuration.screenWidthDp, configuration.screenHeightDp).dp)
                .aspectRatio(1f)
                .background(
                    colorResource(R.color.backgroundPrimary),
                    RectangleShape
                ), contentAlignment = Alignment.Center
        ) {
            // Every tab is drawn in the same frame and background. A new TabType entry needs its
            // own branch in getMapForTabType to get a map.
            type.getMapForTabType(state, isSelected)
        }
    }
}

/**
 * Written as an extension on the tab so each page resolves its own map. The context is read once
 * here and captured by every launch lambda below.
 */
@Composable
fun TabType.getMapForTabType(state: TextForecastState.Success, isSelected: Boolean) {
    val context = LocalContext.current
    when (this) {
        TabType.FORECAST -> ForecastMap(
            state, {
                MapForecastActivity.start(context)
            })

        // Precipitation and lightning are the only maps told whether their page is the current
        // one. The other tabs never receive the flag.
        TabType.PRECIPITATION -> PrecipitationMap(
            state,
            isSelected,
            { MapPrecipitationActivityV2.start(context) })

        TabType.LIGHTING -> LightningMap(state,
            isSelected,
            { MapLightningActivityV2.start(context) })

        // Storm, flood and fire share DefaultImageMap. They differ only in which drawable they
        // take from the state and which activity their lambda opens.
        TabType.STORM -> DefaultImageMap(
            state.currentStormDrawable,
            { MapStormActivity.start(context) })

        TabType.FLOOD -> DefaultImageMap(
            state.currentFloodDrawable,
            { FloodMapActivityV3.start(context) })

        TabType.FIRE -> DefaultImageMap(
            state.currentFireDrawable,
            { MapFireActivity.start(context) })
    }
}
