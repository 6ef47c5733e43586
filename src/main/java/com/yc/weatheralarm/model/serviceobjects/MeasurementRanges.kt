/*
 * Holds the normal, minimum and maximum values of a water station measurement, read from JSON,
 * with a type string that drives the derived type and unit. Parceling writes each nullable float
 * behind an int flag, 0 for null, and the creator reads flags and floats back in the same order,
 * so the two methods must change together.
 */
package com.yc.weatheralarm.model.serviceobjects

import android.os.Parcel
import android.os.Parcelable

import com.yc.weatheralarm.model.personal_alarms.ResourceMapper

import com.google.gson.annotations.SerializedName

data class MeasurementRanges(
        @SerializedName("normal_value") val normal_value: Float? = null,
        @SerializedName("min_value") val min_value: Float? = null,
        @SerializedName("max_value") val max_value: Float? = null,
        @SerializedName("value_type") val valueType: String? = "") :Parcelable{
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<MeasurementRanges> {
            override fun createFromParcel(`in`: Parcel): MeasurementRanges {
                // Each readInt is a presence flag: 0 means null and no float follows, otherwise
                // the next readFloat is the value; for example, a null min_value reads just one 0.
                return MeasurementRanges(if (`in`.readInt() == 0) null else `in`.readFloat(),
                        if (`in`.readInt() == 0) null else `in`.readFloat(),
                        if (`in`.readInt() == 0) null else `in`.readFloat(),
                        `in`.readString())
            }

            override fun newArray(size: Int): Array<MeasurementRanges?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 1 and the value go through ResourceMapper.writeIntAndFloat; the elvis branch writes
        // a lone 0 when the value is null.
        this.normal_value?.run {
            ResourceMapper.writeIntAndFloat(parcel, 1, this)
        } ?: parcel.writeInt(0)

        this.min_value?.run {
            ResourceMapper.writeIntAndFloat(parcel, 1, this)
        } ?: parcel.writeInt(0)
        this.max_value?.run {
            ResourceMapper.writeIntAndFloat(parcel, 1, this)
        } ?: parcel.writeInt(0)
        parcel.writeString(valueType)
    }

    /**
     * Resolved from valueType on every access, not cached.
     */
    val type: WaterStationMeasurementType get() {
        return WaterStationMeasurementType.resolveType(this.valueType)
    }

    val unit: String?
        get() = when {
            // Matches valueType exactly against each enum's toString; null or any unmatched type
            // gives null, and both water level types share the metre unit.
            this.valueType == WaterStationMeasurementType.FLOW_M3.toString() -> " m³/s"
            this.valueType == WaterStationMeasurementType.WATER_LEVEL.toString() -> " m"
            this.valueType == WaterStationMeasurementType.WATER_LEVEL_ABOVE_SEE_LEVEL.toString() -> " m"
            this.valueType == WaterStationMeasurementType.FLOW_LITER.toString() -> " l/s"
            else -> null
        }
}
