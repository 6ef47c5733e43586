/*
 * Holds a push payload's badge count and category, mapped from JSON by Gson and passed between
 * components as a Parcelable. writeToParcel and CREATOR must use the same field order.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ApsPush(
        @SerializedName(value = "badge")
        var badge: Int = 0,

        @SerializedName(value = "category")
        var category: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {

        parcel.writeInt(badge)
        // The order here, int then string, is the order createFromParcel reads back.
        parcel.writeString(category)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ApsPush> = object : Parcelable.Creator<ApsPush> {
            override fun createFromParcel(parcel: Parcel): ApsPush {
                // Reads the fields in the order writeToParcel wrote them.
                return ApsPush(badge = parcel.readInt(), category = parcel.readString())
            }

            override fun newArray(size: Int): Array<ApsPush?> {
                return arrayOfNulls(size)
            }
        }
    }
}
