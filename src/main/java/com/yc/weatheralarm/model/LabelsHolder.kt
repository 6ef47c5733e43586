/*
 * Holds label data for four languages and, on every read of a text property, picks the entry that
 * matches the language code from InjectorUtils. The getters return an empty string when an entry
 * or field is missing. Each slot is parcelled as a presence flag followed by its item, in the
 * order de, fr, it, en.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable

import com.yc.weatheralarm.util.InjectorUtils

data class LabelsHolder(var de: LanguageItem? = null,
                        var fr: LanguageItem? = null,
                        var it: LanguageItem? = null,
                        var en: LanguageItem? = null) : Parcelable {

    /**
     * A flag of 0 means the slot was null; any other value means a LanguageItem follows and is
     * read next.
     */
    private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else LanguageItem.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else LanguageItem.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else LanguageItem.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else LanguageItem.CREATOR.createFromParcel(parcel)
    )

    /**
     * Joins the parent and the label as "parent, label" when both are non-empty, otherwise uses
     * whichever one is set. For example, parent "Bern" with an empty label gives "Bern".
     */
    private fun getLabel(lang: LanguageItem?) = when {
        !lang?.parentLabel.isNullOrEmpty() && !lang?.label.isNullOrEmpty() -> "${lang?.parentLabel}, ${lang?.label ?: ""}"
        lang?.label.isNullOrEmpty().not() -> lang?.label ?: ""
        !lang?.parentLabel.isNullOrEmpty() -> lang?.parentLabel ?: ""
        else -> ""
    }

    private fun getWaterLocation(lang: LanguageItem?) = lang?.location ?: ""

    private fun getWaterStationTitle(lang: LanguageItem?) = lang?.shortTitle ?: ""

    private fun getWaterStationName(lang: LanguageItem?) = lang?.waterStationName ?: ""

    /**
     * Evaluated on each access, so it follows language changes. For EN, the German entry is used
     * whenever the English label is null or empty, even if the English parentLabel is set.
     */
    val title: String get() = when (InjectorUtils.getLanguageCode()) {
        LanguageCode.DE -> getLabel(de)
        LanguageCode.FR -> getLabel(fr)
        LanguageCode.IT -> getLabel(it)
        LanguageCode.EN -> getLabel(if (en?.label.isNullOrEmpty()) de else en)
    }

    /**
     * Unlike title, the EN branch has no German fallback and yields an empty string when en is
     * null.
     */
    val waterStationLocation: String get() = when (InjectorUtils.getLanguageCode()) {
        LanguageCode.DE -> getWaterLocation(de)
        LanguageCode.FR -> getWaterLocation(fr)
        LanguageCode.IT -> getWaterLocation(it)
        LanguageCode.EN -> getWaterLocation(en)
    }

    val waterStationTitle: String get() = when (InjectorUtils.getLanguageCode()) {
        LanguageCode.DE -> getWaterStationTitle(de)
        LanguageCode.FR -> getWaterStationTitle(fr)
        LanguageCode.IT -> getWaterStationTitle(it)
        LanguageCode.EN -> getWaterStationTitle(en)
    }

    val waterStationName: String get() = when (InjectorUtils.getLanguageCode()) {
        LanguageCode.DE -> getWaterStationName(de)
        LanguageCode.FR -> getWaterStationName(fr)
        LanguageCode.IT -> getWaterStationName(it)
        LanguageCode.EN -> getWaterStationName(en)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The 1 or 0 marker before each slot tells the Parcel constructor whether to read a
     * LanguageItem. The slot order must match the order that constructor reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (de == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            de?.writeToParcel(parcel, flags)
        }
        if (fr == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            fr?.writeToParcel(parcel, flags)
        }
        if (it == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            it?.writeToParcel(parcel, flags)
        }
        if (en == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            en?.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<LabelsHolder> {
        override fun createFromParcel(parcel: Parcel): LabelsHolder {
            return LabelsHolder(parcel)
        }

        override fun newArray(size: Int): Array<LabelsHolder?> {
            return arrayOfNulls(size)
        }
    }
}
