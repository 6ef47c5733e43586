/*
 * Declares the callbacks the dashboard bottom sheet invokes to add a tile; only the map and
 * text-forecast callbacks take an argument.
 */
package com.yc.weatheralarm.fragments.dashboard.bottomsheet

import com.yc.weatheralarm.model.Tile
import com.yc.weatheralarm.model.serviceobjects.TextForecastOutlookResponse

interface IDashboardBottomSheet {
    fun addCLTile()
    fun addPATile()
    fun addMapToFavourites(mapType: Tile.Type)
    fun addEventTile()
    fun addTextForecastMap(region: TextForecastOutlookResponse.Region)
    fun addWaterTile()
    fun addPoiTile()
}
