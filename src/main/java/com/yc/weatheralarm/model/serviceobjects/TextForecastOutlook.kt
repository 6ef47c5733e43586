/*
 * Holds one forecast or outlook section as mapped from JSON by Gson: an update time plus an
 * optional language block per region.
 */
package com.yc.weatheralarm.model.serviceobjects

import java.util.Date

import com.google.gson.annotations.SerializedName

/**
 * Any region absent from the input stays null, so callers must check each one.
 */
data class TextForecastOutlook(
        @field:SerializedName("last_update")
        val lastUpdate: Date,
        @field:SerializedName("north")
        val north: TextForecastOutlookLanguageStructure? = null,
        @field:SerializedName("west")
        val west: TextForecastOutlookLanguageStructure? = null,
        @field:SerializedName("south")
        val south: TextForecastOutlookLanguageStructure? = null
)
