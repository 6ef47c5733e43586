/*
 * Top-level constant, exposed to Java under the class name given by this annotation.
 */
@file:JvmName("WaterStationSearchViewModelKt")

package com.yc.weatheralarm.activities

const val WATER_STATION_LIMIT_PARAM = "PersonalAlarmsWaterStation"
