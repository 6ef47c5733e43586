/*
 * Holds one sponsor's label, name, image and link, taking its defaults from app resources, and
 * copies itself through a Parcel by writing its fields in a fixed order that createFromParcel
 * reads back in that same order.
 */
package com.yc.weatheralarm.sponsor.model

import android.os.Parcel
import android.os.Parcelable
import com.yc.weatheralarm.application.WeatherAlarmApplication
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.google.analytics.enums.EventLabels
import com.google.gson.annotations.SerializedName

/**
 * The name and url defaults read resources through the application context, so building without
 * those arguments throws if that context is null.
 */
data class SRFSponsor(
    val eventLabel: EventLabels = EventLabels.SRF,

    @SerializedName("name")
    override var name: String = WeatherAlarmApplication.getContext()!!.resources.getString(R.string.Partner_SRF_Name),

    override var imageRes: Int = com.yc.weatheralarm.R.drawable.srf,

    @SerializedName("url")
    override var url: String = WeatherAlarmApplication.getContext()!!.resources.getString(R.string.Partner_SRF_URL),

    @SerializedName("image")
    override var image: String? = null
) : ISponsor, Parcelable {

    companion object CREATOR : Parcelable.Creator<SRFSponsor> {
        override fun createFromParcel(parcel: Parcel): SRFSponsor {
            // Arguments must follow writeToParcel's order: label, name, imageRes, url, image.
            return SRFSponsor(
                EventLabels.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SRFSponsor?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by its name, and valueOf on read throws for an unknown name.
        parcel.writeString(eventLabel.name)
        parcel.writeString(name)
        parcel.writeInt(imageRes)
        parcel.writeString(url)
        // Image may be null, so it is read back without a null assertion.
        parcel.writeString(image)
    }
}
