/*
 * Identifies a tile by id and size, readable from JSON through Gson and passable between Android
 * components as a Parcelable.
 */
package com.yc.weatheralarm.model.serviceobjects

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TileUpdate(
        @field:SerializedName("id") var id: Int,
        @field:SerializedName("tile_size") var tileSize: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TileUpdate> = object : Parcelable.Creator<TileUpdate> {
            override fun createFromParcel(source: Parcel): TileUpdate {
                // Reads id first and then tileSize, the same order writeToParcel writes them;
                // changing one order without the other would swap the two values.
                return TileUpdate(source.readInt(), source.readInt())
            }

            override fun newArray(size: Int): Array<TileUpdate?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.id)
        dest.writeInt(this.tileSize)
    }
}
