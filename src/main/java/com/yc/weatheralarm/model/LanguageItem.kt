/*
 * Holds a location's labels, geographic subdivision, date range, station name and short title,
 * filled by Gson from the serialized key names and passed between components as a Parcelable. The
 * getters turn the raw fields into display values: both dates are formatted with
 * TimeUtil.alarmDate, and the subdivision label is its adm1 value, each null when its source field
 * is null. writeToParcel and createFromParcel must keep the same field order: two strings, a 0/1
 * presence flag followed by the subdivision, two strings, two serialized dates, then two strings.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.yc.weatheralarm.util.TimeUtil
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class LanguageItem(
    @field:SerializedName("parent_label") var parentLabel: String? = null, @field:SerializedName("label") var label: String? = null, @field:SerializedName(
        "geo_subdivisions"
    ) var geo_subdivisions: GeoSubdivisions? = null, @field:SerializedName("country_label") var countryLabel: String? = null, @field:SerializedName(
        "location"
    ) var location: String? = null,@field:SerializedName(
        "start_date"
    ) var start_date: Date? = null,@field:SerializedName(
        "end_date"
    ) var end_date: Date? = null, @field:SerializedName("name") var waterStationName: String? = null, @field:SerializedName("short_title") var shortTitle: String? = null
) : Parcelable {
    val endDate: String?
        get() {
            // A missing end_date yields null rather than a formatted string.
            val endDate: Date? = end_date ?: return null
            return TimeUtil.alarmDate.format(endDate)
        }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanguageItem> = object :
            Parcelable.Creator<LanguageItem> {
            override fun createFromParcel(parcel: Parcel): LanguageItem {
                return LanguageItem(
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else GeoSubdivisions.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as Date?,
                    parcel.readSerializable() as Date?,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<LanguageItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    val startDate: String?
        get() {
            start_date ?: return null
            return TimeUtil.alarmDate.format(start_date)
        }

    val geoSubdivisionLabel: String?
        get() {
            val geoSubdivisions = geo_subdivisions ?: return null
            return geoSubdivisions.adm1
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(parentLabel)
        parcel.writeString(label)
        // apply returns its non-null receiver, so the elvis branch writing 0 runs only when
        // geo_subdivisions is null; a 1 always comes before the nested data.
        geo_subdivisions?.apply {
            parcel.writeInt(1)
            geo_subdivisions!!.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(countryLabel)
        parcel.writeString(location)
        // Same position as the reads in createFromParcel; moving this line would shift every later
        // field.
        parcel.writeSerializable(start_date)
        parcel.writeSerializable(end_date)
        parcel.writeString(waterStationName)
        parcel.writeString(shortTitle)
    }


    override fun toString(): String {
        return "LanguageItem(parentLabel=$parentLabel, label=$label, geo_subdivisions=$geo_subdivisions, countryLabel=$countryLabel, location=$location, start_date=$start_date, end_date=$end_date, waterStationName=$waterStationName, shortTitle=$shortTitle)"
    }
}
