/*
 * Maps a forecast region to its map image, once as a Compose painter and once as a platform
 * drawable, and the two mappings must name the same drawables; the JVM name fixes the class Java
 * callers use.
 */
@file:JvmName("TextForecastTileKt")

package com.yc.weatheralarm.model

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.yc.weatheralarm.R
import com.yc.weatheralarm.model.serviceobjects.TextForecastOutlookResponse
import com.yc.weatheralarm.model.serviceobjects.TextForecastOutlookResponse.Region

/**
 * Must be called from a composable, since painterResource reads resources through the composition.
 */
@Composable
fun getImageForRegion(region: TextForecastOutlookResponse.Region): Painter {
    return when (region) {
        Region.NORTH -> painterResource(R.drawable.forecast_map_north)
        Region.WEST -> painterResource(R.drawable.forecast_map_west)
        Region.SOUTH -> painterResource(R.drawable.forecast_map_south)
    }
}

/**
 * Returns a nullable Drawable because Context.getDrawable is nullable; works outside Compose.
 */
fun getImageForRegion(context: Context, region: TextForecastOutlookResponse.Region): Drawable? {
    return when (region) {
        Region.NORTH -> context.getDrawable(R.drawable.forecast_map_north)
        Region.WEST -> context.getDrawable(R.drawable.forecast_map_west)
        Region.SOUTH -> context.getDrawable(R.drawable.forecast_map_south)
    }
}
