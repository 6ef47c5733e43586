/*
 * Converts these flags to and from lists of WarnType and Android Parcels. enableAll and
 * setWeatherTypes change this instance in place and return it for chaining, while
 * transformWeatherTypeToList goes the other way. Each flag is parcelled as an Int of 0 or 1 in a
 * fixed field order, and createFromParcel reads the flags back by position.
 */
package com.yc.weatheralarm.model.serviceobjects

import android.os.Parcel
import android.os.Parcelable

import com.yc.weatheralarm.model.WarnType

/**
 * A model class that holds a subscription flag for each weather warning type.
 * */
data class WOWeatherTypes(
        var wind: Boolean = false,
        var snow: Boolean = false,
        var frost: Boolean = false,
        var slipperiness: Boolean = false,
        var thunderstorm: Boolean = false,
        var rain: Boolean = false,
        var flood: Boolean = false,
        var hail: Boolean = false,
        var fire: Boolean = false
) : Parcelable {

    /**
     * Returns this same instance after setting every flag, so isAllSubscribed is true afterwards.
     */
    fun enableAll() = apply {
        wind = true
        snow = true
        frost = true
        slipperiness = true
        thunderstorm = true
        rain = true
        flood = true
        hail = true
        fire = true
    }

    /**
     * If all fields stored in [WOWeatherTypes] are `true` then it's true.
     * */
    fun isAllSubscribed(): Boolean = wind
            && snow
            && frost
            && slipperiness
            && thunderstorm
            && rain
            && flood
            && hail
            && fire

    /**
     * If any of fields stored in [WOWeatherTypes] is `true` then it's true.
     * */
    fun isAnySubscribed(): Boolean = wind
            || snow
            || frost
            || slipperiness
            || thunderstorm
            || rain
            || hail
            || flood
            || fire

    /**
     * Only sets flags to true and never clears them, so flags that were already set stay set,
     * duplicates are harmless, and unmatched WarnType values fall to the else branch and are
     * ignored. For example, [RAIN, RAIN, HAIL] sets only rain and hail.
     */
    fun setWeatherTypes(warnTypes: List<WarnType>) = apply {
        for (warnType in warnTypes) {
            when (warnType) {
                WarnType.WIND -> wind = true
                WarnType.FLOOD -> flood = true
                WarnType.THUNDERSTORM -> thunderstorm = true
                WarnType.SNOW -> snow = true
                WarnType.SLIPPERINESS -> slipperiness = true
                WarnType.RAIN -> rain = true
                WarnType.FROST -> frost = true
                WarnType.HAIL -> hail = true
                WarnType.FIRE -> fire = true
                else -> {}
            }
        }
    }

    /**
     * The output order follows this if chain rather than the constructor order, so with only frost
     * and flood set the result is [FLOOD, FROST]. With no flag set, the result is an empty list.
     */
    fun transformWeatherTypeToList(): List<WarnType> {
        val subscribedWeatherTypes = mutableListOf<WarnType>()
        if (wind) subscribedWeatherTypes.add(WarnType.WIND)
        if (snow) subscribedWeatherTypes.add(WarnType.SNOW)
        if (flood) subscribedWeatherTypes.add(WarnType.FLOOD)
        if (frost) subscribedWeatherTypes.add(WarnType.FROST)
        if (thunderstorm) subscribedWeatherTypes.add(WarnType.THUNDERSTORM)
        if (slipperiness) subscribedWeatherTypes.add(WarnType.SLIPPERINESS)
        if (rain) subscribedWeatherTypes.add(WarnType.RAIN)
        if (hail) subscribedWeatherTypes.add(WarnType.HAIL)
        if (fire) subscribedWeatherTypes.add(WarnType.FIRE)

        return subscribedWeatherTypes
    }

    override fun describeContents(): Int = 0

    /**
     * Writes the nine flags in constructor order, which createFromParcel reads back in the same
     * sequence, so adding or moving a field means changing both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (wind) 1 else 0)
        dest.writeInt(if (snow) 1 else 0)
        dest.writeInt(if (frost) 1 else 0)
        dest.writeInt(if (slipperiness) 1 else 0)
        dest.writeInt(if (thunderstorm) 1 else 0)
        dest.writeInt(if (rain) 1 else 0)
        dest.writeInt(if (flood) 1 else 0)
        dest.writeInt(if (hail) 1 else 0)
        dest.writeInt(if (fire) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WOWeatherTypes> {
            override fun newArray(size: Int): Array<WOWeatherTypes?> = arrayOfNulls(size)
            // Any nonzero Int is read as true.
            override fun createFromParcel(source: Parcel): WOWeatherTypes = WOWeatherTypes(
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0
            )
        }
    }
}
