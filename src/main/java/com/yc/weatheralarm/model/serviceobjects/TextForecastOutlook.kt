package com.yc.weatheralarm.model.serviceobjects

import java.util.Date

import json.JsonFieldName

/**
 * Only lastUpdate is required; each region is nullable and defaults to null, so a region absent
 * from the response leaves that field null.
 */
data class TextForecastOutlook(
        @field:JsonFieldName("last_update")
        val lastUpdate: Date,
        @field:JsonFieldName("north")
        val north: TextForecastOutlookLanguageStructure? = null,
        @field:JsonFieldName("west")
        val west: TextForecastOutlookLanguageStructure? = null,
        @field:JsonFieldName("south")
        val south: TextForecastOutlookLanguageStructure? = null
)
