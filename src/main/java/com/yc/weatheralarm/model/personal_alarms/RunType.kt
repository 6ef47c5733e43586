package com.yc.weatheralarm.model.personal_alarms

import androidx.annotation.Keep
import oj.b_2

/**
 * Keep stops shrinking from removing or renaming these constants, which are parceled by name.
 */
@Keep
enum class RunType {
    @b_2("run_time")
    RUN_TIME,

    @b_2("on_measurements_delivery")
    ON_MEASUREMENTS_DELIVERY
}
