package com.yc.weatheralarm.db.favorites

import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.serviceobjects.WOSubscription

import java.util.Date

/**
 * interface to allow generic code for converting
 * our entities in different structures
 */
interface FavoriteSource {
    val favoriteId: Int
    val entityId: Int
    val entityType: EntityTypes
    var zipCode: Int
    var canton: String
    /**
     * Dates picked for the favorite; may be empty.
     */
    val chosenDates: List<Date>
    val orderNumber: Int

    /**
     * Null when the favorite has no subscription.
     */
    val wOSubscription: WOSubscription?
}
