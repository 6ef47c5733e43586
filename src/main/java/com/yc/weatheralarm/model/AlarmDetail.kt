/*
 * Holds optional video groups for nine warning kinds, filled from JSON by Gson, looked up by
 * WarnType, and passed between Android components as a Parcelable. writeToParcel and
 * createFromParcel walk the fields in the same fixed order: thunderstorm, hail, frost,
 * slipperiness, rain, fire, snow, wind, flood. Each field is preceded by an int flag, 0 for null
 * and 1 for present.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class AlarmDetail(
    @field:SerializedName("thunderstorm") val thunderstorm: Videos? = null,
    @field:SerializedName("hail") val hail: Videos? = null,
    @field:SerializedName("frost") val frost: Videos? = null,
    @field:SerializedName("slipperiness") val slipperiness: Videos? = null,
    @field:SerializedName("rain") val rain: Videos? = null,
    @field:SerializedName("fire") val fire: Videos? = null,
    @field:SerializedName("snow") val snow: Videos? = null,
    @field:SerializedName("wind") val wind: Videos? = null,
    @field:SerializedName("flood") val flood: Videos? = null
    ):Parcelable{

    /**
     * Maps each WarnType to its own field, so NONE, or a kind missing from the data, gives null.
     */
    fun getVideoList(warnType: WarnType): Videos? =
        when (warnType) {
            WarnType.THUNDERSTORM -> thunderstorm
            WarnType.HAIL -> hail
            WarnType.FROST -> frost
            WarnType.SLIPPERINESS -> slipperiness
            WarnType.RAIN -> rain
            WarnType.FIRE -> fire
            WarnType.SNOW -> snow
            WarnType.WIND -> wind
            WarnType.FLOOD -> flood
            WarnType.NONE -> null
    }
    /**
     * The name CREATOR is what Android looks for as the Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<AlarmDetail> {
        override fun createFromParcel(parcel: Parcel): AlarmDetail {
            // A flag of 0 skips the Videos read, and any other value reads one, so a parcel
            // starting 0, 1, then hail data gives thunderstorm null and hail decoded.
            val thunderstorm = if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel)
            val hail = if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel)
            val frost = if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel)
            val slipperiness = if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel)
            val rain = if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel)
            val fire = if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel)
            val snow = if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel)
            val wind = if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel)
            val flood = if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel)
            return AlarmDetail(thunderstorm, hail, frost, slipperiness, rain, fire, snow, wind, flood)
        }

        /**
         * Returns an array of the requested size with every entry null.
         */
        override fun newArray(size: Int): Array<AlarmDetail?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0 // 通常返回0
    }

    /**
     * Any added, removed or reordered field here must be matched in createFromParcel, or every
     * later field is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (thunderstorm == null) {
            parcel.writeInt(0) // 表示为空
        } else {
            parcel.writeInt(1) // 表示非空
            // Videos writes its content directly rather than through writeParcelable, so no class
            // name is stored and the reader must call Videos.CREATOR itself.
            thunderstorm.writeToParcel(parcel, flags)
        }
        if (hail == null) {
            parcel.writeInt(0) // 表示为空
        } else {
            parcel.writeInt(1) // 表示非空
            hail.writeToParcel(parcel, flags)
        }
        if (frost == null) {
            parcel.writeInt(0) // 表示为空
        } else {
            parcel.writeInt(1) // 表示非空
            frost.writeToParcel(parcel, flags)
        }
        if (slipperiness == null) {
            parcel.writeInt(0) // 表示为空
        } else {
            parcel.writeInt(1) // 表示非空
            slipperiness.writeToParcel(parcel, flags)
        }
        if (rain == null) {
            parcel.writeInt(0) // 表示为空
        } else {
            parcel.writeInt(1) // 表示非空
            rain.writeToParcel(parcel, flags)
        }
        if (fire == null) {
            parcel.writeInt(0) // 表示为空
        } else {
            parcel.writeInt(1) // 表示非空
            fire.writeToParcel(parcel, flags)
        }
        if (snow == null) {
            parcel.writeInt(0) // 表示为空
        } else {
            parcel.writeInt(1) // 表示非空
            snow.writeToParcel(parcel, flags)
        }
        if (wind == null) {
            parcel.writeInt(0) // 表示为空
        } else {
            parcel.writeInt(1) // 表示非空
            wind.writeToParcel(parcel, flags)
        }
        if (flood == null) {
            parcel.writeInt(0) // 表示为空
        } else {
            parcel.writeInt(1) // 表示非空
            flood.writeToParcel(parcel, flags)
        }
    }
}
