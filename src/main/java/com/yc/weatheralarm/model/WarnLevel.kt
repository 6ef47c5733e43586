/*
 * Gson-mapped warning levels whose ordinal is the numeric level, so OFF is 0 and SEVERE is 2.
 */
package com.yc.weatheralarm.model

import com.google.gson.annotations.SerializedName

enum class WarnLevel {
    @SerializedName("off")
    OFF,
    @SerializedName("any")
    ANY,
    @SerializedName("severe")
    SEVERE;

    fun transformToLevel (): Int {
        return ordinal
    }
}
