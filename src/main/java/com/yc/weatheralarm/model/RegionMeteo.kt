package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable

import com.yc.weatheralarm.db._model.Name
import com.yc.weatheralarm.db._model.RegionSource
import com.yc.weatheralarm.model.helper.DrawingMeta
import com.yc.weatheralarm.util.InjectorUtils

import oj.b_2

data class RegionMeteo(
    @b_2(value = "region_id", alternate = ["srf_id", "bafu_id"]) val regionId: Int,
    @b_2("de") val de: Name,
    @b_2("fr") val fr: Name,
    @b_2("it") val it: Name
) : Parcelable, RegionSource {

    /**
     * Built from drawing metadata, which supplies only the srf_id and one name per language; the
     * second Name field is left empty.
     */
    constructor(regionMeta: DrawingMeta)
        : this(
            regionMeta.srf_id,
            Name(regionMeta.name_de, ""),
            Name(regionMeta.name_fr, ""),
            Name(regionMeta.name_it, "")
        )

    override val externalID: Int
        get() = regionId
    override val id: Int
        get() = regionId
    /**
     * Resolved on every access from the current app language, so the result follows language
     * changes.
     */
    override val name: String
        get() = getName(InjectorUtils.getLanguageCode())

    fun getName(appLanguageCode: LanguageCode): String =
        when (appLanguageCode) {
            LanguageCode.DE -> de.name
            LanguageCode.FR -> fr.name
            LanguageCode.IT -> it.name
            // No English name is stored, so English falls back to the German name.
            LanguageCode.EN -> de.name
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(regionId)
        de.writeToParcel(parcel, flags)
        // Parcel order is regionId, de, fr, it; createFromParcel reads in exactly this order, so
        // both must change together.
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
