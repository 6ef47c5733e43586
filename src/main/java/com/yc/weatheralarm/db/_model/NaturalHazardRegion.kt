/*
 * Describes a natural hazard region keyed by a numeric bafu_id, with an optional Name for each
 * language (de, fr, it, en) as Gson reads them. As a Region and RegionSource, it exposes the id
 * through getExternalID, and getName picks the name for the app language. For parcelling,
 * writeToParcel and Creator share one field layout, so both must change together.
 */
package com.yc.weatheralarm.db._model

import android.os.Parcel
import android.os.Parcelable
import com.yc.weatheralarm.model.LanguageCode
import com.google.gson.annotations.SerializedName

class NaturalHazardRegion() : Region(), Parcelable, RegionSource {

    /**
     * Stays 0 when the JSON lacks bafu_id or when the no-argument constructor is used.
     */
    @SerializedName("bafu_id")
    var bafuID: Int = 0
    @SerializedName("de")
    var de: Name? = null
    @SerializedName("fr")
    var fr: Name? = null
    @SerializedName("it")
    var it: Name? = null
    @SerializedName("en")
    var en: Name? = null

    /**
     * Used by Creator to rebuild an instance from parcelled values.
     */
    constructor(
            bafuID: Int,
            de: Name?,
            fr: Name?,
            it: Name?,
            en: Name?
    ): this() {
        this.bafuID = bafuID
        this.de = de
        this.fr = fr
        this.it = it
        this.en = en
    }

    override fun getExternalID(): Int {
        return bafuID
    }

    /**
     * FR, IT and EN use their own entry, and every other code falls back to German. A missing
     * entry gives an empty string rather than another language, so FR with fr null yields "".
     */
    override fun getName(appLanguageCode: LanguageCode): String {
        return when (appLanguageCode) {
            LanguageCode.FR -> fr?.name ?: ""
            LanguageCode.IT -> it?.name ?: ""
            LanguageCode.EN -> en?.name ?: ""
            else -> de?.name ?: ""
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Layout: the id, then for de, fr, it and en in that order a flag int, which is 0 for null
        // or 1 followed by that Name's name and article. With only de set, this gives id, 1, name,
        // article, 0, 0, 0.
        out.writeInt(bafuID)
        if (de == null) {
            out.writeInt(0) // null
        } else {
            out.writeInt(1) // not null
            de!!.writeToParcel(out, flags)
        }
        if (fr == null) {
            out.writeInt(0) // null
        } else {
            out.writeInt(1) // not null
            fr!!.writeToParcel(out, flags)
        }
        if (it == null) {
            out.writeInt(0) // null
        } else {
            out.writeInt(1) // not null
            it!!.writeToParcel(out, flags)
        }
        if (en == null) {
            out.writeInt(0) // null
        } else {
            out.writeInt(1) // not null
            en!!.writeToParcel(out, flags)
        }
    }

    class Creator : Parcelable.Creator<NaturalHazardRegion> {
        override fun createFromParcel(parcel: Parcel): NaturalHazardRegion {
            val bafuID = parcel.readInt()
            val isDeNull = parcel.readInt() == 0
            val de = if (isDeNull) null else Name.CREATOR.createFromParcel(parcel)
            val isFrNull = parcel.readInt() == 0
            val fr = if (isFrNull) null else Name.CREATOR.createFromParcel(parcel)
            val isItNull = parcel.readInt() == 0
            val it = if (isItNull) null else Name.CREATOR.createFromParcel(parcel)
            val isEnNull = parcel.readInt() == 0
            val en = if (isEnNull) null else Name.CREATOR.createFromParcel(parcel)
            return NaturalHazardRegion(bafuID, de, fr, it, en)
        }

        override fun newArray(size: Int): Array<NaturalHazardRegion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        private const val serialVersionUID: Long = 6916356615149409442L
        val COLUMN_BAFU_ID = "bafu_id"
        @JvmField val CREATOR: Parcelable.Creator<NaturalHazardRegion> = Creator()
    }
}
