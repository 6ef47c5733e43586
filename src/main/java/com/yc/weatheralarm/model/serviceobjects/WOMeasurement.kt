/*
 * Water-station measurement whose string values come from snake_case JSON keys and travel through
 * a Parcel. type and unit are not stored; both are derived from valueType on every access.
 * Parceling writes and reads all eight strings in constructor order, so adding a property means
 * changing writeToParcel, createFromParcel and toString together.
 */
package com.yc.weatheralarm.model.serviceobjects

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WOMeasurement(
	@field:SerializedName("measured_at")
	val measuredAt: String? = "",
	@field:SerializedName("value_before_24h")
	val valueBefore24h: String? = null,
	@field:SerializedName("value_current")
	val valueCurrent: String? = "",
	@field:SerializedName("value_delta_24h")
	val valueDelta24h: String? = null,
	@field:SerializedName("value_max_24h")
	val valueMax24h: String? = "",
	@field:SerializedName("value_mean_24h")
	val valueMean24h: String? = "",
	@field:SerializedName("value_min_24h")
	val valueMin24h: String? = "",
	@field:SerializedName("value_type")
	val valueType: String? = ""
) : Parcelable {

	/**
	 * Recomputed on every read by passing the raw valueType to
	 * WaterStationMeasurementType.resolveType.
	 */
	val type: WaterStationMeasurementType? get() {
		return WaterStationMeasurementType.resolveType(valueType)
	}

	val unit: String? get() {
		// Compares valueType with each constant's toString(). Both water-level types map to
		// metres, and an unmatched or null valueType gives null. Each suffix starts with a space
		// so it can be appended directly to a value.
		return when (valueType) {
			WaterStationMeasurementType.FLOW_M3.toString() -> " m³/s"
			WaterStationMeasurementType.WATER_LEVEL.toString() -> " m"
			WaterStationMeasurementType.WATER_LEVEL_ABOVE_SEE_LEVEL.toString() -> " m"
			WaterStationMeasurementType.FLOW_LITER.toString() -> " l/s"
			else -> null
		}
	}

	override fun toString(): String {
		return "WOMeasurement(measuredAt=$measuredAt, valueBefore24h=$valueBefore24h, valueCurrent=$valueCurrent, valueDelta24h=$valueDelta24h, valueMax24h=$valueMax24h, valueMean24h=$valueMean24h, valueMin24h=$valueMin24h, valueType=$valueType)"
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(measuredAt)
		dest.writeString(valueBefore24h)
		dest.writeString(valueCurrent)
		dest.writeString(valueDelta24h)
		dest.writeString(valueMax24h)
		dest.writeString(valueMean24h)
		dest.writeString(valueMin24h)
		dest.writeString(valueType)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<WOMeasurement> {
		override fun createFromParcel(parcel: Parcel): WOMeasurement {
			return WOMeasurement(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<WOMeasurement?> {
			return arrayOfNulls(size)
		}
	}
}
