/*
 * Parcelable holder for a custom field's alpha, color, text and url. writeToParcel and
 * CREATOR.createFromParcel must keep the same order: one float, then three strings.
 */
package com.yc.weatheralarm.model.serviceobjects

import android.os.Parcel
import android.os.Parcelable

data class WOEntityCustomField(val alpha: Float = 0f,
							   val color: String = "",
							   val text: String = "",
							   val url: String = "") : Parcelable{

	companion object CREATOR : Parcelable.Creator<WOEntityCustomField> {
		override fun createFromParcel(parcel: Parcel): WOEntityCustomField {
			return WOEntityCustomField(
				parcel.readFloat(),
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!
			)
		}

		override fun newArray(size: Int): Array<WOEntityCustomField?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeFloat(alpha)
		dest.writeString(color)
		dest.writeString(text)
		dest.writeString(url)
	}

	override fun describeContents(): Int {
		return 0
	}

}
