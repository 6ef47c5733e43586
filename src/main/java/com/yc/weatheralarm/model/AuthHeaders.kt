/*
 * Carries the device ID, API key and client UUID as Gson-mapped fields, and passes them between
 * components as a Parcelable in a fixed write and read order.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class AuthHeaders(
    @SerializedName("device_id")
    val deviceId: Int,
    @SerializedName("api_key")
    val apiKey: String,
    @SerializedName("client_uuid")
    val uuid: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(deviceId)
        parcel.writeString(apiKey)
        parcel.writeString(uuid)
    }

    companion object CREATOR : Parcelable.Creator<AuthHeaders> {
        /**
         * The reads follow the write order; a null string in the parcel makes !! throw
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = AuthHeaders(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<AuthHeaders?> {
            return arrayOfNulls(size)
        }
    }
}
