package com.yc.weatheralarm.model

import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem

import java.util.Date

import oj.b_2

data class FavoriteUpdateItem(
    @field:b_2("warn_level")
    val warnLevel: WarnLevel?,
    @field:b_2("warn_codes")
    val warnTypes: List<WarnType>,
    @field:b_2("chosen_dates")
    val chosen_dates: List<Date>,
    @field:b_2("tile_size")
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
