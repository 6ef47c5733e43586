/*
 * A Gson-mapped list of VideoData under the "videos" key, made Parcelable. It writes the list size
 * and then each element in order. CREATOR reads the size and rebuilds that many elements, so both
 * sides depend on the same count-then-items layout.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Videos(
    @SerializedName("videos")
    val videos: List<VideoData> = listOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * For two videos, this writes 2 followed by each VideoData's own flagged layout.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(videos.size)
            videos.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Videos> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                Videos(mutableListOf<VideoData>().apply {
                    repeat(
                        readInt()
                    )
                    {
                        // this@with names the parcel, because inside apply the plain this is the
                        // list being filled.
                        add(VideoData.CREATOR.createFromParcel(this@with))
                    }
                })
            }

            override fun newArray(size: Int): Array<Videos?> {
                return arrayOfNulls(size)
            }
        }
    }
}
