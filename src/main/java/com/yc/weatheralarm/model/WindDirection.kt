/*
 * Lists the eight compass wind directions, which Gson reads and writes as their abbreviations,
 * plus a default selection of the three westerly ones.
 */
package com.yc.weatheralarm.model

import com.google.gson.annotations.SerializedName

enum class WindDirection {
    @SerializedName(value = "N", alternate = [])
    N,

    @SerializedName(value = "NE", alternate = [])
    NE,

    @SerializedName(value = "E", alternate = [])
    E,

    @SerializedName(value = "SE", alternate = [])
    SE,

    @SerializedName(value = "S", alternate = [])
    S,

    @SerializedName(value = "SW", alternate = [])
    SW,

    @SerializedName(value = "W", alternate = [])
    W,

    @SerializedName(value = "NW", alternate = [])
    NW;

    companion object {
        /**
         * Returns a new insertion-ordered set on each call (SW, W, NW), so a caller may change it
         * without affecting others.
         */
        fun getDefaultDirectionValues(): LinkedHashSet<WindDirection> = linkedSetOf(SW, W, NW)
    }
}
