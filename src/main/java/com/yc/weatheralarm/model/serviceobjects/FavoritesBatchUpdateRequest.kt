/*
 * Wraps the TileUpdate list sent under the "favourites" key and lets the batch cross a Parcel. The
 * writer puts the count first and then each tile, and the Creator reads them back in that same
 * order.
 */
package com.yc.weatheralarm.model.serviceobjects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class FavoritesBatchUpdateRequest(
    @field:SerializedName("favourites")
    var ids: List<TileUpdate>) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Size first, then each tile in order
        out.writeInt(ids.size)
        for (tile in ids) {
            tile.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<FavoritesBatchUpdateRequest> {
        override fun createFromParcel(parcel: Parcel): FavoritesBatchUpdateRequest {
            // The count sizes the list; a count of 0 reads no tiles and yields an empty request.
            val size = parcel.readInt()
            val list = ArrayList<TileUpdate>(size)
            for (i in 0 until size) {
                list.add(TileUpdate.CREATOR.createFromParcel(parcel))
            }
            return FavoritesBatchUpdateRequest(list)
        }

        override fun newArray(size: Int): Array<FavoritesBatchUpdateRequest?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FavoritesBatchUpdateRequest> = Creator()
    }
}
