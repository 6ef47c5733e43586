/*
 * Three prevention categories. SerializedName maps each lowercase JSON string to its constant, and
 * value holds the same string.
 */
package com.yc.weatheralarm.model.prevention_tips

import com.google.gson.annotations.SerializedName

enum class PreventionType private constructor(
    val value: String
) {
    @SerializedName("home")
    HOME("home"),

    @SerializedName("ontheway")
    ON_THE_WAY("ontheway"),

    @SerializedName("sparetime")
    SPARE_TIME("sparetime")
}
