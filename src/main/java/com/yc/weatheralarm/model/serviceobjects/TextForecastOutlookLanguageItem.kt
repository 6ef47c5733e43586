/*
 * Carries one language's title and text for a region; both default to empty strings.
 */
package com.yc.weatheralarm.model.serviceobjects

import com.google.gson.annotations.SerializedName

data class TextForecastOutlookLanguageItem(
        @field:SerializedName("title")
        val title: String = "",
        @field:SerializedName("text")
        val text: String = ""
)
