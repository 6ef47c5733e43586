/*
 * Lists the weather hazards a tip can cover, each mapped from a lowercase JSON name through Gson.
 * Each hazard also supplies the string resource for its screen title.
 */
package com.yc.weatheralarm.model.prevention_tips

import com.yc.weatheralarm.core.R
import com.google.gson.annotations.SerializedName

enum class PreventionTipType {
    @SerializedName("hail")
    HAIL,
    @SerializedName("precipitation")
    PRECIPITATION,
    @SerializedName("thunderstorm")
    THUNDERSTORM,
    @SerializedName("snow")
    SNOW,
    @SerializedName("frost")
    FROST,
    @SerializedName("slipperiness")
    SLIPPERINESS,
    @SerializedName("wind")
    WIND,
    @SerializedName("fog")
    FOG,
    @SerializedName("fire")
    FIRE;

    /**
     * The when has no else branch, so a new constant will not compile until it gets a title. FOG
     * alone uses an OnTheWay string, and FIRE uses a differently named key.
     */
    val preventionScreenTitle: Int
        get() = when (this) {
            THUNDERSTORM   -> R.string.PreventionTips_AtHome_Thunderstorms_Title
            FROST          -> R.string.PreventionTips_AtHome_Frost_Title
            SLIPPERINESS   -> R.string.PreventionTips_AtHome_Slipperiness_Title
            PRECIPITATION  -> R.string.PreventionTips_AtHome_HeavyPrecipitation_Title
            SNOW           -> R.string.PreventionTips_AtHome_Snow_Title
            WIND           -> R.string.PreventionTips_AtHome_Wind_Title
            HAIL           -> R.string.PreventionTips_AtHome_Hail_Title
            FOG            -> R.string.PreventionTips_OnTheWay_Fog_Title
            FIRE           -> R.string.preventionTip_fire_title
        }
}
