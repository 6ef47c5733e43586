/*
 * Carries optional Videos entries for eight weather hazards, each split into three situations
 * (home, on the way, spare time), for twenty-four nullable fields in total. Gson fills the fields
 * from snake_case JSON keys, and the object travels between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel form one wire format, so both must keep the same
 * field order and the same per-field presence flag. Callers read data only through getVideoList.
 * It dispatches on PreventionTipType to a private per-hazard helper, and that helper picks one of
 * three fields by PreventionType.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable
import com.yc.weatheralarm.model.prevention_tips.PreventionTipType
import com.yc.weatheralarm.model.prevention_tips.PreventionType
import com.google.gson.annotations.SerializedName

class PreventionTipsVideoData(
    @field:SerializedName("hail_at_home")
    val hailAtHome: Videos? = null,
    @field:SerializedName("hail_on_the_way")
    val hailOnTheWay: Videos? = null,
    @field:SerializedName("hail_in_spare_time")
    val hailInSpareTime: Videos? = null,
    @field:SerializedName("precipitation_at_home")
    val precipitationAtHome: Videos? = null,
    @field:SerializedName("precipitation_on_the_way")
    val precipitationOnTheWay: Videos? = null,
    @field:SerializedName("precipitation_in_spare_time")
    val precipitationInSpareTime: Videos? = null,
    @field:SerializedName("thunderstorm_at_home")
    val thunderstormAtHome: Videos? = null,
    @field:SerializedName("thunderstorm_on_the_way")
    val thunderstormOnTheWay: Videos? = null,
    @field:SerializedName("thunderstorm_in_spare_time")
    val thunderstormInSpareTime: Videos? = null,
    @field:SerializedName("snow_at_home")
    val snowAtHome: Videos? = null,
    @field:SerializedName("snow_on_the_way")
    val snowOnTheWay: Videos? = null,
    @field:SerializedName("snow_in_spare_time")
    val snowInSpareTime: Videos? = null,
    @field:SerializedName("frost_at_home")
    val frostAtHome: Videos? = null,
    @field:SerializedName("frost_on_the_way")
    val frostOnTheWay: Videos? = null,
    @field:SerializedName("frost_in_spare_time")
    val frostInSpareTime: Videos? = null,
    @field:SerializedName("slipperiness_at_home")
    val slipperinessAtHome: Videos? = null,
    @field:SerializedName("slipperiness_on_the_way")
    val slipperinessOnTheWay: Videos? = null,
    @field:SerializedName("slipperiness_in_spare_time")
    val slipperinessInSpareTime: Videos? = null,
    @field:SerializedName("fog_at_home")
    val fogAtHome: Videos? = null,
    @field:SerializedName("fog_on_the_way")
    val fogOnTheWay: Videos? = null,
    @field:SerializedName("fog_in_spare_time")
    val fogInSpareTime: Videos? = null,
    @field:SerializedName("wind_at_home")
    val windAtHome: Videos? = null,
    @field:SerializedName("wind_on_the_way")
    val windOnTheWay: Videos? = null,
    @field:SerializedName("wind_in_spare_time")
    val windInSpareTime: Videos? = null
) : Parcelable {

    // The Parcelable contract requires a static field named CREATOR on the class. @JvmField
    // exposes it as a plain static field rather than as a getter on the companion object.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreventionTipsVideoData> = Creator()
    }

    // Rebuilds an instance by reading the parcel in exactly the order writeToParcel wrote it. Any
    // reordering on one side only shifts every later field onto the wrong data.
    class Creator : Parcelable.Creator<PreventionTipsVideoData> {
        /**
         * Kotlin evaluates call arguments left to right, so each argument consumes one presence
         * int, plus a Videos payload when the int is nonzero, in constructor-parameter order. For
         * example, a parcel holding 0, 1, <Videos>, ... yields hailAtHome = null and hailOnTheWay
         * = that Videos. The last argument tests != 0 with the branches swapped, which gives the
         * same result as the other twenty-three.
         */
        override fun createFromParcel(parcel: Parcel): PreventionTipsVideoData {
            return PreventionTipsVideoData(
                if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Videos.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) Videos.CREATOR.createFromParcel(parcel) else null
            )
        }

        /**
         * Returns an all-null array of the requested size, as Parcelable.Creator requires. Size 0
         * yields an empty array.
         */
        override fun newArray(size: Int): Array<PreventionTipsVideoData?> {
            return arrayOfNulls(size)
        }
    }

    // Writes the fields in constructor order: hail, precipitation, thunderstorm, snow, frost,
    // slipperiness, fog, wind, each as home, on the way, spare time. Each field becomes an int
    // flag, 0 for null and 1 for present, followed only when present by that Videos' own parcel
    // data. A new field must be added at the same position here and in createFromParcel.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Because the properties are vals, each else branch can smart-cast the field to non-null
        // and call writeToParcel on it without a null check.
        if (hailAtHome == null) {
            parcel.writeInt(0)
        } else {
            // The flag must come before the payload, because createFromParcel reads the int first
            // to decide whether a Videos follows.
            parcel.writeInt(1)
            hailAtHome.writeToParcel(parcel, flags)
        }
        if (hailOnTheWay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            hailOnTheWay.writeToParcel(parcel, flags)
        }
        if (hailInSpareTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            hailInSpareTime.writeToParcel(parcel, flags)
        }
        if (precipitationAtHome == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            precipitationAtHome.writeToParcel(parcel, flags)
        }
        if (precipitationOnTheWay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            precipitationOnTheWay.writeToParcel(parcel, flags)
        }
        if (precipitationInSpareTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            precipitationInSpareTime.writeToParcel(parcel, flags)
        }
        if (thunderstormAtHome == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thunderstormAtHome.writeToParcel(parcel, flags)
        }
        if (thunderstormOnTheWay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thunderstormOnTheWay.writeToParcel(parcel, flags)
        }
        if (thunderstormInSpareTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            thunderstormInSpareTime.writeToParcel(parcel, flags)
        }
        if (snowAtHome == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            snowAtHome.writeToParcel(parcel, flags)
        }
        if (snowOnTheWay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            snowOnTheWay.writeToParcel(parcel, flags)
        }
        if (snowInSpareTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            snowInSpareTime.writeToParcel(parcel, flags)
        }
        if (frostAtHome == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            frostAtHome.writeToParcel(parcel, flags)
        }
        if (frostOnTheWay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            frostOnTheWay.writeToParcel(parcel, flags)
        }
        if (frostInSpareTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            frostInSpareTime.writeToParcel(parcel, flags)
        }
        if (slipperinessAtHome == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            slipperinessAtHome.writeToParcel(parcel, flags)
        }
        if (slipperinessOnTheWay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            slipperinessOnTheWay.writeToParcel(parcel, flags)
        }
        if (slipperinessInSpareTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            slipperinessInSpareTime.writeToParcel(parcel, flags)
        }
        if (fogAtHome == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fogAtHome.writeToParcel(parcel, flags)
        }
        if (fogOnTheWay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fogOnTheWay.writeToParcel(parcel, flags)
        }
        if (fogInSpareTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fogInSpareTime.writeToParcel(parcel, flags)
        }
        if (windAtHome == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            windAtHome.writeToParcel(parcel, flags)
        }
        if (windOnTheWay == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            windOnTheWay.writeToParcel(parcel, flags)
        }
        if (windInSpareTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            windInSpareTime.writeToParcel(parcel, flags)
        }
    }

    // Returns 0, reporting no special content flags for this object.
    override fun describeContents(): Int {
        return 0
    }

    // Like the seven helpers below, this maps a situation onto the matching thunderstorm field.
    // The when is used as an expression without an else, so it must stay exhaustive: adding a
    // PreventionType constant breaks compilation until every helper handles it.
    private fun getThunderstormByType(type: PreventionType): Videos? {
        return when (type) {
            PreventionType.HOME -> thunderstormAtHome
            PreventionType.ON_THE_WAY -> thunderstormOnTheWay
            PreventionType.SPARE_TIME -> thunderstormInSpareTime
        }
    }

    private fun getFrostByType(type: PreventionType): Videos? {
        return when (type) {
            PreventionType.HOME -> frostAtHome
            PreventionType.ON_THE_WAY -> frostOnTheWay
            PreventionType.SPARE_TIME -> frostInSpareTime
        }
    }

    private fun getSlipperinessByType(type: PreventionType): Videos? {
        return when (type) {
            PreventionType.HOME -> slipperinessAtHome
            PreventionType.ON_THE_WAY -> slipperinessOnTheWay
            PreventionType.SPARE_TIME -> slipperinessInSpareTime
        }
    }

    // The helpers sit in a different order from the fields and from getVideoList's branches. That
    // has no effect, since they select fields by name, not by parcel position.
    private fun getPrecipitationByType(type: PreventionType): Videos? {
        return when (type) {
            PreventionType.HOME -> precipitationAtHome
            PreventionType.ON_THE_WAY -> precipitationOnTheWay
            PreventionType.SPARE_TIME -> precipitationInSpareTime
        }
    }

    private fun getSnowByType(type: PreventionType): Videos? {
        return when (type) {
            PreventionType.HOME -> snowAtHome
            PreventionType.ON_THE_WAY -> snowOnTheWay
            PreventionType.SPARE_TIME -> snowInSpareTime
        }
    }

    private fun getWindByType(type: PreventionType): Videos? {
        return when (type) {
            PreventionType.HOME -> windAtHome
            PreventionType.ON_THE_WAY -> windOnTheWay
            PreventionType.SPARE_TIME -> windInSpareTime
        }
    }

    private fun getHailByType(type: PreventionType): Videos? {
        return when (type) {
            PreventionType.HOME -> hailAtHome
            PreventionType.ON_THE_WAY -> hailOnTheWay
            PreventionType.SPARE_TIME -> hailInSpareTime
        }
    }

    private fun getFogByType(type: PreventionType): Videos? {
        return when (type) {
            PreventionType.HOME -> fogAtHome
            PreventionType.ON_THE_WAY -> fogOnTheWay
            PreventionType.SPARE_TIME -> fogInSpareTime
        }
    }

    // Resolves a (hazard, situation) pair to one stored Videos. For example, (SNOW, ON_THE_WAY)
    // goes through getSnowByType and returns snowOnTheWay. The result is null when that JSON key
    // was missing or came through the parcel as null.
    fun getVideoList(tipType: PreventionTipType, type: PreventionType): Videos? {
        return when (tipType) {
            // Each hazard branch delegates to its helper, so the choice of situation lives in one
            // place per hazard.
            PreventionTipType.THUNDERSTORM -> getThunderstormByType(type)
            PreventionTipType.FROST -> getFrostByType(type)
            PreventionTipType.SLIPPERINESS -> getSlipperinessByType(type)
            PreventionTipType.PRECIPITATION -> getPrecipitationByType(type)
            PreventionTipType.SNOW -> getSnowByType(type)
            // No videos exist for fire tips
            PreventionTipType.FIRE -> null
            // Like the other branches, this one has no else fallback. A new PreventionTipType
            // constant stops compilation until it gets a branch here, either returning null as for
            // FIRE or mapping to new fields.
            PreventionTipType.WIND -> getWindByType(type)
            PreventionTipType.HAIL -> getHailByType(type)
            PreventionTipType.FOG -> getFogByType(type)
        }
    }
}
