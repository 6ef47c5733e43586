/*
 * Describes a postal code with optional place names in four languages, parsed by Gson and passed
 * between Android components as a Parcelable. The title picks the label that matches the app's
 * language code, and text appends the zip to it. writeToParcel and Creator.createFromParcel must
 * keep the same field order, because an int flag before each name says whether a LanguageItem
 * follows.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable
import com.yc.weatheralarm.util.InjectorUtils
import com.google.gson.annotations.SerializedName

data class LocationZip(
    @SerializedName("zip_value")
    val zip: Int = 0,

    @SerializedName("de")
    val nameDe: LanguageItem? = null,

    @SerializedName("fr")
    val nameFr: LanguageItem? = null,

    @SerializedName("it")
    val nameIt: LanguageItem? = null,

    @SerializedName("en")
    val nameEn: LanguageItem? = null
) : Parcelable {

    /**
     * Only English falls back to the German label. For DE, FR or IT, a missing item gives null.
     */
    val title: String?
        get() = when (InjectorUtils.getLanguageCode()) {
            LanguageCode.DE -> nameDe?.label
            LanguageCode.FR -> nameFr?.label
            LanguageCode.IT -> nameIt?.label
            LanguageCode.EN -> nameEn?.label ?: nameDe?.label
        }

    /**
     * A null title is rendered as null by string concatenation, so zip 8001 with no matching label
     * gives "null - 8001".
     */
    val text: String
        get() = title + " - " + zip

    /**
     * Layout: zip first, then for de, fr, it and en in turn a 0 when absent, or a 1 followed by
     * the item's own data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(zip)
        if (nameDe == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nameDe.writeToParcel(parcel, flags)
        }
        if (nameFr == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nameFr.writeToParcel(parcel, flags)
        }
        if (nameIt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nameIt.writeToParcel(parcel, flags)
        }
        if (nameEn == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            nameEn.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LocationZip> {
        /**
         * Arguments are evaluated left to right, so each flag read decides whether the next bytes
         * are a LanguageItem or belong to the next field.
         */
        override fun createFromParcel(parcel: Parcel): LocationZip {
            return LocationZip(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else LanguageItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LanguageItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LanguageItem.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LanguageItem.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LocationZip?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup expects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LocationZip> = Creator()
    }
}
