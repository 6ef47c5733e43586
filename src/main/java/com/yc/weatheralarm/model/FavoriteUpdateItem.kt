/*
 * A Gson-serialized update for a favorite holding its warn level, warn codes, chosen dates and
 * tile size, which can be built from a WOFavoriteItem. The subscription level is used as an index
 * into WarnLevel.values(), so it must be below the number of constants. Missing weather types give
 * an empty list.
 */
package com.yc.weatheralarm.model

import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem

import java.util.Date

import com.google.gson.annotations.SerializedName

/**
 * Gson writes each field under its snake_case name, for example warnTypes as "warn_codes".
 */
data class FavoriteUpdateItem(
    @field:SerializedName("warn_level")
    val warnLevel: WarnLevel?,
    @field:SerializedName("warn_codes")
    val warnTypes: List<WarnType>,
    @field:SerializedName("chosen_dates")
    val chosen_dates: List<Date>,
    @field:SerializedName("tile_size")
    val tileSize: Int,
) {
    // Without a subscription the warn level at index 2 is used.
    constructor(item: WOFavoriteItem) : this(
        WarnLevel.values()[item.wOSubscription?.level ?: 2],
        item.wOSubscription?.weatherTypes?.transformWeatherTypeToList() ?: emptyList(),
        item.chosenDates,
        item.tileSize
    )
}
