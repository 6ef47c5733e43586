/*
 * Converts a WOSubscription into a SubscriptionEntity through a Subscription, using Int.MAX_VALUE
 * widened to Long as the location id.
 */
@file:JvmName("WOSubscriptionKt")

package com.yc.weatheralarm.model.serviceobjects

import com.yc.weatheralarm.db._model.Subscription
import com.yc.weatheralarm.db.favorites.SubscriptionEntity

fun WOSubscription.toSubscriptionEntity(): SubscriptionEntity {
    val locationId = Int.MAX_VALUE.toLong()
    return SubscriptionEntity(Subscription(this, locationId))
}
