/*
 * Defines a water alarm criterion: optional begin/end bounds for temperature, level and discharge,
 * tied to a measurement station and a point-of-interest kind. Gson maps it to and from JSON. The
 * checks decide whether enough bounds are set for the given kind or station. The range getters
 * turn bound pairs into two-element lists. The Parcelable part carries only the six bounds, so a
 * parcelled copy loses id, station, match details and kind.
 */
package com.yc.weatheralarm.model.personal_alarms

import android.os.Parcel
import android.os.Parcelable
import com.yc.weatheralarm.api.NotSerializeNull
import com.yc.weatheralarm.model.let
import com.yc.weatheralarm.model.ParcelIntWriter
import com.yc.weatheralarm.model.PointOfInterestKind
import com.google.gson.annotations.SerializedName

data class WaterCriteria (
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("water_measurement_station")
    var waterStation: WaterMeasurementStation? = null,
    @SerializedName("temperature_begin")
    var temperatureBegin: Int? = null,
    @SerializedName("temperature_end")
    var temperatureEnd: Int? = null,
    @NotSerializeNull
    @SerializedName("level_begin")
    var levelBegin: Float? = null,
    @NotSerializeNull
    @SerializedName("level_end")
    var levelEnd: Float? = null,
    @NotSerializeNull
    @SerializedName("discharge_begin")
    var dischargeBegin: Float? = null,
    @NotSerializeNull
    @SerializedName("discharge_end")
    var dischargeEnd: Float? = null,
    @NotSerializeNull
    @SerializedName("match_details")
    var matchDetails : MutableList<MatchDetail>? = null,
    @SerializedName("kind")
    var kind: PointOfInterestKind? = null) : Parcelable {

    /**
     * Copies only the two temperature bounds; a null argument yields an all-default instance.
     */
    constructor(waterForecastCriteria: WaterForecastCriteria?): this(
        temperatureBegin = waterForecastCriteria?.temperatureBegin,
        temperatureEnd = waterForecastCriteria?.temperatureEnd)

    /**
     * Lakes ignore temperature bounds. Example: only temperatureBegin = 5 gives true for river but
     * false for lake. A null or any other kind always gives false.
     */
    fun hasMeasuredValues(kind: PointOfInterestKind?): Boolean {
        return when(kind){
            PointOfInterestKind.river -> {
                this.levelBegin != null
                        || this.levelEnd != null
                        || this.dischargeBegin != null
                        || this.dischargeEnd != null
                        || this.temperatureBegin != null
                        || this.temperatureEnd != null
            }
            PointOfInterestKind.lake -> {
                this.levelBegin != null
                        || this.levelEnd != null
                        || this.dischargeBegin != null
                        || this.dischargeEnd != null
            }
            else -> return false
        }

    }

    fun hasValues(): Boolean {
        return this.levelBegin != null
                || this.levelEnd != null
                || this.dischargeBegin != null
                || this.dischargeEnd != null
                || this.temperatureBegin != null
                || this.temperatureEnd != null
    }

    /**
     * The result stays an empty list unless the let helper runs the block, which replaces it with
     * [begin, end]; callers can test for size 0 versus 2.
     */
    val discharge: MutableList<Float> get() {
        var result = mutableListOf<Float>()
        let(dischargeBegin, dischargeEnd) { begin, end ->
            result = mutableListOf(begin, end)
        }
        return result
    }

    val locationTitleValue: String get() {
        return waterStation?.locationTitle ?: ""
    }

    val level: MutableList<Float> get() {
        var result = mutableListOf<Float>()
        let(levelBegin, levelEnd) { begin, end ->
            result = mutableListOf(begin, end)
        }
        return result
    }

    /**
     * The integer temperature bounds become floats, so the result matches the level and discharge
     * lists.
     */
    val temperatures: MutableList<Float> get() {
        var result = mutableListOf<Float>()
        let(temperatureBegin, temperatureEnd) { begin, end ->
            result = mutableListOf(begin.toFloat(), end.toFloat())
        }
        return result
    }

    /**
     * Clears the id, the station and all six bounds, but leaves matchDetails and kind as they are.
     */
    fun invalidateMeasurements() {
        this.id = null
        this.waterStation = null
        this.temperatureBegin = null
        this.temperatureEnd = null
        this.levelBegin = null
        this.levelEnd = null
        this.dischargeBegin= null
        this.dischargeEnd = null
    }

    /**
     * Data-class equality covers all ten constructor properties, so an instance with only kind or
     * matchDetails set is not empty.
     */
    fun isEmpty(): Boolean {
        return (this == WaterCriteria())
    }

    /**
     * Unlike hasValues, this also needs a station with a non-null id, whatever the kind.
     */
    fun isValid(): Boolean {
        return this.waterStation?.id != null && (this.temperatureBegin != null
                || this.temperatureEnd != null
                || this.levelBegin != null
                || this.levelEnd != null
                || this.dischargeBegin != null
                || this.dischargeEnd != null)
    }

    var waterStationId: Int?
        get() = waterStation?.id
        set(id) {
        // Creates a station on demand, so even setting null leaves waterStation non-null, and
        // isEmpty then returns false.
        if (waterStation == null) {
            waterStation = WaterMeasurementStation()
        }
        this.waterStation?.id = id
    }

    /**
     * Reads a presence flag before each value, in the same order writeToParcel writes them; the
     * eight positional arguments fill id and waterStation with null, and matchDetails and kind
     * keep their defaults.
     */
    private constructor(parcel: Parcel) : this(
        null,
        null,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat()
    ) {
    }

    // Only the measured ranges are parcelled; each value is preceded by a presence flag (0 = null).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        temperatureBegin?.let { ParcelIntWriter.writeIntPair(parcel, 1, it) }
            ?: parcel.writeInt(0)
        temperatureEnd?.let { ParcelIntWriter.writeIntPair(parcel, 1, it) }
            ?: parcel.writeInt(0)
        levelBegin?.let { ResourceMapper.writeIntAndFloat(parcel, 1, it) }
            ?: parcel.writeInt(0)
        levelEnd?.let { ResourceMapper.writeIntAndFloat(parcel, 1, it) }
            ?: parcel.writeInt(0)
        dischargeBegin?.let { ResourceMapper.writeIntAndFloat(parcel, 1, it) }
            ?: parcel.writeInt(0)
        dischargeEnd?.let { ResourceMapper.writeIntAndFloat(parcel, 1, it) }
            ?: parcel.writeInt(0)

    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android Parcelable mechanism can find it through reflection and rebuild
     * instances with the private Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<WaterCriteria> {
        override fun createFromParcel(parcel: Parcel): WaterCriteria {
            return WaterCriteria(parcel)
        }

        /**
         * Each slot of the new array starts as null.
         */
        override fun newArray(size: Int): Array<WaterCriteria?> {
            return arrayOfNulls(size)
        }
    }

}
