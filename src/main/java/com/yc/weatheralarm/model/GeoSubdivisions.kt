/*
 * Holds one nullable adm1 string and can be passed as a Parcelable or a Serializable. CREATOR
 * rebuilds it through the private Parcel constructor.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class GeoSubdivisions(
    @SerializedName("adm1") var adm1: String? = null,
) : Parcelable, Serializable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(adm1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeoSubdivisions> = object : Parcelable.Creator<GeoSubdivisions> {
            override fun createFromParcel(parcel: Parcel): GeoSubdivisions {
                return GeoSubdivisions(parcel)
            }

            override fun newArray(size: Int): Array<GeoSubdivisions?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads values in the same order that writeToParcel wrote them, which here is a single
     * readString.
     */
    private constructor(parcel: Parcel) : this(
        adm1 = parcel.readString(),
    )

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }


}
