package com.yc.weatheralarm.model

import oj.b_2

/**
 * Each field is bound to the key given in its annotation; missing keys keep these defaults, so
 * srfId reads 0.
 */
data class Properties(
    @field:b_2("srf_id")
    val srfId: Int = 0,
    @field:b_2("de")
    val de: Property? = null,
    @field:b_2("it")
    val it: Property? = null,
    @field:b_2("fr")
    val fr: Property? = null,
    @field:b_2("center")
    val center: Center? = null,
)
