/*
 * Picks the title or text of one region's forecast or outlook in the language returned by
 * InjectorUtils.getLanguageCode(). Each getter reads the language again on every call, so its
 * result follows the current setting. English has no slot here and yields null, as does a missing
 * language block.
 */
package com.yc.weatheralarm.model.serviceobjects

import com.yc.weatheralarm.model.LanguageCode
import com.yc.weatheralarm.util.InjectorUtils

import com.google.gson.annotations.SerializedName

data class TextForecastOutlookLanguageStructure(
        @field:SerializedName("de")
        val de: TextForecastOutlookLanguageItem? = null,
        @field:SerializedName("fr")
        val fr: TextForecastOutlookLanguageItem? = null,
        @field:SerializedName("it")
        val it: TextForecastOutlookLanguageItem? = null
) {

    /**
     * The forecast and outlook getters read the same fields, so whether the text is a forecast or
     * an outlook depends only on which structure the getter is called on.
     */
    fun getForecastTitle(): String? = when (InjectorUtils.getLanguageCode()) {
        LanguageCode.EN -> null
        LanguageCode.DE -> this.de?.title
        LanguageCode.IT -> this.it?.title
        LanguageCode.FR -> this.fr?.title
    }

    fun getForecastText(): String? = when (InjectorUtils.getLanguageCode()) {
        LanguageCode.EN -> null
        LanguageCode.DE -> this.de?.text
        LanguageCode.IT -> this.it?.text
        LanguageCode.FR -> this.fr?.text
    }

    fun getOutlookTitle(): String? = when (InjectorUtils.getLanguageCode()) {
        LanguageCode.EN -> null
        LanguageCode.DE -> this.de?.title
        LanguageCode.IT -> this.it?.title
        LanguageCode.FR -> this.fr?.title
    }

    fun getOutlookText(): String? = when (InjectorUtils.getLanguageCode()) {
        LanguageCode.EN -> null
        LanguageCode.DE -> this.de?.text
        LanguageCode.IT -> this.it?.text
        LanguageCode.FR -> this.fr?.text
    }

}
