/*
 * Carries a water alarm's station id and the begin/end bounds for temperature, level and
 * discharge, both as a request body (Gson maps each property to its snake_case key) and as a
 * Parcelable. It can be built from a WaterCriteria, which flattens the nested station to just its
 * id. writeToParcel and Creator.createFromParcel must stay in step: each of the seven fields is a
 * presence int, where 0 means null, read back in declaration order.
 */
package com.yc.weatheralarm.model.personal_alarms

import android.os.Parcel
import android.os.Parcelable

import com.yc.weatheralarm.model.ParcelIntWriter

import kotlin.jvm.JvmField

import com.google.gson.annotations.SerializedName

data class WaterCriteriaRequest(

    @SerializedName("water_measurement_station_id")
    var waterStationId: Int? = null,

    @SerializedName("temperature_begin")
    var temperatureBegin: Int? = null,

    @SerializedName("temperature_end")
    var temperatureEnd: Int? = null,

    @SerializedName("level_begin")
    var levelBegin: Float? = null,

    @SerializedName("level_end")
    var levelEnd: Float? = null,

    @SerializedName("discharge_begin")
    var dischargeBegin: Float? = null,

    @SerializedName("discharge_end")
    var dischargeEnd: Float? = null
) : Parcelable {

    /**
     * If the criteria has no station, the id is null, so a request can exist without a station.
     */
    constructor(waterCriteria: WaterCriteria) : this(
        waterCriteria.waterStation?.id,
        waterCriteria.temperatureBegin,
        waterCriteria.temperatureEnd,
        waterCriteria.levelBegin,
        waterCriteria.levelEnd,
        waterCriteria.dischargeBegin,
        waterCriteria.dischargeEnd
    ) {
        waterCriteria.kind
    }

    class Creator : Parcelable.Creator<WaterCriteriaRequest> {
        override fun createFromParcel(parcel: Parcel): WaterCriteriaRequest {
            // Kotlin evaluates arguments left to right, so each flag read is followed at once by
            // its value read; a 0 flag yields null and reads nothing more. Example: station 7 with
            // only levelEnd 1.5 reads flag, 7, three 0 flags, flag, 1.5, then two 0 flags.
            return WaterCriteriaRequest(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                if (parcel.readInt() == 0) null else parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<WaterCriteriaRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks it up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WaterCriteriaRequest> = Creator()
    }

    /**
     * Int fields go through ParcelIntWriter and Float fields through ResourceMapper, each with 1
     * as the presence value. Reordering any block breaks createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (waterStationId == null) {
            parcel.writeInt(0)
        } else {
            ParcelIntWriter.writeIntPair(parcel, 1, waterStationId!!)
        }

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

        if (levelBegin == null) {
            parcel.writeInt(0)
        } else {
            ResourceMapper.writeIntAndFloat(parcel, 1, levelBegin!!)
        }

        if (levelEnd == null) {
            parcel.writeInt(0)
        } else {
            ResourceMapper.writeIntAndFloat(parcel, 1, levelEnd!!)
        }

        if (dischargeBegin == null) {
            parcel.writeInt(0)
        } else {
            ResourceMapper.writeIntAndFloat(parcel, 1, dischargeBegin!!)
        }

        if (dischargeEnd == null) {
            parcel.writeInt(0)
        } else {
            ResourceMapper.writeIntAndFloat(parcel, 1, dischargeEnd!!)
        }
    }

    /**
     * No file descriptors are carried, so this returns 0.
     */
    override fun describeContents(): Int {
        return 0
    }
}
