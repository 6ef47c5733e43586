/*
 * Describes a river section keyed by a numeric bafu_id, with optional from/to descriptions per
 * language (de, fr, it, en) as Gson reads them. As a RegionSource, it reports the bafu_id through
 * getId, while getExternalID gives 0 and getName gives null. Parcelling writes the id and a
 * presence flag per language, and nested SectionInfo objects write only a marker. As a result, the
 * from/to text does not survive a parcel round trip.
 */
package com.yc.weatheralarm.db._model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import com.google.gson.annotations.SerializedName

class RiverSection() : Serializable, RegionSource, Parcelable {

    @SerializedName("bafu_id")
    var bafuId: Int = 0
    @SerializedName("de")
    var de: SectionInfo? = null
    @SerializedName("fr")
    var fr: SectionInfo? = null
    @SerializedName("it")
    var it: SectionInfo? = null
    @SerializedName("en")
    var en: SectionInfo? = null

    constructor(
            bafuId: Int,
            de: SectionInfo?,
            fr: SectionInfo?,
            it: SectionInfo?,
            en: SectionInfo?
    ) : this() {
        this.bafuId = bafuId
        this.de = de
        this.fr = fr
        this.it = it
        this.en = en
    }

    /**
     * Here the bafu_id serves as the id, whereas NaturalHazardRegion returns it from
     * getExternalID.
     */
    override fun getId(): Int {
        return bafuId
    }

    /**
     * Returns null for every section, and the per-language from/to text is not used here.
     */
    override fun getName(): String? {
        return null
    }

    override fun getExternalID(): Int {
        return 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Same layout as NaturalHazardRegion: the id, then for de, fr, it and en a flag, which is
        // 0 for null or 1 followed by the SectionInfo marker.
        out.writeInt(bafuId)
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

    class Creator : Parcelable.Creator<RiverSection> {
        override fun createFromParcel(parcel: Parcel): RiverSection {
            // Reads in the write order. After the round trip, each present language has a
            // SectionInfo with null from and to. For example, id 12 with only de set comes back as
            // id 12, de non-null but empty, and the others null.
            val bafuID = parcel.readInt()
            val isDeNull = parcel.readInt() == 0
            val de = if (isDeNull) null else SectionInfo.CREATOR.createFromParcel(parcel)
            val isFrNull = parcel.readInt() == 0
            val fr = if (isFrNull) null else SectionInfo.CREATOR.createFromParcel(parcel)
            val isItNull = parcel.readInt() == 0
            val it = if (isItNull) null else SectionInfo.CREATOR.createFromParcel(parcel)
            val isEnNull = parcel.readInt() == 0
            val en = if (isEnNull) null else SectionInfo.CREATOR.createFromParcel(parcel)
            return RiverSection(bafuID, de, fr, it, en)
        }

        override fun newArray(size: Int): Array<RiverSection?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * One language's description of where the section starts and ends, from the JSON keys "from"
     * and "to".
     */
    class SectionInfo() : Parcelable {
        @SerializedName("from")
        var from: String? = null
        @SerializedName("to")
        var to: String? = null

        override fun describeContents(): Int {
            return 0
        }

        // Only a marker is written; from/to are not parcelled
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class Creator : Parcelable.Creator<SectionInfo> {
            override fun createFromParcel(parcel: Parcel): SectionInfo {
                parcel.readInt()
                return SectionInfo()
            }

            override fun newArray(size: Int): Array<SectionInfo?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
          @JvmField
          val CREATOR: Parcelable.Creator<SectionInfo> = Creator()
        }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<RiverSection> = Creator()
    }
}
