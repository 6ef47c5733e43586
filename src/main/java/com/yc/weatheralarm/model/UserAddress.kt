/*
 * Carries a postal address between Android components as a Parcelable. Zip code, city and street
 * are written in a fixed order, and CREATOR reads them back in that same order.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable

data class UserAddress(
    val zipCode: Int,
    val city: String,
    val streetAndNumber: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(zipCode)
            writeString(city)
            writeString(streetAndNumber)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAddress> = object : Parcelable.Creator<UserAddress> {
            // No presence flags are written, so the non-null assertions rely on writeToParcel
            // having written the non-null String fields.
            override fun createFromParcel(parcel: Parcel): UserAddress {
                return UserAddress(
                    zipCode = parcel.readInt(),
                    city = parcel.readString()!!,
                    streetAndNumber = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<UserAddress?> {
                return arrayOfNulls(size)
            }
        }
    }
}
