/*
 * Holds the criteria for a personal weather alarm: point-of-interest ids, begin/end bounds for
 * precipitation, temperature, wind speed and insolation, and lists of wind directions, weather
 * conditions and lunar phases, which Gson maps to snake_case JSON names. An instance is built
 * either from a Criteria by copying its fields, or from a Parcel, so it can be passed between
 * Android components. writeToParcel and the private Parcel constructor share one fixed field
 * order. Each nullable scalar is written as a marker 0 alone when null, or as marker 1 followed by
 * its value.
 */
package com.yc.weatheralarm.model.personal_alarms

import android.os.Parcel
import android.os.Parcelable
import com.yc.weatheralarm.api.SerializeNull
import com.yc.weatheralarm.model.LunarPhase
import com.google.gson.annotations.SerializedName

/**
 * The data class also overrides equals, hashCode and toString below, so those bodies replace the
 * generated ones and must be updated by hand whenever a property is added.
 */
data class CriteriaRequest(
    @SerializeNull
    @SerializedName("point_of_interest_ids")
    var pois: List<Int> = emptyList(),
    @SerializeNull
    @SerializedName("precipitation_amount_begin")
    var precipitationAmountBegin: Float? = null,
    @SerializeNull
    @SerializedName("precipitation_amount_end")
    var precipitationAmountEnd: Float? = null,
    @SerializeNull
    @SerializedName("precipitation_probability_begin")
    var precipitationProbabilityBegin: Int? = null,
    @SerializeNull
    @SerializedName("precipitation_probability_end")
    var precipitationProbabilityEnd: Int? = null,
    @SerializeNull
    @SerializedName("temperature_begin")
    var temperatureBegin: Int? = null,
    @SerializeNull
    @SerializedName("temperature_end")
    var temperatureEnd: Int? = null,
    @SerializeNull
    @SerializedName("wind_speed_max_begin")
    var windSpeedMaxBegin: Int? = null,
    @SerializeNull
    @SerializedName("wind_speed_max_end")
    var windSpeedMaxEnd: Int? = null,
    @SerializeNull
    @SerializedName("wind_speed_mean_begin")
    var windSpeedMeanBegin: Int? = null,
    @SerializeNull
    @SerializedName("wind_speed_mean_end")
    var windSpeedMeanEnd: Int? = null,
    @SerializeNull
    @SerializedName("insolation_begin")
    var insolationBegin: Float? = null,
    @SerializeNull
    @SerializedName("insolation_end")
    var insolationEnd: Float? = null,
    @SerializeNull
    @SerializedName("wind_directions")
    var windDirections: List<String> = emptyList(),
    @SerializedName("weather_conditions")
    var weatherConditions: List<String> = emptyList(),
    @SerializedName("lunar_phases")
    var lunarPhases: List<LunarPhase>? = null,
) : Parcelable {

    // Arguments are passed by position, so they must follow the primary constructor's order
    // exactly; many neighbours share the type Int?, and a swapped pair would still compile but
    // fill the wrong fields.
    constructor(criteria: Criteria) :
            this(
                criteria.poiIdList,
                criteria.precipitationAmountBegin,
                criteria.precipitationAmountEnd,
                criteria.precipitationProbabilityBegin,
                criteria.precipitationProbabilityEnd,
                criteria.temperatureBegin,
                criteria.temperatureEnd,
                criteria.windSpeedMaxBegin,
                criteria.windSpeedMaxEnd,
                criteria.windSpeedMeanBegin,
                criteria.windSpeedMeanEnd,
                criteria.insolationBegin,
                criteria.insolationEnd,
                criteria.windDirections,
                criteria.weatherConditions,
                criteria.lunarPhases,
            )

    // Reads fields in the order writeToParcel writes them. For each nullable scalar the marker is
    // read first; 0 yields null and no value is read, otherwise the value follows. For example,
    // temperatureBegin = -5 is stored as 1, -5 and read back as -5, while null is stored as the
    // single int 0. The POI list is its size n followed by n ints, which List(n) reads in order.
    private constructor(parcel: Parcel) : this(
        List(parcel.readInt()) { parcel.readInt() },
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat(),
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        if (parcel.readInt() == 0) null else {
            // Lunar phases are stored as a count followed by enum names; valueOf throws
            // IllegalArgumentException for a name with no matching LunarPhase constant.
            val size = parcel.readInt()
            val enums = arrayListOf<LunarPhase>()
            repeat(size) {
                enums.add(LunarPhase.valueOf(parcel.readString()!!))
            }
            enums
        },
    )

    // Any change to the order or count of writes here must be mirrored in the Parcel constructor,
    // or every field after the change is read from the wrong position.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pois.size)
        pois.forEach {
            parcel.writeInt(it)
        }
        // The extension returns Unit, which is non-null, so the elvis branch writes the lone 0
        // marker only when the field itself is null.
        precipitationAmountBegin?.writeIntAndFloat(parcel) ?: parcel.writeInt(0)
        precipitationAmountEnd?.writeIntAndFloat(parcel) ?: parcel.writeInt(0)
        precipitationProbabilityBegin?.writeIntPair(parcel) ?: parcel.writeInt(0)
        precipitationProbabilityEnd?.writeIntPair(parcel) ?: parcel.writeInt(0)
        temperatureBegin?.writeIntPair(parcel) ?: parcel.writeInt(0)
        temperatureEnd?.writeIntPair(parcel) ?: parcel.writeInt(0)
        windSpeedMaxBegin?.writeIntPair(parcel) ?: parcel.writeInt(0)
        windSpeedMaxEnd?.writeIntPair(parcel) ?: parcel.writeInt(0)
        windSpeedMeanBegin?.writeIntPair(parcel) ?: parcel.writeInt(0)
        windSpeedMeanEnd?.writeIntPair(parcel) ?: parcel.writeInt(0)
        insolationBegin?.writeIntAndFloat(parcel) ?: parcel.writeInt(0)
        insolationEnd?.writeIntAndFloat(parcel) ?: parcel.writeInt(0)
        // writeStringList writes a count and then the strings; createStringArrayList reads them
        // back in the same layout.
        parcel.writeStringList(windDirections)
        parcel.writeStringList(weatherConditions)
        // Null and empty are kept distinct: null writes only 0, while an empty list writes 1
        // followed by size 0, which reads back as an empty list.
        if (lunarPhases == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The !! is needed because lunarPhases is a var, so the compiler will not smart-cast
            // it after the null check.
            parcel.writeInt(lunarPhases!!.size)
            lunarPhases!!.forEach {
                parcel.writeString(it.name)
            }
        }
    }

    // Returns 0 because the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CriteriaRequest) return false

        if (pois != other.pois) return false
        // The cast to Any? makes this comparison call Float.equals instead of IEEE 754 ==, so NaN
        // equals NaN and 0.0f differs from -0.0f, which matches the Float.hashCode used in
        // hashCode.
        if ((precipitationAmountBegin as Any?) != other.precipitationAmountBegin) return false
        if ((precipitationAmountEnd as Any?) != other.precipitationAmountEnd) return false
        if (precipitationProbabilityBegin != other.precipitationProbabilityBegin) return false
        if (precipitationProbabilityEnd != other.precipitationProbabilityEnd) return false
        if (temperatureBegin != other.temperatureBegin) return false
        if (temperatureEnd != other.temperatureEnd) return false
        if (windSpeedMaxBegin != other.windSpeedMaxBegin) return false
        if (windSpeedMaxEnd != other.windSpeedMaxEnd) return false
        if (windSpeedMeanBegin != other.windSpeedMeanBegin) return false
        if (windSpeedMeanEnd != other.windSpeedMeanEnd) return false
        if ((insolationBegin as Any?) != other.insolationBegin) return false
        if ((insolationEnd as Any?) != other.insolationEnd) return false
        if (windDirections != other.windDirections) return false
        if (weatherConditions != other.weatherConditions) return false
        if (lunarPhases != other.lunarPhases) return false

        return true
    }

    // Combines every field that equals compares with multiplier 31, and a null field contributes
    // 0, so equal objects always get equal hashes.
    override fun hashCode(): Int {
        var result = pois.hashCode()
        result = 31 * result + (precipitationAmountBegin?.hashCode() ?: 0)
        result = 31 * result + (precipitationAmountEnd?.hashCode() ?: 0)
        result = 31 * result + (precipitationProbabilityBegin?.hashCode() ?: 0)
        result = 31 * result + (precipitationProbabilityEnd?.hashCode() ?: 0)
        result = 31 * result + (temperatureBegin?.hashCode() ?: 0)
        result = 31 * result + (temperatureEnd?.hashCode() ?: 0)
        result = 31 * result + (windSpeedMaxBegin?.hashCode() ?: 0)
        result = 31 * result + (windSpeedMaxEnd?.hashCode() ?: 0)
        result = 31 * result + (windSpeedMeanBegin?.hashCode() ?: 0)
        result = 31 * result + (windSpeedMeanEnd?.hashCode() ?: 0)
        result = 31 * result + (insolationBegin?.hashCode() ?: 0)
        result = 31 * result + (insolationEnd?.hashCode() ?: 0)
        result = 31 * result + windDirections.hashCode()
        result = 31 * result + weatherConditions.hashCode()
        result = 31 * result + (lunarPhases?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CriteriaRequest(pois=$pois, precipitationAmountBegin=$precipitationAmountBegin, precipitationAmountEnd=$precipitationAmountEnd, precipitationProbabilityBegin=$precipitationProbabilityBegin, precipitationProbabilityEnd=$precipitationProbabilityEnd, temperatureBegin=$temperatureBegin, temperatureEnd=$temperatureEnd, windSpeedMaxBegin=$windSpeedMaxBegin, windSpeedMaxEnd=$windSpeedMaxEnd, windSpeedMeanBegin=$windSpeedMeanBegin, windSpeedMeanEnd=$windSpeedMeanEnd, insolationBegin=$insolationBegin, insolationEnd=$insolationEnd, windDirections=$windDirections, weatherConditions=$weatherConditions, lunarPhases=$lunarPhases)"
    }

    // Android looks up a static CREATOR field on Parcelable classes; naming the companion object
    // CREATOR supplies that field.
    companion object CREATOR : Parcelable.Creator<CriteriaRequest> {
        override fun createFromParcel(parcel: Parcel): CriteriaRequest {
            return CriteriaRequest(parcel)
        }

        /**
         * Returns an array of the requested size with every slot null, for the framework to fill.
         */
        override fun newArray(size: Int): Array<CriteriaRequest?> {
            return arrayOfNulls(size)
        }
    }
}

// Writes a presence marker (1) followed by the value.
private fun Float.writeIntAndFloat(parcel: Parcel) {
    // The reader treats any nonzero marker as present, so 1 is enough.
    parcel.writeInt(1)
    parcel.writeFloat(this)
}

// Writes a presence marker (1) followed by the value.
private fun Int.writeIntPair(parcel: Parcel) {
    // Used for every Int? field and gives them the same two-int layout that the Parcel constructor
    // expects.
    parcel.writeInt(1)
    parcel.writeInt(this)
}
