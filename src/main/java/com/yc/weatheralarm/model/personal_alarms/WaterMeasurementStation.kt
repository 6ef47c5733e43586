/*
 * Describes a water measurement station by its id and by one Name per language, read by Gson and
 * passed between components as a Parcelable. locationTitle picks the name for the app's current
 * language code each time it is read. writeToParcel and Creator must agree on one field order: id,
 * de, it, en, fr.
 */
package com.yc.weatheralarm.model.personal_alarms

import android.os.Parcel
import android.os.Parcelable
import com.yc.weatheralarm.db._model.Name
import com.yc.weatheralarm.model.LanguageCode
import com.yc.weatheralarm.model.ParcelIntWriter
import com.yc.weatheralarm.util.InjectorUtils
import com.google.gson.annotations.SerializedName

data class WaterMeasurementStation  constructor(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("de")
    val de : Name? = null,
    @SerializedName("it")
    val it : Name? = null,
    @SerializedName("en")
    val en : Name? = null,
    @SerializedName("fr")
    val fr: Name? = null
) : Parcelable {

    /**
     * Uses the same nullable layout for every field: a lone 0 for null, otherwise a nonzero marker
     * and then the payload. Each Name writes itself with its own writeToParcel, so Name.CREATOR
     * must read back exactly what that writes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            ParcelIntWriter.writeIntPair(dest, 1, id!!)
        }
        if (de == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            de!!.writeToParcel(dest, flags)
        }
        if (it == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            it!!.writeToParcel(dest, flags)
        }
        if (en == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            en!!.writeToParcel(dest, flags)
        }
        if (fr == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            fr!!.writeToParcel(dest, flags)
        }
    }

    /**
     * Computed on every read, so a change of language takes effect without rebuilding the station.
     * A missing name gives an empty string, and only English falls back to German: with EN
     * selected, en null and de named "A", the result is "A".
     */
    val locationTitle: String get() {
        return when (InjectorUtils.getLanguageCode()) {
            LanguageCode.DE -> de?.name ?: ""
            LanguageCode.FR -> fr?.name ?: ""
            LanguageCode.IT -> it?.name ?: ""
            LanguageCode.EN -> en?.name ?: de?.name ?: ""
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<WaterMeasurementStation> {
        /**
         * The argument order here must match the write order, because Parcel reads are positional.
         * Swapping two languages in either method would hand back names in the wrong language.
         */
        override fun createFromParcel(parcel: Parcel): WaterMeasurementStation {
            return WaterMeasurementStation(
                when (parcel.readInt() == 0) {
                    true -> null
                    else -> parcel.readInt()
                },
                when (parcel.readInt() == 0) {
                    true -> null
                    else -> Name.CREATOR.createFromParcel(parcel)
                },
                when (parcel.readInt() == 0) {
                    true -> null
                    else -> Name.CREATOR.createFromParcel(parcel)
                },
                when (parcel.readInt() == 0) {
                    true -> null
                    else -> Name.CREATOR.createFromParcel(parcel)
                },
                when (parcel.readInt() == 0) {
                    true -> null
                    else -> Name.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<WaterMeasurementStation>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WaterMeasurementStation> = Creator()
    }
}
