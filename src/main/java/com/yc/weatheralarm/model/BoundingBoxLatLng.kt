/*
 * Holds one latitude/longitude pair that Gson maps from the "lat" and "long" keys and that can be
 * passed as Parcelable or Serializable. @Keep stops code shrinking from stripping the class.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
data class BoundingBoxLatLng(
    @SerializedName("lat")
    val lat: Double = 0.0,
    @SerializedName("long")
    val long: Double = 0.0,
) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes lat before long, and the private constructor reads them back in that same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeDouble(lat)
            writeDouble(long)
        }
    }

    companion object CREATOR : Parcelable.Creator<BoundingBoxLatLng> {
        override fun createFromParcel(parcel: Parcel): BoundingBoxLatLng {
            return BoundingBoxLatLng(parcel)
        }

        override fun newArray(size: Int): Array<BoundingBoxLatLng?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Parcel fields are positional, so the first readDouble must be lat.
     */
    private constructor(parcel: Parcel) : this(parcel.readDouble(), parcel.readDouble())
}
