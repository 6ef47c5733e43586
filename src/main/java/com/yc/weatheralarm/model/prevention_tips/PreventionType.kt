package com.yc.weatheralarm.model.prevention_tips

import oj.b_2

/**
 * Each annotation repeats its constant's value string; keep both in step when renaming.
 */
enum class PreventionType private constructor(
    val value: String
) {
    @b_2("home")
    HOME("home"),

    @b_2("ontheway")
    ON_THE_WAY("ontheway"),

    @b_2("sparetime")
    SPARE_TIME("sparetime")
}
