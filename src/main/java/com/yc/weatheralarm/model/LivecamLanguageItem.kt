/*
 * Pairs a country string with a geographic subdivision, filled by Gson and passed as either
 * Serializable or Parcelable. Public getters replace missing values with empty ones, so callers
 * never get null. The underscore fields keep null so that writeToParcel can record absence: it
 * writes the region, then a 0/1 flag, and the subdivision only when that flag is 1.
 * createFromParcel reads the values back in that same order.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class LivecamLanguageItem(
    @field:SerializedName("country") val _region: String? = null,
    @field:SerializedName("geo_subdivisions") val _geoSubdivisions: GeoSubdivisions? = null
) : Serializable, Parcelable {
    val region: String
        get() {
            return if (_region == null) "" else _region
        }

    val geoSubdivisions: GeoSubdivisions
        get() {
            // Creates a new empty GeoSubdivisions on each call when none was parsed, so changes
            // made to the returned object are not kept.
            return if (_geoSubdivisions == null) GeoSubdivisions() else _geoSubdivisions
        }

    val geoSubdivisionLabel: String
        get() {
            val adm1 = geoSubdivisions.adm1
            // Empty string when either the subdivision or its adm1 is missing.
            return adm1 ?: ""
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_region)
        if (_geoSubdivisions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _geoSubdivisions!!.writeToParcel(parcel, flags)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LivecamLanguageItem> = object :
            Parcelable.Creator<LivecamLanguageItem> {
            override fun createFromParcel(parcel: Parcel): LivecamLanguageItem {
                return LivecamLanguageItem(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else GeoSubdivisions.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<LivecamLanguageItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
