/*
 * Caps how many day forecasts refineDailyReport returns, counting from today.
 */
@file:JvmName("WOWeatherDataKt")

package com.yc.weatheralarm.model

const val NUMBER_OF_VISIBLE_DAYS = 10
