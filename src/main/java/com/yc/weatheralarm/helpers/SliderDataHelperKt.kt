/*
 * Unit suffixes added to slider values, most with a leading space, and the 0.25 step used by the
 * period slider.
 */
@file:JvmName("SliderDataHelperKt")

package com.yc.weatheralarm.helpers

const val sunDurationUnit = " h"

const val precipitationUnit = " mm"

const val tempUnit = "\u00B0"

const val dischargeMeters = " \u33A5/s"

const val waterMeters = " m"

const val windUnit = " km/h"

const val probabilityUnit = " %"

const val periodSliderStep = 0.25f
