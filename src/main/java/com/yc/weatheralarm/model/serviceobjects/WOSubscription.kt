/*
 * Holds a subscription level together with one flag per weather type, and moves both through
 * Android Parcels. The secondary constructors build it in three ways: from flags alone at the
 * default level 1, from a list of WarnType values, or from a Subscription record, whose level is
 * narrowed with toInt. writeToParcel writes the level first and then delegates to WOWeatherTypes.
 * CREATOR reads back in that same order, so the two must change together.
 */
package com.yc.weatheralarm.model.serviceobjects

import android.os.Parcel
import android.os.Parcelable

import com.yc.weatheralarm.db._model.Subscription
import com.yc.weatheralarm.model.WarnType

import com.google.gson.annotations.SerializedName

data class WOSubscription(
        @field:SerializedName("level") var level: Int = 0,
        @field:SerializedName("weather_types") var weatherTypes: WOWeatherTypes = WOWeatherTypes()
) : Parcelable {

    constructor(weatherTypes: WOWeatherTypes) : this(SUBSCRIPTION_LEVEL_1, weatherTypes)
    /**
     * Starts from flags that are all false, so only the types present in warnTypes become true,
     * and an empty list leaves every flag unset.
     */
    constructor(level: Int, warnTypes: List<WarnType>) : this(level, WOWeatherTypes().setWeatherTypes(warnTypes))
    /**
     * Subscription flags are passed by position in the WOWeatherTypes field order wind, snow,
     * frost, slipperiness, thunderstorm, rain, flood, hail, fire, so reordering either side would
     * swap flags.
     */
    constructor(subscription: Subscription) : this(
            subscription.level.toInt(),
            WOWeatherTypes(
                    subscription.isWind,
                    subscription.isSnow,
                    subscription.isFrost,
                    subscription.isSlipperiness,
                    subscription.isThunderstorm,
                    subscription.isRain,
                    subscription.flood,
                    subscription.isHail,
                    subscription.isFire
            )
    )

    /**
     * If [weatherTypes] is totally subscribed (all fields stored in it are `true`) then it's true.
     * */
    fun isAllSubscribed() = weatherTypes.isAllSubscribed()

    /**
     * If [weatherTypes] is not totally unsubscribed (any value stored in it is `true`) then it's true.
     * */
    fun isSubscribed() = weatherTypes.isAnySubscribed()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(level)
        weatherTypes.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WOSubscription> {
            override fun newArray(size: Int): Array<WOSubscription?> = arrayOfNulls(size)
            override fun createFromParcel(source: Parcel): WOSubscription =
                    WOSubscription(source.readInt(), WOWeatherTypes.CREATOR.createFromParcel(source))
        }

        const val SUBSCRIPTION_LEVEL_1 = 1
    }
}
