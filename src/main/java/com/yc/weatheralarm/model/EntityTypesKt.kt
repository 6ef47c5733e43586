/*
 * Maps entity kinds to tile types; TextForecast, Map and InvalidEntityType fall back to
 * LOCATION_NORMAL_STATE, like PointOfInterest.
 */
@file:JvmName("EntityTypesKt")

package com.yc.weatheralarm.model

fun EntityTypes.toTileType(): Tile.Type =
    when {
        isPointOfInterest() -> Tile.Type.LOCATION_NORMAL_STATE
        isEventFavorite() -> Tile.Type.EVENT
        isPersonalAlarm() -> Tile.Type.PERSONAL_ALARM
        isWaterFavorite() -> Tile.Type.WATER
        else -> Tile.Type.LOCATION_NORMAL_STATE
    }
