/*
 * Header tile holding a title, a click Intent and an optional label resource, meeting the Tile
 * contract with fixed placeholder values for the other fields. Its status is the only mutable
 * field. writeToParcel and the private Parcel constructor must use the same field order so that
 * CREATOR can rebuild the tile.
 */
package com.yc.weatheralarm.model

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

data class IntentHeaderTile(
    private val type: Tile.Type,
    private val titleString: String,
    val onClickIntent: Intent,
    private val keyIdentifier: String = "HEADER_$type",
    val labelResource: Int = -1,
    private var resourceStatusField: Status = Status.SUCCESS
) : Tile, Parcelable {

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a null string or Intent
     * throws through the !! checks.
     */
    private constructor(parcel: Parcel) : this(
        Tile.Type.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readParcelable(IntentHeaderTile::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readInt(),
        Status.valueOf(parcel.readString()!!)
    )

    override fun getTileType(): Tile.Type = type

    override fun getTitle(): String = titleString

    override fun getKey(): String = keyIdentifier

    override fun getResourceStatus(): Status = resourceStatusField

    override fun setResourceStatus(status: Status) {
            resourceStatusField = status
        }

    /**
     * The data-class copy is shallow: the copy shares the same Intent instance but gets its own
     * status field, which starts with the current value.
     */
    override fun deepCopy(): Tile = copy()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(titleString)
        parcel.writeParcelable(onClickIntent, flags)
        parcel.writeString(keyIdentifier)
        parcel.writeInt(labelResource)
        parcel.writeString(resourceStatusField.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IntentHeaderTile> {
        override fun createFromParcel(parcel: Parcel): IntentHeaderTile {
            return IntentHeaderTile(parcel)
        }

        override fun newArray(size: Int): Array<IntentHeaderTile?> {
            return arrayOfNulls(size)
        }
    }

    override fun getEntityId(): Int = 0

    override fun getFavoriteIdentifier(): Int = Int.MAX_VALUE

    override fun getOrderNo(): Int = -1

    override fun getPoiId(): Int = 0

    override fun isEditable(): Boolean = false

}
