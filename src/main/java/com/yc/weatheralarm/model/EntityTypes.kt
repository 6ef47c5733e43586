/*
 * Lists the kinds of favorite entities, with Gson names equal to the constant names. It offers
 * predicates for five of the kinds. getType turns a string into a constant and logs a warning when
 * the string is unknown.
 */
package com.yc.weatheralarm.model

import timber.log.Timber

import com.google.gson.annotations.SerializedName

enum class EntityTypes {
    @SerializedName("PointOfInterest")
    PointOfInterest,

    @SerializedName("WaterMeasurementStation")
    WaterMeasurementStation,

    @SerializedName("Event")
    Event,

    @SerializedName("TextForecast")
    TextForecast,

    @SerializedName("Map")
    Map,

    @SerializedName("PersonalAlarm")
    PersonalAlarm,

    /**
     * This has no @SerializedName name, unlike the other constants, so it serves as the fallback from getType.
     */
    InvalidEntityType;

    fun isPointOfInterest(): Boolean = this == PointOfInterest

    fun isWaterFavorite(): Boolean = this == WaterMeasurementStation

    fun isEventFavorite(): Boolean = this == Event

    fun isMapFavorite(): Boolean = this == Map

    fun isPersonalAlarm(): Boolean = this == PersonalAlarm

    companion object {
        fun getType(type: String): EntityTypes {
            return try {
                // The match is case-sensitive: "Map" gives Map, but "map" throws, and the catch
                // returns InvalidEntityType.
                valueOf(type)
            } catch (e: Exception) {
                Timber.w(e)
                InvalidEntityType
            }
        }
    }
}
