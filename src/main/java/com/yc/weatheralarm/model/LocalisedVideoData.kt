/*
 * Carries a video's title, source and URL between components. Gson fills these from the title,
 * source and video_url keys, and Parcelable passes them on. All three nullable strings are written
 * and read in the same order: title, source, URL.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LocalisedVideoData(
    @field:SerializedName("title") val title: String? = null,
    @field:SerializedName("source") val source: String? = null,
    @field:SerializedName("video_url") val videoUrl: String? = null
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(source)
        parcel.writeString(videoUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalisedVideoData> = object : Parcelable.Creator<LocalisedVideoData> {
            override fun newArray(size: Int): Array<LocalisedVideoData?> {
                return arrayOfNulls(size)
            }

            // Reads the strings in the order writeToParcel wrote them; reordering either side
            // would swap the fields on the receiving end.
            override fun createFromParcel(parcel: Parcel): LocalisedVideoData {
                return LocalisedVideoData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }
        }
    }
}
