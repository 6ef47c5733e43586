/*
 * Wraps the top-level forecast and outlook sections and lets a Region value pick its language
 * structure from either one. Callers pass the whole response to a Region method, then ask the
 * returned structure for the localized title or text.
 */
package com.yc.weatheralarm.model.serviceobjects

import com.google.gson.annotations.SerializedName

data class TextForecastOutlookResponse(
        @field:SerializedName("forecast")
        val forecast: TextForecastOutlook? = null,
        @field:SerializedName("outlook")
        val outlook: TextForecastOutlook? = null
) {

    enum class Region {
        NORTH, WEST, SOUTH;

        /**
         * A null response, a null section or a missing region all collapse to null through the
         * safe-call chain.
         */
        fun getForecastRegion(textForecastOutlook: TextForecastOutlookResponse?): TextForecastOutlookLanguageStructure? =
                when (this) {
                    Region.NORTH -> textForecastOutlook?.forecast?.north
                    Region.WEST -> textForecastOutlook?.forecast?.west
                    Region.SOUTH -> textForecastOutlook?.forecast?.south
                }

        fun geOutlookRegion(textForecastOutlook: TextForecastOutlookResponse?): TextForecastOutlookLanguageStructure? =
                when (this) {
                    Region.NORTH -> textForecastOutlook?.outlook?.north
                    Region.WEST -> textForecastOutlook?.outlook?.west
                    Region.SOUTH -> textForecastOutlook?.outlook?.south
                }

    }

}
