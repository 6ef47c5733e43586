/*
 * Enumerates alarm kinds, each with a boolean check, and parcels a value as its constant name.
 * getAlarmType maps loose text to a constant through Gson so the SerializedName alternates apply.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable

import com.yc.weatheralarm.util.InjectorUtils

import java.util.Locale

import com.google.gson.annotations.SerializedName

enum class AlarmType : Parcelable {

    INFO,
    @SerializedName(value = "METEO", alternate = ["meteo", "SF_METEO", "SF", "sf_meteo", "sf"])
    METEO,

    EVENT,

    FLOOD,

    FIRE,

    @SerializedName(value = "PERSONAL", alternate = ["personal"])
    PERSONAL_ALARM;

    /**
     * True for METEO, which also covers input parsed from the SF and SF_METEO alternates.
     */
    fun isSfMeteo(): Boolean {
        return this == AlarmType.METEO
    }

    fun isInfo(): Boolean {
        return this == AlarmType.INFO
    }

    fun isFlood(): Boolean {
        return this == AlarmType.FLOOD
    }

    fun isFire(): Boolean {
        return this == AlarmType.FIRE
    }

    fun isEvent(): Boolean {
        return this == AlarmType.EVENT
    }

    fun isPersonalAlarm(): Boolean {
        return this == AlarmType.PERSONAL_ALARM
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlarmType> = object : Parcelable.Creator<AlarmType> {
            override fun createFromParcel(parcel: Parcel): AlarmType {
                // valueOf throws on a name that matches no constant, so the parcel must hold a
                // name written by writeToParcel.
                return AlarmType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<AlarmType?> {
                return arrayOfNulls(size)
            }
        }

        // Parsed through Gson so the serialized names and alternates above are honoured
        @JvmStatic
        fun getAlarmType(type: String?): AlarmType? {
            val gson = InjectorUtils.buildGson()
            // Input is uppercased first, so "sf_meteo" becomes "SF_METEO" and resolves to METEO
            // through its alternate; a null type becomes an empty string, for which Gson returns
            // null.
            return gson.fromJson((type ?: "").uppercase(Locale.US), AlarmType::class.java)
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)

    }

}
