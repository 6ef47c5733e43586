/*
 * Stores a favorite's subscription in Room with the WOSubscription fields embedded as columns of
 * the same row, keyed by the favorite id. It can be built from a Subscription model, either
 * through the secondary constructor or the top-level from function. It is parcelled as the id
 * followed by the subscription's own parcel data.
 */
package com.yc.weatheralarm.db.favorites

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.yc.weatheralarm.db._model.Subscription
import com.yc.weatheralarm.model.serviceobjects.WOSubscription

@Entity(tableName = "subscriptions")
data class SubscriptionEntity(@PrimaryKey @ColumnInfo(name = "favoriteID") val favoriteId:Int,
                              @Embedded val subscription: WOSubscription): Parcelable {

    /**
     * Converts the model's favoriteID with toInt and wraps the model in a new WOSubscription.
     */
    constructor(subscription: Subscription) : this(subscription.favoriteID.toInt(),
            WOSubscription(subscription))

    override fun describeContents() = 0
    /**
     * The id has to come before the subscription data, because createFromParcel reads the Int
     * first and then passes the rest of the parcel to WOSubscription.CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(favoriteId)
            subscription.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionEntity> {
        override fun createFromParcel(parcel: Parcel): SubscriptionEntity {
            val id = parcel.readInt()
            return SubscriptionEntity(id, WOSubscription.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SubscriptionEntity?> = arrayOfNulls(size)
    }
}

/**
 * Top-level shorthand that does the same as the Subscription constructor.
 */
fun from(subscription: Subscription) : SubscriptionEntity {
    return SubscriptionEntity(subscription)
}
