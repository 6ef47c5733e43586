/*
 * Alarm run modes, and Gson maps each constant to its snake_case JSON string.
 */
package com.yc.weatheralarm.model.personal_alarms

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class RunType {
    @SerializedName("run_time")
    RUN_TIME,

    @SerializedName("on_measurements_delivery")
    ON_MEASUREMENTS_DELIVERY
}
