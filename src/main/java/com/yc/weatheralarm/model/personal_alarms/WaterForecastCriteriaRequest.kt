/*
 * Carries a water temperature alarm criterion (a station id plus a begin and end temperature)
 * under the JSON field names set by the Gson annotations, and passes it between Android components
 * as a Parcelable. The secondary constructor flattens a WaterForecastCriteria into an id and two
 * bounds. writeToParcel and Creator.createFromParcel must keep the same field order.
 */
package com.yc.weatheralarm.model.personal_alarms

import android.os.Parcel
import android.os.Parcelable
import com.yc.weatheralarm.model.ParcelIntWriter
import com.google.gson.annotations.SerializedName

data class WaterForecastCriteriaRequest constructor(
    @SerializedName("water_measurement_station_id")
    var waterStationId: Int? = null,
    @SerializedName("temperature_begin")
    var temperatureBegin: Int? = null,
    @SerializedName("temperature_end")
    var temperatureEnd: Int? = null
) : Parcelable {
    /**
     * Keeps only the station's id, so a criterion with no station gives a request whose
     * waterStationId is null.
     */
    constructor(waterCriteria: WaterForecastCriteria) :
            this(waterCriteria.waterStation?.id,
                waterCriteria.temperatureBegin,
                waterCriteria.temperatureEnd
            ) {
        // The kind is read but not used
        waterCriteria.kind
    }

    /**
     * Writes each nullable field in the order station, begin, end: a lone 0 when it is null,
     * otherwise whatever writeIntPair emits for the marker 1 and the value. The creator reads a
     * marker and then a value Int, so the two must line up.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (waterStationId == null) {
            dest.writeInt(0)
        } else {
            ParcelIntWriter.writeIntPair(dest, 1, waterStationId!!)
        }
        if (temperatureBegin == null) {
            dest.writeInt(0)
        } else {
            ParcelIntWriter.writeIntPair(dest, 1, temperatureBegin!!)
        }
        if (temperatureEnd == null) {
            dest.writeInt(0)
        } else {
            ParcelIntWriter.writeIntPair(dest, 1, temperatureEnd!!)
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<WaterForecastCriteriaRequest> {
        override fun createFromParcel(parcel: Parcel): WaterForecastCriteriaRequest {
            // Reads one marker per field and consumes a value Int only when that marker is
            // nonzero. A null written as a lone 0 therefore takes one slot, and a present value
            // takes two.
            return WaterForecastCriteriaRequest(
                when (parcel.readInt() == 0) {
                    true -> null
                    else -> parcel.readInt()
                },
                when (parcel.readInt() == 0) {
                    true -> null
                    else -> parcel.readInt()
                },
                when (parcel.readInt() == 0) {
                    true -> null
                    else -> parcel.readInt()
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<WaterForecastCriteriaRequest>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WaterForecastCriteriaRequest> = Creator()
    }
}
