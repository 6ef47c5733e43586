/*
 * Makes the chart alarm span Parcelable: it writes three ints in a fixed order, and CREATOR reads
 * them back in that same order.
 */
package com.yc.weatheralarm.model.serviceobjects

import android.os.Parcel
import android.os.Parcelable

/**
 * Alarm span drawn on the forecast chart: the hour range from start to end and the alarm
 * priority (AlarmPriority ordinal).
 */
data class WOChartAlarm(
    val start: Int = 0,
    val end: Int = 0,
    val priority: Int = 0
) : Parcelable {

    /**
     * The write order here is the read order in createFromParcel, so swapping two writes silently
     * swaps the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(start)
        parcel.writeInt(end)
        parcel.writeInt(priority)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WOChartAlarm> = object : Parcelable.Creator<WOChartAlarm> {
            override fun createFromParcel(parcel: Parcel): WOChartAlarm =
                WOChartAlarm(parcel.readInt(), parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<WOChartAlarm?> = arrayOfNulls(size)
        }
    }
}
