/*
 * Holds one measure text, read from the JSON key Measure, and carries it through a Parcel as a
 * single string. The parcel constructor must read exactly what writeToParcel writes.
 */
package com.yc.weatheralarm.model.prevention_tips

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Measure(@SerializedName("Measure") var text: String? = null) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Measure> {

        override fun createFromParcel(parcel: Parcel): Measure = Measure(parcel)

        override fun newArray(size: Int): Array<Measure?> = arrayOfNulls(size)
    }
}
