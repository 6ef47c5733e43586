/*
 * Holds a water forecast alarm's station, temperature range, match details and kind, read by Gson
 * from snake_case keys. Parceling keeps only the two temperature bounds, so id, station, match
 * details and kind come back null after a round trip. Callers check the state with isValid,
 * isEmpty and hasValues. They can reset it with invalidateMeasurements or set the station by id
 * through waterStationId.
 */
package com.yc.weatheralarm.model.personal_alarms

import android.os.Parcel
import android.os.Parcelable

import com.yc.weatheralarm.api.NotSerializeNull
import com.yc.weatheralarm.model.let
import com.yc.weatheralarm.model.ParcelIntWriter
import com.yc.weatheralarm.model.PointOfInterestKind

import kotlin.jvm.JvmField

import com.google.gson.annotations.SerializedName

data class WaterForecastCriteria(

    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("water_measurement_station")
    var waterStation: WaterMeasurementStation? = null,

    @SerializedName("temperature_begin")
    var temperatureBegin: Int? = null,

    @SerializedName("temperature_end")
    var temperatureEnd: Int? = null,

    @NotSerializeNull
    @SerializedName("match_details")
    var matchDetails: List<MatchDetail>? = null,

    @SerializedName("kind")
    var kind: PointOfInterestKind? = null
) : Parcelable {

    /**
     * Only the temperature bounds are copied; a null criteria gives an instance with every
     * property null.
     */
    constructor(waterCriteria: WaterCriteria?) : this(
        null,
        null,
        waterCriteria?.temperatureBegin,
        waterCriteria?.temperatureEnd,
        null,
        null
    )

    class Creator : Parcelable.Creator<WaterForecastCriteria> {
        override fun createFromParcel(parcel: Parcel): WaterForecastCriteria {
            // Reads a flag and then a value for each temperature bound in turn; a 0 flag means
            // null, and no value follows it.
            return WaterForecastCriteria(
                null,
                null,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                null,
                null
            )
        }

        override fun newArray(size: Int): Array<WaterForecastCriteria?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WaterForecastCriteria> = Creator()
    }

    fun isValid(): Boolean {
        // Station id 3 with only temperatureEnd 20 is valid, but bounds without a station id are
        // not.
        return waterStation?.id != null && (temperatureBegin != null || temperatureEnd != null)
    }

    fun isEmpty(): Boolean {
        // Data class equality compares all six constructor properties, so an empty matchDetails
        // list is not equal to null and makes this false.
        val clearValues = WaterForecastCriteria()
        return this == clearValues
    }

    fun hasValues(): Boolean {
        return temperatureBegin != null ||
                temperatureEnd != null
    }

    // Stays empty unless both temperature bounds are set
    val temperatures: List<Float>
        get() {
            var values: List<Float> = mutableListOf()

            let(temperatureBegin, temperatureEnd) { begin: Int, end: Int ->
                values = mutableListOf(begin.toFloat(), end.toFloat())
            }

            return values
        }

    /**
     * Empty string when there is no station.
     */
    val locationTitleValue: String
        get() = waterStation?.locationTitle ?: ""

    /**
     * level and discharge return a fresh empty list on each read.
     */
    val level: List<Float>
        get() = mutableListOf()

    val discharge: List<Float>
        get() = mutableListOf()

    fun hasMeasuredValues(): Boolean {
        return true
    }

    override fun describeContents(): Int {
        return 0
    }

    // Only the temperature bounds are written to the parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (temperatureBegin == null) {
            parcel.writeInt(0)
        } else {
            ParcelIntWriter.writeIntPair(parcel, 1, temperatureBegin!!)
        }

        if (temperatureEnd == null) {
            parcel.writeInt(0)
        } else {
            ParcelIntWriter.writeIntPair(parcel, 1, temperatureEnd!!)
        }
    }

    /**
     * matchDetails and kind are left untouched, so isEmpty stays false afterwards if either was
     * set.
     */
    fun invalidateMeasurements() {
        id = null
        waterStation = null
        temperatureBegin = null
        temperatureEnd = null
    }

    var waterStationId: Int?
        get() = waterStation?.id
        set(stationId) {
        // Any assignment, even null, creates a station when none exists, so waterStation is
        // non-null afterwards.
        if (waterStation == null) {
            waterStation = WaterMeasurementStation()
        }

        waterStation?.id = stationId
    }
}
