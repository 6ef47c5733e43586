package com.yc.weatheralarm.model

import hq.a_2

import oj.b_2

enum class EntityTypes {
    @b_2("PointOfInterest")
    PointOfInterest,

    @b_2("WaterMeasurementStation")
    WaterMeasurementStation,

    @b_2("Event")
    Event,

    @b_2("TextForecast")
    TextForecast,

    @b_2("Map")
    Map,

    @b_2("PersonalAlarm")
    PersonalAlarm,

    /**
     * This has no b_2 name, unlike the other constants, so it serves as the fallback from getType.
     */
    InvalidEntityType;

    fun isPointOfInterest(): Boolean = this == PointOfInterest

    fun isWaterFavorite(): Boolean = this == WaterMeasurementStation

    fun isEventFavorite(): Boolean = this == Event

    fun isMapFavorite(): Boolean = this == Map

    fun isPersonalAlarm(): Boolean = this == PersonalAlarm

    companion object {
        /**
         * Unknown or mismatched names map to InvalidEntityType after the exception is logged, so
         * callers never get an exception for bad input.
         */
        fun getType(type: String): EntityTypes {
            return try {
                valueOf(type)
            } catch (e: Exception) {
                a_2.a.w(e)
                InvalidEntityType
            }
        }
    }
}
