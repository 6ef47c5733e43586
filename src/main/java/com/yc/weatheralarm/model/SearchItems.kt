/*
 * Models one search hit, read from JSON by the keys in SerializedName, with separate German,
 * French, Italian and English labels, an entity id and type, coordinates, a time zone and a zip
 * value. The data can be passed between Android components as a Parcel: writeToParcel writes the
 * fields and CREATOR reads them back in the same order. The detailsInfo, startDate and endDate
 * getters ask InjectorUtils for the current language code on every call and pick the matching
 * label.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.yc.weatheralarm.model.helper.SearchResult
import com.yc.weatheralarm.util.InjectorUtils

import java.util.Date

data class SearchItems(
    @SerializedName("de") val de: LanguageItem? = null,
    @SerializedName("entity_id") val entityId: Int = 0,
    @SerializedName("entity_type") val entityType: EntityTypes? = null,
    @SerializedName("kind") val kind: PointOfInterestKind? = null,
    @SerializedName("it") val it: LanguageItem? = null,
    @SerializedName("en") val en: LanguageItem? = null,
    @SerializedName("favourite") val favourite: Boolean? = null,
    @SerializedName("fr") val fr: LanguageItem? = null,
    @SerializedName("lat") val latitude: Double? = null,
    @SerializedName("long") val longitude: Double? = null,
    @SerializedName("canton") val canton: String? = null,
    @SerializedName("time_zone") val timeZone: String = "Europe/Zurich",
    @SerializedName("is_international") var isInternational: Boolean = false,
    @SerializedName("zip_value") val zipValue: Int = -1
) : Parcelable {

    /**
     * Built on first access and then kept for the object's lifetime. A null entityType becomes
     * PointOfInterest. The labels are passed in the order de, fr, it, en.
     */
    val entityInfo by lazy {
        EntityInfo(
                entityType ?: EntityTypes.PointOfInterest,
                entityId,
                LabelsHolder(de, fr, it, en)
        )
    }

    /**
     * Copies the identity, labels, time zone and zip code from a SearchResult. kind, favourite,
     * coordinates and canton stay null, and isInternational is false. Throws NullPointerException
     * when searchResult.timeZone is null.
     */
    constructor(searchResult: SearchResult) : this(
            searchResult.entityInfo.labelsHolder.de,
            searchResult.entityInfo.entityId,
            searchResult.entityInfo.entityType,
            null,
            searchResult.entityInfo.labelsHolder.it,
            searchResult.entityInfo.labelsHolder.en,
            null,
            searchResult.entityInfo.labelsHolder.fr,
            null,
            null,
            null,
            searchResult.timeZone!!,
            false,
            searchResult.zipCode
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchItems> {
            override fun createFromParcel(parcel: Parcel): SearchItems {
                // Reads must follow the exact order of writeToParcel. A flag of 0 yields null and
                // reads no value, so any change to one side breaks every field after it. canton
                // may come back null, while timeZone is always written and is required here.
                return SearchItems(
                        if (parcel.readInt() == 0) null else LanguageItem.CREATOR.createFromParcel(parcel),
                        parcel.readInt(),
                        if (parcel.readInt() == 0) null else EntityTypes.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else PointOfInterestKind.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else LanguageItem.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else LanguageItem.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else LanguageItem.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        parcel.readString(),
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readInt()
                )
            }

            // Allocates the array that the Parcelable framework fills with unmarshalled items.
            override fun newArray(size: Int): Array<SearchItems?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Without English labels the German ones are shown
    val detailsInfo: String
        get() = when (InjectorUtils.getLanguageCode()) {
            // Builds location, then ", start", then " - end". The end part is added only when an
            // end exists and end_date differs from start_date. For example, a location "Bern"
            // whose start and end dates are equal gives "Bern, " plus the start and no range. A
            // missing label gives an empty string.
            LanguageCode.DE -> (de?.location ?: "") +
                    (de?.startDate?.let { ", $it" } ?: "") +
                    (if (de?.endDate == null || de.end_date == de.start_date) "" else de.endDate?.let { " - $it" })
            LanguageCode.FR -> (fr?.location ?: "") +
                    (fr?.startDate?.let { ", $it" } ?: "") +
                    (if (fr?.endDate == null || fr.end_date == fr.start_date) "" else fr.endDate?.let { " - $it" })
            LanguageCode.IT -> (it?.location ?: "") +
                    (it?.startDate?.let { ", $it" } ?: "") +
                    (if (it?.endDate == null || it.end_date == it.start_date) "" else it.endDate?.let { " - $it" })
            LanguageCode.EN -> if (en != null) en.location +
                    (en.startDate?.let { ", $it" } ?: "") +
                    (if (en.endDate == null || en.end_date == en.start_date) "" else en.endDate?.let { " - $it" })
            else (de?.location ?: "") +
                    (de?.startDate?.let { ", $it" } ?: "") +
                    (if (de?.endDate == null || de.end_date == de.start_date) "" else de.endDate?.let { " - $it" })
        }

    /**
     * Returns null when the label for the current language is missing. Unlike startDate, English
     * has no German fallback here.
     */
    val endDate: Date?
        get() = when (InjectorUtils.getLanguageCode()) {
            LanguageCode.DE -> de?.end_date
            LanguageCode.FR -> fr?.end_date
            LanguageCode.IT -> it?.end_date
            LanguageCode.EN -> en?.end_date
        }

    val startDate: Date?
        get() = when (InjectorUtils.getLanguageCode()) {
            LanguageCode.DE -> de?.start_date
            LanguageCode.FR -> fr?.start_date
            LanguageCode.IT -> it?.start_date
            LanguageCode.EN -> {
                // Uses the German start date when the English label is missing or has no
                // start_date.
                en?.start_date ?: de?.start_date
            }
        }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable field is preceded by an int flag: 0 means absent and 1 means the value
     * follows. The fields are written in constructor order so that CREATOR can read them back
     * positionally.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (de == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            de.writeToParcel(parcel, flags)
        }
        parcel.writeInt(entityId)
        if (entityType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(entityType.name)
        }
        if (kind == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(kind.name)
        }
        if (it == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        }
        if (en == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            en.writeToParcel(parcel, flags)
        }
        if (favourite == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean takes two ints, the presence flag and then 1 or 0 for the value.
            parcel.writeInt(if (favourite) 1 else 0)
        }
        if (fr == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            fr.writeToParcel(parcel, flags)
        }
        if (latitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        }
        if (longitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(longitude)
        }
        // Written without a flag because writeString also accepts null, which readString returns
        // as null.
        parcel.writeString(canton)
        parcel.writeString(timeZone)
        // The non-null Boolean needs no presence flag: 1 is true and 0 is false.
        parcel.writeInt(if (isInternational) 1 else 0)
        parcel.writeInt(zipValue)
    }
}
