/*
 * Holds one user favorite as an immutable value that can be passed between Android components as a
 * Parcelable. It can be built directly, from a service favorite item, from a map type, or from a
 * map tile, and the last one goes through the map-type constructor. Yes/no facts are stored as Int
 * 1 or 0. writeToParcel and createFromParcel must handle the same fields in the same order,
 * because a Parcel has no field names.
 */
package com.yc.weatheralarm.db.favorites

import android.os.Parcel
import android.os.Parcelable

import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.LabelsHolder
import com.yc.weatheralarm.model.MapTile
import com.yc.weatheralarm.model.MapType
import com.yc.weatheralarm.model.TileSize
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem

/**
 * orderNumber defaults to UNKNOWN_ORDER (-1) and zipCode defaults to -1. isInternationalPoi and
 * hasLivecam hold 1 for true and 0 for false.
 */
data class FavoriteEntity(val favoriteId: Int, val entityId: Int,
                          val entityType: EntityTypes, val label: LabelsHolder?,
                          val canton: String, val orderNumber: Int = UNKNOWN_ORDER,
                          val tileSize: Int = TileSize.COLLAPSED.value,
                          val zipCode: Int = -1, val isInternationalPoi: Int = 0, val hasLivecam: Int = 0) : Parcelable {

    /**
     * Copies the four language labels into a new LabelsHolder. It sets isInternationalPoi to 1
     * only when poiInfo reports international, and sets hasLivecam to 1 whenever a livecam object
     * is present.
     */
    constructor(item: WOFavoriteItem, orderNo: Int = UNKNOWN_ORDER) :
            this(item.favoriteId, item.entityId,
                item.entityType, LabelsHolder(item.entityInfo.labelsHolder.de, item.entityInfo.labelsHolder.fr,
                    item.entityInfo.labelsHolder.it, item.entityInfo.labelsHolder.en),
                item.canton, orderNo, item.tileSize, item.zipCode, if (item.poiInfo.isInternational) 1 else 0,
                if (item.poiInfo.livecam != null) 1 else 0)

    /**
     * Map favorites take their ids and tile size from the map type and get an empty LabelsHolder
     * and an empty canton. zipCode and both POI flags keep their defaults of -1, 0 and 0.
     */
    constructor(mapType: MapType, orderNumber: Int = UNKNOWN_ORDER) :
            this(mapType.favoriteId, mapType.entityId, EntityTypes.Map, LabelsHolder(), "",
                orderNumber,
                mapType.tileSize.value)

    /**
     * Uses the tile's map type together with the tile's own order number.
     */
    constructor(mapTile: MapTile) : this(mapTile.mapType, mapTile.orderNo)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(favoriteId)
        dest.writeInt(entityId)
        // The entity type is written by its enum constant name, so createFromParcel needs that
        // exact name to still exist.
        dest.writeString(entityType.name)
        // A presence marker goes first: 0 means the label is null and no label data follows, and 1
        // means the LabelsHolder's own fields come next.
        if (label == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            label.writeToParcel(dest, flags)
        }
        dest.writeString(canton)
        dest.writeInt(orderNumber)
        dest.writeInt(tileSize)
        dest.writeInt(zipCode)
        dest.writeInt(isInternationalPoi)
        dest.writeInt(hasLivecam)
    }

    companion object CREATOR : Parcelable.Creator<FavoriteEntity> {
        override fun createFromParcel(parcel: Parcel): FavoriteEntity {
            val favId = parcel.readInt()
            val entId = parcel.readInt()
            // valueOf throws IllegalArgumentException if the name matches no constant, and the !!
            // fails if no string was written.
            val entityType = EntityTypes.valueOf(parcel.readString()!!)
            // Reading the marker before the label keeps the parcel position in line with the write
            // side.
            val hasLabel = parcel.readInt()
            val label =
                if (hasLabel == 0) null
                else LabelsHolder.CREATOR.createFromParcel(parcel)

            // Kotlin evaluates arguments left to right, so the reads happen in the order canton,
            // order number, tile size, zip code, international flag, livecam flag, which matches
            // writeToParcel.
            return FavoriteEntity(favId, entId, entityType, label,
                parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<FavoriteEntity?> = arrayOfNulls(size)
    }
}

/**
 * Order value for favorites that have not been given a position.
 */
const val UNKNOWN_ORDER = -1
