/*
 * Dashboard banner tile carrying only a type, a title and a mutable load status, written to and
 * read from a Parcel in that order.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Dashboard banner (push/location permission, battery optimisation, background location) showing
 * a single title; one tile per type, keyed by the type.
 */
data class HeaderTile(
    private val type: Tile.Type,
    private val headerTitle: String = "",
    private var status: Status = Status.SUCCESS
) : Tile, Parcelable {

    /**
     * Reads the fields in the order writeToParcel writes them; a missing string fails the !! check
     * and an unknown enum name makes valueOf throw.
     */
    private constructor(parcel: Parcel) : this(
        Tile.Type.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        Status.valueOf(parcel.readString()!!)
    )

    override fun getTileType(): Tile.Type = type

    override fun getTitle(): String = headerTitle

    /**
     * Built from the enum name, HEADER_ followed by the type's name, so two header tiles of the
     * same type share a key.
     */
    override fun getKey(): String = "HEADER_$type"

    override fun getResourceStatus(): Status = status

    override fun setResourceStatus(resourceStatus: Status) {
        status = resourceStatus
    }

    /**
     * copy() is enough because status is the only mutable field; the copy gets its own status.
     */
    override fun deepCopy(): Tile = copy()

    override fun getEntityId(): Int = 0

    override fun getFavoriteIdentifier(): Int = Int.MAX_VALUE

    override fun getOrderNo(): Int = -1

    override fun getPoiId(): Int = 0

    override fun isEditable(): Boolean = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(headerTitle)
        parcel.writeString(status.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<HeaderTile> {
        override fun createFromParcel(parcel: Parcel): HeaderTile = HeaderTile(parcel)

        override fun newArray(size: Int): Array<HeaderTile?> = arrayOfNulls(size)
    }
}
