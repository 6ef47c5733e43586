/*
 * Parcelable record for one prevention tip read from JSON, with helpers for its drawable id, its
 * type name and whether its nested tips all have a type.
 */
package com.yc.weatheralarm.model.prevention_tips

import android.os.Parcelable

import com.yc.weatheralarm.util.InjectorUtils

import java.util.Locale

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class Tip(
    @SerializedName("ViewTitle")
    var viewTitle: String? = null,
    @SerializedName("Measures")
    var measures: List<Measures>? = null,
    @SerializedName("Image")
    var imageName: String? = null,
    @SerializedName("TipType")
    var tipType: PreventionTipType? = null,
    @SerializedName("PreventionTips")
    var preventionTips: List<PreventionTip> = listOf(),
    var isHeader: Boolean = false,
    var type: PreventionType? = null,
) : Parcelable {

    /**
     * Looks up drawable/<imageName without .png> in the package named by getPackageNameFixed;
     * getIdentifier returns 0 when nothing matches.
     */
    fun getImageResId(): Int {
        val resources = InjectorUtils.getAppContext().resources
        return resources.getIdentifier(
            "drawable/${imageName?.replace(".png", "")}",
            null,
            InjectorUtils.getPackageNameFixed()
        )
    }

    /**
     * Returns an empty string when tipType is null.
     */
    fun getTipTypeName(): String = tipType?.name?.lowercase(Locale.US).orEmpty()

    /**
     * Also true for an empty list, since all returns true when there is nothing to check.
     */
    fun hasPreventionTipsType() =
        preventionTips.map { it.type }.run { all { it != null } }
}
