/*
 * Holds one match entry of a personal alarm, read from JSON by Gson and passed between Android
 * components as a Parcelable. The optional moon details are nested after a 0/1 presence marker.
 * The begin and end times are private, so callers read them as Joda DateTime values shifted into a
 * chosen time zone.
 */
package com.yc.weatheralarm.model.personal_alarms

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.Date

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

@Keep
data class MatchDetail(
    @SerializedName("date")
    val date: Date?,

    @SerializedName("time_begin")
    private val timeBegin: Date?,

    @SerializedName("moon")
    val moonDetails: MoonDetails?,

    @SerializedName("time_end")
    private val timeEnd: Date?
) : Parcelable {

    /**
     * Converts the stored end time, not the begin time, into the given zone and returns null when
     * time_end was absent. DateTimeZone.forID throws for an unknown zone ID, here and in
     * getTimeBegin.
     */
    fun getEndBegin(timeZone: String = "Europe/Zurich"): DateTime? = timeEnd?.let { DateTime(it).withZone(DateTimeZone.forID(timeZone)) }

    fun getTimeBegin(timeZone: String = "Europe/Zurich"): DateTime? = timeBegin?.let { DateTime(it).withZone(DateTimeZone.forID(timeZone))  }

    /**
     * The write order must match Creator.createFromParcel exactly: date, begin, then the moon
     * marker and moon fields, then end.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(date)
        parcel.writeSerializable(timeBegin)
        if (moonDetails == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            moonDetails.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(timeEnd)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MatchDetail> {
        override fun createFromParcel(parcel: Parcel): MatchDetail {
            return MatchDetail(
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                when (parcel.readInt()) {
                    0 -> null
                    else -> MoonDetails.CREATOR.createFromParcel(parcel)
                },
                parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<MatchDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MatchDetail> = Creator()
    }
}
