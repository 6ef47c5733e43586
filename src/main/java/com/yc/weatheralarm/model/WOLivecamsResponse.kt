/*
 * Wraps a list of livecams so it can travel through an Android Parcel; the list is written as a
 * count followed by each livecam, and Creator reads it back in that same order.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable

data class WOLivecamsResponse(val livecams: List<WOLivecam> = listOf()) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The list is written as its size followed by each element
        parcel.writeInt(livecams.size)
        for (livecam in livecams) {
            livecam.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<WOLivecamsResponse> {
        override fun createFromParcel(parcel: Parcel): WOLivecamsResponse {
            return WOLivecamsResponse(
                parcel.readInt().let { size ->
                    ArrayList<WOLivecam>(size).apply {
                        // A count of 0 gives an empty list, and each WOLivecam.CREATOR call must
                        // consume exactly what that livecam wrote.
                        repeat(size) { add(WOLivecam.CREATOR.createFromParcel(parcel)) }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<WOLivecamsResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WOLivecamsResponse> = Creator()
    }
}
