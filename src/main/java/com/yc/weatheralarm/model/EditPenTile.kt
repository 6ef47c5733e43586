/*
 * A parcelable tile with fixed identity values: the entity and point-of-interest ids are 0, it is
 * never editable, and it has a very large order number and Int.MAX_VALUE as its favorite
 * identifier. Only the resource status can change after construction. Parceling writes the type
 * name, the title and the status name, and CREATOR reads them back in that same order.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable

data class EditPenTile @JvmOverloads constructor(
    private val type: Tile.Type = Tile.Type.EDIT_PEN,
    private val titleInternal: String = "",
    private var resourceStatusField: Status = Status.SUCCESS,
) : Tile, Parcelable {

    /**
     * The generated copy is a separate instance, so setting the resource status on the copy leaves
     * this tile unchanged.
     */
    override fun deepCopy(): Tile {
        return this.copy()
    }

    /**
     * The key is "HEADER_" followed by the string form of the tile type, so two tiles of the same
     * type share a key.
     */
    override fun getKey(): String = "HEADER_${type}"

    override fun getTileType(): Tile.Type = type

    override fun getTitle(): String = titleInternal

    override fun getResourceStatus(): Status = resourceStatusField

    override fun setResourceStatus(status: Status) {
            resourceStatusField = status
        }

    override fun getEntityId(): Int = 0

    override fun isEditable(): Boolean = false

    override fun getOrderNo(): Int = 999999999

    override fun getPoiId(): Int = 0

    override fun getFavoriteIdentifier(): Int = Int.MAX_VALUE

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Changing this write order requires the same change to the reads in createFromParcel.
            tileType.name.run(::writeString)
            writeString(title)
            resourceStatus.name.run(::writeString)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditPenTile> = object : Parcelable.Creator<EditPenTile> {
            // readString()!! throws on a null entry, and enumValueOf throws if a stored name
            // matches no constant.
            override fun createFromParcel(parcel: Parcel): EditPenTile = parcel.run {
                EditPenTile(
                    enumValueOf(readString()!!),
                    readString()!!,
                    enumValueOf(readString()!!)
                )
            }

            override fun newArray(size: Int): Array<EditPenTile?> = arrayOfNulls(size)
        }
    }
}
