/*
 * Models a weather region with an integer id and German, French and Italian names, read by Gson
 * and passed between Android components as a Parcelable. Gson accepts the id under any of three
 * keys, and a second constructor builds the region from DrawingMeta.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable

import com.yc.weatheralarm.db._model.Name
import com.yc.weatheralarm.db._model.RegionSource
import com.yc.weatheralarm.model.helper.DrawingMeta
import com.yc.weatheralarm.util.InjectorUtils

import com.google.gson.annotations.SerializedName

data class RegionMeteo(
    @SerializedName(value = "region_id", alternate = ["srf_id", "bafu_id"]) val regionId: Int,
    @SerializedName("de") val de: Name,
    @SerializedName("fr") val fr: Name,
    @SerializedName("it") val it: Name
) : Parcelable, RegionSource {

    constructor(regionMeta: DrawingMeta)
        : this(
            regionMeta.srf_id,
            Name(regionMeta.name_de, ""),
            Name(regionMeta.name_fr, ""),
            Name(regionMeta.name_it, "")
        )

    override fun getExternalID(): Int = regionId
    override fun getId(): Int = regionId
    /**
     * Reads the language code on every call, so the name follows the current app setting.
     */
    override fun getName(): String = getName(InjectorUtils.getLanguageCode())

    fun getName(appLanguageCode: LanguageCode): String =
        when (appLanguageCode) {
            LanguageCode.DE -> de.name
            LanguageCode.FR -> fr.name
            LanguageCode.IT -> it.name
            // English has no name of its own and falls back to the German one.
            LanguageCode.EN -> de.name
        }

    /**
     * Writes the id, then the German, French and Italian names; createFromParcel reads in this
     * same order, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(regionId)
        de.writeToParcel(parcel, flags)
        fr.writeToParcel(parcel, flags)
        it.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RegionMeteo> {
        override fun createFromParcel(parcel: Parcel): RegionMeteo {
            return RegionMeteo(
                parcel.readInt(),
                Name.CREATOR.createFromParcel(parcel),
                Name.CREATOR.createFromParcel(parcel),
                Name.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<RegionMeteo?> {
            return arrayOfNulls(size)
        }
    }
}
