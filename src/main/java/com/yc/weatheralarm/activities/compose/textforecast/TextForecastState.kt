/*
 * Holds the text forecast screen's state as an error with a message, a loading marker, or a
 * success with radar frames, map data, the outlook response and per-region favorite and collapse
 * maps. Success works out what the view shows from that response and those maps, region by region.
 */
package com.yc.weatheralarm.activities.compose.textforecast

import android.graphics.drawable.Drawable

import com.yc.weatheralarm.model.LevelsForecast
import com.yc.weatheralarm.model.MapFrame
import com.yc.weatheralarm.model.serviceobjects.TextForecastOutlookResponse
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem

import java.text.SimpleDateFormat
import java.util.Locale

import androidx.compose.ui.graphics.ImageBitmap

sealed class TextForecastState {

    data class Error(val message: String = "") : TextForecastState()

    object Loading : TextForecastState()

    data class Success(
        val precipitationFrames: List<Pair<MapFrame, ImageBitmap>> = emptyList(),
        val lightningFrames: List<Pair<MapFrame, ImageBitmap>> = emptyList(),
        val forecastMapData: LevelsForecast? = null,
        val textForecastOutlook: TextForecastOutlookResponse? = null,
        val regionFavorites: Map<TextForecastOutlookResponse.Region, WOFavoriteItem> = emptyMap(),
        val isRegionCollapsed: Map<TextForecastOutlookResponse.Region, Boolean> = emptyMap(),
        val currentStormDrawable: Drawable? = null,
        val currentFloodDrawable: Drawable? = null,
        val currentFireDrawable: Drawable? = null
    ) : TextForecastState() {
        /**
         * A region counts as a favorite only when the map holds a non-null item for it, so a
         * missing key gives false.
         */
        fun getFavoriteForRegion(region: TextForecastOutlookResponse.Region): Boolean =
            regionFavorites[region] != null

        val timestamp: String
            get() {
                val lastUpdateForOutlook = textForecastOutlook?.outlook?.lastUpdate
                val lastUpdateForRegionsForecast = textForecastOutlook?.forecast?.lastUpdate
                // The forecast's update time wins, and the outlook's time is used only when the
                // forecast or its time is absent.
                val lastUpdate = lastUpdateForRegionsForecast ?: lastUpdateForOutlook

                // With neither time present the result is an empty string; otherwise a new
                // formatter is built on each read, giving day.month.year hours:minutes.
                return lastUpdate?.let {
                    SimpleDateFormat(
                        "dd.MM.yyyy HH:mm",
                        Locale.getDefault()
                    ).format(it)
                } ?: ""
            }

        /**
         * Each of these getters yields null when the region lookup on the stored response returns
         * nothing.
         */
        fun getForecastText(region: TextForecastOutlookResponse.Region): String? =
            region.getForecastRegion(textForecastOutlook)?.getForecastText()

        fun getForecastTitle(region: TextForecastOutlookResponse.Region): String? =
            region.getForecastRegion(textForecastOutlook)?.getForecastTitle()

        fun getOutlookText(region: TextForecastOutlookResponse.Region): String? =
            region.geOutlookRegion(textForecastOutlook)?.getOutlookText()

        fun getOutlookTitle(region: TextForecastOutlookResponse.Region): String? =
            region.geOutlookRegion(textForecastOutlook)?.getOutlookTitle()
    }
}
