/*
 * Holds one personal alarm's weather thresholds as begin/end pairs, plus the points of interest
 * they apply to. Gson fills the fields from JSON through the serialized names, and Android passes
 * the object between components as a Parcelable. The derived getters turn each complete pair into
 * a two-element float list and check the weather-condition strings. isEmpty and isCriteriaValid
 * report whether anything usable was set. writeToParcel and createFromParcel must read and write
 * the same fields in the same order.
 */
package com.yc.weatheralarm.model.personal_alarms

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.yc.weatheralarm.model.LunarPhase
import com.yc.weatheralarm.model.PoiInfo
import com.google.gson.annotations.SerializedName

/**
 * Every constructor property defaults to null or an empty list, so Criteria() is the blank value
 * that isEmpty compares against.
 */
@Keep
data class Criteria(
    @SerializedName("id")
    var id: Int? = null,

    @SerializedName("point_of_interest_ids")
    var pois: List<Int> = listOf(),

    @SerializedName("points_of_interest")
    var pointOfInterest: List<PoiInfo> = listOf(),

    @SerializedName("precipitation_amount_begin")
    var precipitationAmountBegin: Float? = null,

    @SerializedName("precipitation_amount_end")
    var precipitationAmountEnd: Float? = null,

    @SerializedName("precipitation_probability_begin")
    var precipitationProbabilityBegin: Int? = null,

    @SerializedName("precipitation_probability_end")
    var precipitationProbabilityEnd: Int? = null,

    @SerializedName("temperature_begin")
    var temperatureBegin: Int? = null,

    @SerializedName("temperature_end")
    var temperatureEnd: Int? = null,

    @SerializedName("wind_speed_max_begin")
    var windSpeedMaxBegin: Int? = null,

    @SerializedName("wind_speed_max_end")
    var windSpeedMaxEnd: Int? = null,

    @SerializedName("wind_speed_mean_begin")
    var windSpeedMeanBegin: Int? = null,

    @SerializedName("wind_speed_mean_end")
    var windSpeedMeanEnd: Int? = null,

    @SerializedName("insolation_begin")
    var insolationBegin: Float? = null,

    @SerializedName("insolation_end")
    var insolationEnd: Float? = null,

    @SerializedName("weather_conditions")
    var weatherConditions: List<String> = listOf(),

    @SerializedName("wind_directions")
    var windDirections: List<String> = listOf(),

    @SerializedName("match_details")
    var matchDetails: List<MatchDetail>? = null,

    @SerializedName("lunar_phases")
    var lunarPhases: ArrayList<LunarPhase> = arrayListOf(),
) : Parcelable {

    // The match is exact and case-sensitive, so "Thunderstorm" would not count.
    val thunderstorm
        get() = weatherConditions.any { condition ->
            condition == "thunderstorm"
        }

    // Builds a new list on each access: both bounds set gives two elements, and anything else
    // gives an empty list, never one element. For example, begin 3 and end 10 give [3.0, 10.0],
    // while begin 3 with a null end gives [].
    val windSpeedValues: List<Float>
        get() = mutableListOf<Float>().apply {
            (windSpeedMeanBegin to windSpeedMeanEnd).let { (begin, end) ->
                if (begin != null && end != null) {
                    add(begin.toFloat())
                    add(end.toFloat())
                }
            }
        }

    // Follows the same both-or-nothing rule as windSpeedValues, using the maximum wind bounds.
    val windMaxValues: List<Float>
        get() = mutableListOf<Float>().apply {
            (windSpeedMaxBegin to windSpeedMaxEnd).let { (begin, end) ->
                if (begin != null && end != null) {
                    add(begin.toFloat())
                    add(end.toFloat())
                }
            }
        }

    // These bounds are already Float, so they are added without conversion; a single set bound
    // still yields an empty list.
    val precipitationValues: List<Float>
        get() = mutableListOf<Float>().apply {
            (precipitationAmountBegin to precipitationAmountEnd).let { (begin, end) ->
                if (begin != null && end != null) {
                    add(begin)
                    add(end)
                }
            }
        }

    // The Int probability bounds are widened to Float, for example 20 and 80 become [20.0, 80.0].
    val precipitationProbabilityValues: List<Float>
        get() = mutableListOf<Float>().apply {
            (precipitationProbabilityBegin to precipitationProbabilityEnd).let { (begin, end) ->
                if (begin != null && end != null) {
                    add(begin.toFloat())
                    add(end.toFloat())
                }
            }
        }

    // Yields an empty list unless both temperature bounds are present.
    val temperatures: List<Float>
        get() = mutableListOf<Float>().apply {
            (temperatureBegin to temperatureEnd).let { (begin, end) ->
                if (begin != null && end != null) {
                    add(begin.toFloat())
                    add(end.toFloat())
                }
            }
        }


    // Only the first point of interest is used, and the id-only pois list is ignored. After a
    // parcel round trip pointOfInterest is empty, so this returns "".
    val locationValue: String
        get() = if (pointOfInterest.isNotEmpty()) {
            pointOfInterest[0].locationTitle
        } else ""

    // Data-class equality compares every constructor property, including id and matchDetails, so a
    // Criteria with only an id set is not empty.
    val isEmpty: Boolean
        get() = this == Criteria()


    // Uses the insolation bounds and keeps the same rule of two values or none.
    val sunDurationValues: List<Float>
        get() = mutableListOf<Float>().apply {
            (insolationBegin to insolationEnd).let { (begin, end) ->
                if (begin != null && end != null) {
                    add(begin)
                    add(end)
                }
            }
        }

    val clearSky: Boolean
        get() = weatherConditions.any { condition ->
            condition == "clear_sky"
        }

    val fog: Boolean
        get() = weatherConditions.any { condition ->
            condition == "fog"
        }

    val moonPhaseValues: List<LunarPhase> get() = lunarPhases

    // Prefers the explicit id list and falls back to the entity ids of the full point-of-interest
    // objects only when pois is empty.
    val poiIdList: List<Int>
        get() {
            return if (this.pois.isEmpty()) {
                pointOfInterest.map { it.entityId }
            } else {
                this.pois
            }
        }

    // Needs at least one location and at least one threshold, where a single bound is enough,
    // unlike the value lists that need both. The id and matchDetails fields play no part here.
    val isCriteriaValid: Boolean
        get() = (pois.isNotEmpty() || pointOfInterest.isNotEmpty()) &&
                (precipitationAmountBegin != null || precipitationAmountEnd != null ||
                        precipitationProbabilityBegin != null || precipitationProbabilityEnd != null ||
                        temperatureBegin != null || temperatureEnd != null ||
                        windSpeedMaxBegin != null || windSpeedMaxEnd != null ||
                        windSpeedMeanBegin != null || windSpeedMeanEnd != null ||
                        windDirections.isNotEmpty() ||
                        insolationBegin != null || insolationEnd != null || lunarPhases.isNotEmpty() || weatherConditions.isNotEmpty())

    // id, pointOfInterest and matchDetails are not written to the parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count comes first so that createFromParcel knows how many ints to read back.
        parcel.writeInt(pois.size)
        pois.forEach { parcel.writeInt(it) }

        // Each nullable number is written as a presence flag, either 1 followed by the value or a
        // lone 0. For example, a null temperatureBegin and a temperatureEnd of 5 write 0, 1, 5.
        // This order must match createFromParcel line for line.
        precipitationAmountBegin?.let { parcel.writeInt(1); parcel.writeFloat(it) } ?: parcel.writeInt(0)
        precipitationAmountEnd?.let { parcel.writeInt(1); parcel.writeFloat(it) } ?: parcel.writeInt(0)
        precipitationProbabilityBegin?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        precipitationProbabilityEnd?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        temperatureBegin?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        temperatureEnd?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        windSpeedMaxBegin?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        windSpeedMaxEnd?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        windSpeedMeanBegin?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        windSpeedMeanEnd?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
        insolationBegin?.let { parcel.writeInt(1); parcel.writeFloat(it) } ?: parcel.writeInt(0)
        insolationEnd?.let { parcel.writeInt(1); parcel.writeFloat(it) } ?: parcel.writeInt(0)

        // createStringArrayList reads these lists back, and they are always non-null here, which
        // the !! on the reading side depends on.
        parcel.writeStringList(weatherConditions)
        parcel.writeStringList(windDirections)
        parcel.writeInt(lunarPhases.size)
        // Each phase is stored by its enum constant name, so renaming a LunarPhase constant would
        // break restoring parcels written before the change.
        lunarPhases.forEach { parcel.writeString(it.name) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Criteria> {
        /**
         * Kotlin evaluates named arguments in the order they are written, which makes this
         * argument order the read order. Reordering the arguments would misalign the reads with
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): Criteria = Criteria(
            pois = mutableListOf<Int>().apply {
                val size = parcel.readInt()
                repeat(size) {
                    add(parcel.readInt())
                }
            },
            precipitationAmountBegin = if (parcel.readInt() == 0) null else parcel.readFloat(),
            precipitationAmountEnd = if (parcel.readInt() == 0) null else parcel.readFloat(),
            precipitationProbabilityBegin = if (parcel.readInt() == 0) null else parcel.readInt(),
            precipitationProbabilityEnd = if (parcel.readInt() == 0) null else parcel.readInt(),
            temperatureBegin = if (parcel.readInt() == 0) null else parcel.readInt(),
            temperatureEnd = if (parcel.readInt() == 0) null else parcel.readInt(),
            windSpeedMaxBegin = if (parcel.readInt() == 0) null else parcel.readInt(),
            windSpeedMaxEnd = if (parcel.readInt() == 0) null else parcel.readInt(),
            windSpeedMeanBegin = if (parcel.readInt() == 0) null else parcel.readInt(),
            windSpeedMeanEnd = if (parcel.readInt() == 0) null else parcel.readInt(),
            insolationBegin = if (parcel.readInt() == 0) null else parcel.readFloat(),
            insolationEnd = if (parcel.readInt() == 0) null else parcel.readFloat(),

            weatherConditions = parcel.createStringArrayList()!!,
            windDirections = parcel.createStringArrayList()!!,

            lunarPhases = mutableListOf<String>().apply {
                // Reads the count written by writeToParcel, then that many names.
                // LunarPhase.valueOf throws if a name no longer matches a constant.
                val size = parcel.readInt()
                repeat(size) {
                    add(parcel.readString()!!)
                }
            }.map { LunarPhase.valueOf(it) } as ArrayList<LunarPhase>
        )

        override fun newArray(size: Int): Array<Criteria?> {
            // Android calls this to allocate typed arrays of this Parcelable, and every slot
            // starts as null.
            return arrayOfNulls(size)
        }
    }
}
