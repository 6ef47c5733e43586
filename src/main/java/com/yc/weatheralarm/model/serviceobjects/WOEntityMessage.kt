/*
 * Parcelable message with text, priority, optional expiry, optional date id and date.
 * writeToParcel and createFromParcel must mirror each other field by field, and dateId is sent as
 * a presence marker that may be followed by its value.
 */
package com.yc.weatheralarm.model.serviceobjects

import android.os.Parcel
import android.os.Parcelable
import com.yc.weatheralarm.model.ParcelIntWriter
import com.google.gson.annotations.SerializedName
import java.util.Date

data class WOEntityMessage(
	val text: String = "",
	val priority: Int = 0,
	val expires: Date? = null,
	@field:SerializedName("date_id")
	val dateId: Int? = null,
	val date: Date? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(text)
		parcel.writeInt(priority)
		parcel.writeSerializable(expires)
		// a null dateId is written as a single 0 marker, otherwise marker 1 followed by the value
		if (dateId == null) {
			parcel.writeInt(0)
		} else {
			ParcelIntWriter.writeIntPair(parcel, 1, dateId!!)
		}
		parcel.writeSerializable(date)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<WOEntityMessage> {
		override fun createFromParcel(parcel: Parcel): WOEntityMessage {
			return WOEntityMessage(
				parcel.readString()!!,
				parcel.readInt(),
				parcel.readSerializable() as Date?,
				if (parcel.readInt() == 0) null else parcel.readInt(),
				parcel.readSerializable() as Date?
			)
		}

		override fun newArray(size: Int): Array<WOEntityMessage?> {
			return arrayOfNulls(size)
		}
	}

}
