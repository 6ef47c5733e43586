/*
 * Holds a localized name with an optional article, filled by Gson and passed through parcels as
 * two strings.
 */
package com.yc.weatheralarm.db._model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Name(
    @SerializedName("name") val name: String,
    @SerializedName("article") val article: String?
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order of name then article must match createFromParcel, and article may be
        // written as null.
        out.writeString(name)
        out.writeString(article)
    }

    class Creator : Parcelable.Creator<Name> {
        override fun createFromParcel(parcel: Parcel): Name {
            // The !! holds because name is a non-null String, so writeToParcel always writes it as
            // non-null.
            return Name(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<Name?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Name> = Creator()
    }
}
