/*
 * Authorisation request sent as JSON through Gson and passed between Android components as a
 * Parcelable. It is a plain class, so it has no data-class equals or copy, and every property
 * stays mutable after construction.
 */
package com.yc.weatheralarm.model.serviceobjects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Request body whose fields map to the snake_case JSON keys named in each annotation. Every field
 * defaults to null, so a partly filled request can be built.
 */
class AuthoriseRequest(
        @SerializedName("app_version")
        var appVersion: String? = null,
        @SerializedName("device_id")
        var deviceId: Int? = null,
        @SerializedName("device_type")
        var deviceType: String? = null,
        @SerializedName("language")
        var language: String? = null,
        @SerializedName("make")
        var make: String? = null,
        @SerializedName("model")
        var model: String? = null,
        @SerializedName("os_version")
        var osVersion: String? = null,
        @SerializedName("password")
        var password: String? = null,
        @SerializedName("push_id")
        var pushId: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    // Field order here must match the read order in createFromParcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(appVersion)
        // deviceId is a nullable Int, so writeValue stores a type tag with it and null survives
        // the round trip, which writeInt could not do.
        dest.writeValue(deviceId)
        dest.writeString(deviceType)
        dest.writeString(language)
        dest.writeString(make)
        dest.writeString(model)
        dest.writeString(osVersion)
        dest.writeString(password)
        dest.writeString(pushId)
    }

    companion object {
        /**
         * Android finds the creator through a static CREATOR field, which JvmField exposes without
         * a getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AuthoriseRequest> = object : Parcelable.Creator<AuthoriseRequest> {
            override fun createFromParcel(parcel: Parcel): AuthoriseRequest {
                // Arguments are positional and all but one are String, so swapping two reads still
                // compiles but silently mixes fields; keep this order identical to writeToParcel.
                return AuthoriseRequest(
                    parcel.readString(),
                    parcel.readValue(Int::class.java.classLoader) as Int?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<AuthoriseRequest?> = arrayOfNulls(size)
        }
    }
}
