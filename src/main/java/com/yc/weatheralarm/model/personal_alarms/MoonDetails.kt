/*
 * Holds the lunar phase and its exact time for a match, parsed by Gson and written into a Parcel
 * nested inside MatchDetail.
 */
package com.yc.weatheralarm.model.personal_alarms

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.yc.weatheralarm.model.LunarPhase

import java.util.Date

import com.google.gson.annotations.SerializedName

@Keep
data class MoonDetails(
    @SerializedName("lunar_phase")
    val lunarPhase: LunarPhase?,

    @SerializedName("exact_time")
    val exactTime: Date?
) : Parcelable {

    /**
     * A null phase is written as a single 0. Otherwise a 1 is followed by the enum name, and
     * Creator reads the fields back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(lunarPhase == null)
            parcel.writeInt(0)
        else{
            parcel.writeInt(1)
            parcel.writeString(lunarPhase.name)
        }
        parcel.writeSerializable(exactTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MoonDetails> {
        /**
         * Any marker other than 0 reads a name, and LunarPhase.valueOf throws
         * IllegalArgumentException when that name matches no constant.
         */
        override fun createFromParcel(parcel: Parcel): MoonDetails {
            return MoonDetails(
                when (parcel.readInt()) {
                    0 -> null
                    else -> LunarPhase.valueOf(parcel.readString()!!)
                },
                parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<MoonDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoonDetails> = Creator()
    }
}
