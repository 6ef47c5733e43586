/*
 * Describes one prevention tip parsed from JSON and parcelled by the Parcelize plugin. It resolves
 * its image file names to drawable resource ids each time they are read, using the app context.
 */
package com.yc.weatheralarm.model.prevention_tips

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.yc.weatheralarm.util.InjectorUtils
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class PreventionTip(
    @SerializedName("Image") var imageName: String? = null,
    @SerializedName("ViewTitle") var viewTitle: String? = null,
    @SerializedName("Title") var title: String? = null,
    @SerializedName("Measures") var measures: List<Measures>? = null,
    @SerializedName("Description") var description: String? = null,
    @SerializedName("MeasureImage") var measureImageName: String? = null,
    @SerializedName("Type") var type: PreventionType? = null,
    var isHeader: Boolean = false,
    var categoryType: String = ""
) : Parcelable {
    /**
     * Builds a row with only a description and the header flag; every other field keeps its
     * default.
     */
    constructor(description: String, isHeader: Boolean) : this(imageName = null, description = description, isHeader = isHeader)

    /**
     * Strips .png to get the resource name, so fog.png looks up drawable/fog. getIdentifier
     * returns 0 when no such drawable exists.
     */
    @get:DrawableRes
    val imageResId: Int
        get() = InjectorUtils.getAppContext().resources.getIdentifier("drawable/${imageName?.replace(".png", "")}", null, InjectorUtils.getPackageNameFixed())

    @get:DrawableRes
    val bigImageResId: Int
        get() = InjectorUtils.getAppContext().resources.getIdentifier("drawable/${measureImageName?.replace("_big@2x.png", "")}", null, InjectorUtils.getPackageNameFixed())

    companion object {
        const val serialVersionUID = 4935744660577491161L
    }
}
