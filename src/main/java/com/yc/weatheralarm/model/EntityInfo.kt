/*
 * Pairs an entity kind and numeric id with localized labels, and exposes the title and
 * water-station strings by reading them from the labels. setTitle never mutates state; it returns
 * the localized title of a copied LabelsHolder. Parceling writes the type name and id, then lets
 * LabelsHolder write itself. CREATOR reads in the same order, delegating the rest of the parcel to
 * LabelsHolder.CREATOR.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable

import com.yc.weatheralarm.util.InjectorUtils

data class EntityInfo(
    val entityType: EntityTypes,
    val entityId: Int,
    val labelsHolder: LabelsHolder
) : Parcelable {

    /**
     * The no-argument form yields a PointOfInterest with id 0 and a default LabelsHolder.
     */
    constructor() : this(
        EntityTypes.PointOfInterest,
        0, LabelsHolder()
    )

    val title: String
        get() = labelsHolder.title

    val waterStationLocation: String
        get() = labelsHolder.waterStationLocation

    val waterStationName: String
        get() = labelsHolder.waterStationName

    val waterStationTitle: String
        get() = labelsHolder.waterStationTitle

    // Returns the title of a copy whose label for the current language is replaced; this instance stays unchanged.
    fun setTitle(title: String?): String {
        // Because this when is used as a value and has no else branch, every LanguageCode constant
        // needs its own branch here.
        return when (InjectorUtils.getLanguageCode()) {
            LanguageCode.DE -> {
                labelsHolder.copy(
                    de = LanguageItem(title)
                ).title
            }
            LanguageCode.FR -> {
                labelsHolder.copy(
                    fr = LanguageItem(title)
                ).title
            }
            LanguageCode.IT -> {
                labelsHolder.copy(
                    it = LanguageItem(title)
                ).title
            }
            LanguageCode.EN -> {
                labelsHolder.copy(
                    en = LanguageItem(title)
                ).title
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entityType.name)
        parcel.writeInt(entityId)
        // The labels must stay last, because createFromParcel reads them last through
        // LabelsHolder.CREATOR.
        labelsHolder.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EntityInfo> {
        override fun createFromParcel(parcel: Parcel): EntityInfo {
            return EntityInfo(
                EntityTypes.valueOf(parcel.readString()!!),
                parcel.readInt(),
                LabelsHolder.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<EntityInfo?> {
            return arrayOfNulls(size)
        }
    }
}
