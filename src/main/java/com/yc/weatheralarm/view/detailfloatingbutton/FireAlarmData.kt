/*
 * Holds one fire alarm record of six text fields and an integer region id. The record can be
 * passed as Serializable or as Parcelable, with the parcel layout written by hand in writeToParcel
 * and createFromParcel.
 */
package com.yc.weatheralarm.view.detailfloatingbutton

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class FireAlarmData(
    val dangerLevel: String,
    val canton: String,
    val warningRegion: String,
    val activeSince: String,
    val measures: String,
    val regionName: String,
    val regionId: Int = -1): Serializable, Parcelable {

    /**
     * The write order must match the read order in createFromParcel: the six strings come first,
     * then regionId as an int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dangerLevel)
        parcel.writeString(canton)
        parcel.writeString(warningRegion)
        parcel.writeString(activeSince)
        parcel.writeString(measures)
        parcel.writeString(regionName)
        parcel.writeInt(regionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the fields back in write order. A null string in the parcel makes the !! assertion
     * throw.
     */
    companion object CREATOR : Parcelable.Creator<FireAlarmData> {
        override fun createFromParcel(parcel: Parcel): FireAlarmData {
            return FireAlarmData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        /**
         * Returns an array of the requested size, filled with nulls.
         */
        override fun newArray(size: Int): Array<FireAlarmData?> {
            return arrayOfNulls(size)
        }
    }
}
