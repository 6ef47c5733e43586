/*
 * Every read builds a new list of all WarnType values except NONE, in declaration order.
 */
@file:JvmName("WarnTypeKt")

package com.yc.weatheralarm.model

val defaultWarnTypes: List<WarnType>
    get() = listOf(
        WarnType.FROST, WarnType.THUNDERSTORM, WarnType.SLIPPERINESS, WarnType.RAIN,
        WarnType.SNOW, WarnType.WIND, WarnType.FLOOD, WarnType.HAIL, WarnType.FIRE
    )
