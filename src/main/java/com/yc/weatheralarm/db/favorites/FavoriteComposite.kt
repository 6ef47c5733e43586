/*
 * Combines a stored favorite row with its optional subscription row and its chosen-date rows, as
 * Room loads them through the two relations keyed on fav_id. It can also be built from a
 * service-side favorite item, which it splits into the three entity kinds. Most interface
 * properties read straight through to the embedded favorite, while the subscription and chosen
 * dates are unwrapped from their entities. Instances sort by order number and then favorite ID.
 * They pass through a Parcel in a fixed order that the creator reads back in the same sequence.
 */
package com.yc.weatheralarm.db.favorites

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Relation
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.MapType
import com.yc.weatheralarm.model.PoiInfo
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.model.serviceobjects.WOSubscription
import java.util.Date

data class FavoriteComposite(
    @Embedded
    var favorite: FavoriteEntity,

    @Relation(
        parentColumn = "fav_id",
        entityColumn = "subscription_fav_id",
        entity = SubscriptionEntity::class
    )
    var subscription: SubscriptionEntity? = null,

    @Relation(
        parentColumn = "fav_id",
        entityColumn = "chosen_dates_fav_id",
        entity = FavoriteEventDatesEntity::class
    )
    var chosenDatesEntities: List<FavoriteEventDatesEntity> = emptyList(),
) : FavoriteSource, Comparable<FavoriteComposite>, Parcelable {

    /**
     * Not a column and never written to the parcel, so it is null after Room loads a row or a
     * parcel is read back.
     */
    @Ignore
    var poiInfo: PoiInfo? = null

    /**
     * The order number defaults to -1. A subscription entity is created only when the item carries
     * one, and each chosen date becomes its own entity tagged with the favorite and entity IDs.
     */
    @Ignore
    constructor(favorite: WOFavoriteItem, orderNo: Int = -1) : this(
        FavoriteEntity(favorite, orderNo),
        favorite.wOSubscription?.let { SubscriptionEntity(favorite.favoriteId, it) },
        favorite.chosenDates.map { date -> FavoriteEventDatesEntity(favorite.favoriteId, favorite.entityId, date) }
    )

    @Ignore
    constructor() : this(
        WOFavoriteItem()
    )

    companion object {

        // Favorite ID breaks ties: two favorites with order number 2 and IDs 5 and 9 sort with 5
        // before 9.
        val comparator: Comparator<FavoriteComposite> =
            compareBy<FavoriteComposite> { it.favorite.orderNumber }.thenBy { it.favorite.favoriteId }

        @JvmField
        val CREATOR: Parcelable.Creator<FavoriteComposite> = object : Parcelable.Creator<FavoriteComposite> {
            override fun createFromParcel(source: Parcel): FavoriteComposite {

                var i = 0
                val fav = FavoriteEntity.CREATOR.createFromParcel(source)

                // A 0 flag means no subscription follows; any other value means one subscription
                // record comes next, matching writeToParcel.
                var hasSub = source.readInt()
                val sub = if (hasSub == 0) {
                    null
                } else {
                    SubscriptionEntity.CREATOR.createFromParcel(source)
                }
                // The count written before the list tells how many date entities to read back.
                val cdSize = source.readInt()
                val cd = ArrayList<FavoriteEventDatesEntity>(cdSize)
                while (i != cdSize) {
                    cd.add(FavoriteEventDatesEntity.CREATOR.createFromParcel(source))
                    i++
                }

                return FavoriteComposite(fav, sub, cd)
            }

            override fun newArray(size: Int): Array<FavoriteComposite?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Zip code and canton come from the embedded favorite; assignments are ignored.
    override var zipCode: Int
        get() = favorite.zipCode
        set(value) {}

    override var canton: String
        get() = favorite.canton
        set(value) {}

    override val favoriteId: Int
        get() = favorite.favoriteId

    override val entityId: Int
        get() = favorite.entityId

    override val orderNumber: Int
        get() = favorite.orderNumber

    override val entityType: EntityTypes
        get() = favorite.entityType

    override val wOSubscription: WOSubscription?
        get() = subscription?.subscription

    override val chosenDates: List<Date>
        get() = chosenDatesEntities.map { it.date }


    val mapType: MapType?
        get() = MapType.resolveFromFavoriteComposite(this)


    val title: String
        get() = favorite.label?.title ?: ""

    /**
     * A favorite ID of 0 marks an instance as not valid.
     */
    val isValid: Boolean
        get() = favoriteId != 0

    override fun compareTo(other: FavoriteComposite): Int = comparator.compare(this, other)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        favorite.writeToParcel(dest, flags)


        if (subscription == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // The property is a var, so it cannot be smart-cast; the null check just above is what
            // keeps this assertion from failing.
            subscription!!.writeToParcel(dest, flags)
        }

        dest.writeInt(chosenDatesEntities.size)
        chosenDatesEntities.forEach { it.writeToParcel(dest, flags) }
    }
}
