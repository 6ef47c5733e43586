package com.yc.weatheralarm.model.serviceobjects

import json.JsonFieldName

/**
 * Both fields default to an empty string, so a missing title or text yields "" rather than null.
 */
data class TextForecastOutlookLanguageItem(
        @field:JsonFieldName("title")
        val title: String = "",
        @field:JsonFieldName("text")
        val text: String = ""
)
