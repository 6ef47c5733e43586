/*
 * Zoom-level constants shared with ForecastMapViewModel's level tracking.
 */
@file:JvmName("ForecastMapViewModelKt")

package com.yc.weatheralarm.activities.map

const val DEFAULT_ZOOM_CL_FORECAST_LEVEL: Int = 2
const val DEFAULT_FORECAST_LEVEL: Int = 1
