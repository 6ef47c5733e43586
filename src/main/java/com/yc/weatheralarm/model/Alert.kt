/*
 * Carries a nullable title, subtitle and body parsed from JSON, and passes them through a Parcel.
 * The values are written and read in the same order.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Alert(
    @field:SerializedName("title")
    val title: String? = null,
    @field:SerializedName("subtitle")
    val subtitle: String? = null,
    @field:SerializedName("body")
    val body: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(body)
    }

    class Creator : Parcelable.Creator<Alert> {
        /**
         * Reads the values in writeToParcel's order. readString gives back null for a null that
         * was written, so null fields survive the round trip.
         */
        override fun createFromParcel(parcel: Parcel): Alert = Alert(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<Alert?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Alert> = Creator()
    }
}
