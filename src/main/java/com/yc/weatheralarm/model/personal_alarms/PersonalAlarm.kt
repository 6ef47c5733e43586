/*
 * Models a user's personal weather alarm: optional forecast, water-forecast and measured-water
 * criteria plus scheduling fields, parsed from JSON by Gson and passed between screens as a
 * Parcelable. Lazy getters such as forecastCriteriaData assign an empty criteria object on first
 * read, and the convenience lists and has… checks build on them. buildPersonalAlarmRequest turns
 * the alarm into a request body that keeps only criteria carrying values. The validity and
 * counting helpers combine the has… checks. writeToParcel and Creator must keep the same field
 * order.
 */
package com.yc.weatheralarm.model.personal_alarms

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.LunarPhase
import com.yc.weatheralarm.model.PointOfInterestKind
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.util.convertTimeToSliderValues
import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Date

const val PA_MIDNIGHT_VALUE = "24:00"

/**
 * Equality comes from the data class and covers every constructor property, including
 * _matchDetails, favorite and isFromDashboard. isEmpty relies on this by comparing against a
 * default instance.
 */
@Keep
data class PersonalAlarm(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("forecast_criterium")
    var forecastCriteria: Criteria? = null,
    @SerializedName("water_forecast_criterium")
    var waterForecastCriteria: WaterForecastCriteria? = null,
    @SerializedName("water_measurement_criterium")
    var waterCriteria: WaterCriteria? = null,
    @SerializedName("title")
    var title: String = "",
    @SerializedName("enabled")
    var enabled: Boolean = true,
    @SerializedName("time_zone")
    var timeZone: String = "Europe/Zurich",
    @SerializedName("push")
    var push: Boolean = true,
    @SerializedName("triggered")
    var triggered: Boolean = false,
    @SerializedName("run_time")
    var runTime: String = "",
    @SerializedName("run_type")
    var runType: RunType = RunType.RUN_TIME,
    @SerializedName("pre_inspection_days")
    var preInspectionDays: List<Int> = listOf(),
    @SerializedName("check_time_begin")
    var checkTimeBegin: String = "",
    @SerializedName("check_time_end")
    var checkTimeEnd: String = "",
    @SerializedName("check_weekdays")
    var checkWeekdays: List<Int> = listOf(),
    @SerializedName("satisfy_whole_period")
    var satisfyWholePeriod: Boolean = false,
    @SerializedName("match_details")
    private var _matchDetails: MutableList<MatchDetail>? = null,
    var favorite: WOFavoriteItem? = null,
    var isFromDashboard: Boolean = false
) : Parcelable {

    // Captured once at construction time
    val getFavoriteId: Int? = favorite?.favoriteId

    /**
     * Reading this assigns a new empty Criteria when forecastCriteria is null, and the field stays
     * set afterwards. The derived lists below, equals and isEmpty all see that non-null criteria
     * from then on.
     */
    val forecastCriteriaData: Criteria
        get() {
            if (forecastCriteria == null) {
                forecastCriteria = Criteria()
            }
            return forecastCriteria!!
        }

    /**
     * Reads through forecastCriteriaData, so the lists are never null. hasPrecipitationData checks
     * hasForecastCriteria first.
     */
    private fun precipitationDataExist(): Boolean {
        return (precipitationValues.isNotEmpty() || precipitationProbabilityValues.isNotEmpty())
    }

    /**
     * Each criteria is sent only when it is present and non-empty, and null otherwise. id,
     * timeZone, triggered, match details, favorite and isFromDashboard are not part of the request
     * data.
     */
    fun buildPersonalAlarmRequest(): PersonalAlarmRequest {
        var criteria: CriteriaRequest? = null
        var criteriaWater: WaterCriteriaRequest? = null
        var criteriaWaterForecast: WaterForecastCriteriaRequest? = null

        if (forecastCriteria?.isEmpty == false) {
            criteria = CriteriaRequest(forecastCriteria!!)
        }

        if (waterCriteria?.hasValues() == true) {
            criteriaWater = WaterCriteriaRequest(waterCriteria!!)
        }

        if (waterForecastCriteria?.hasValues() == true) {
            criteriaWaterForecast = WaterForecastCriteriaRequest(waterForecastCriteria!!)
        }

        // Arguments are positional, so their order must follow the PersonalAlarmRequestData
        // constructor, where the water forecast criteria comes before the measured one.
        val personalAlarmRequestData = PersonalAlarmRequestData(
            title,
            enabled,
            criteria,
            criteriaWaterForecast,
            criteriaWater,
            push,
            runTime,
            runType,
            preInspectionDays,
            checkTimeBegin,
            checkTimeEnd,
            checkWeekdays,
            satisfyWholePeriod
        )

        return PersonalAlarmRequest(personalAlarmRequestData)
    }

    /**
     * Makes a deep copy by round-tripping through Gson JSON, so the copy shares no criteria or
     * list objects with this alarm.
     */
    fun clone(): PersonalAlarm {
        return Gson().fromJson(Gson().toJson(this), PersonalAlarm::class.java)
    }

    /**
     * Returns its argument unchanged, so runTimeValue, checkTimeBeginTimeValue and
     * checkTimeEndTimeValue equal the raw strings.
     */
    fun getTime(time: String): String {
        return time
    }

    /**
     * Picks a label from preInspectionDays. A single entry of 0 gives the same-day text, and a
     * single entry of any other value gives the day-before text. Any other size, including an
     * empty list, gives both joined with a comma; for example, [0, 1] yields same-day, day-before.
     */
    fun getTimeCriteriaString(ctx: Context): String {
        val len = preInspectionDays.size
        return if (len == 1) {
            if (preInspectionDays[0] == 0) {
                //the only day selected is current day
                //time criteria is valid for the SAME DAY
                ctx.resources.getString(R.string.PersonalAlarm_PreInspectionDays_SameDay)
            } else ctx.resources.getString(R.string.PersonalAlarm_PreInspectionDays_DayBefore)
        } else {
            val sameDay = ctx.resources.getString(R.string.PersonalAlarm_PreInspectionDays_SameDay).plus(", ")
            sameDay + ctx.resources.getString(R.string.PersonalAlarm_PreInspectionDays_DayBefore)
        }
    }

    val temperatures: List<Float>
        get() = forecastCriteriaData.temperatures

    val windSpeedValues: List<Float>
        get() = forecastCriteriaData.windSpeedValues

    val windMaxValues: List<Float>
        get() = forecastCriteriaData.windMaxValues

    val precipitationValues: List<Float>
        get() = forecastCriteriaData.precipitationValues

    val precipitationProbabilityValues: List<Float>
        get() = forecastCriteriaData.precipitationProbabilityValues

    val sunDurationValues: List<Float>
        get() = forecastCriteriaData.sunDurationValues

    val fog: Boolean
        get() = forecastCriteriaData.fog

    val thunderstorm: Boolean
        get() = forecastCriteriaData.thunderstorm

    val clearSky: Boolean
        get() = forecastCriteriaData.clearSky

    val moonPhaseValues: List<LunarPhase>
        get() = forecastCriteriaData.moonPhaseValues

    /**
     * Drops stored matches whose date falls on an earlier calendar day than now, in the device's
     * default time zone, and keeps a match with no date because it is treated as now. Example: a
     * match on day-of-year 40 is dropped on day 41 of the same year, while a match in a later year
     * is kept whatever its day-of-year. Returns null when no match list was loaded.
     */
    val matchDetails: List<MatchDetail>?
        get() = _matchDetails?.filter {
            //filter matchDetail to get only matches that are today or after today
            val matchCal = Calendar.getInstance().apply {
                time = it.date ?: Date()
            }
            val calendarNow = Calendar.getInstance()

            val matchYear = matchCal.get(Calendar.YEAR)
            val nowYear = calendarNow.get(Calendar.YEAR)
            matchYear > nowYear || (matchYear == nowYear &&
                matchCal.get(Calendar.DAY_OF_YEAR) >= calendarNow.get(Calendar.DAY_OF_YEAR))
        }


    /**
     * Like forecastCriteriaData, this assigns an empty WaterForecastCriteria on first read when
     * the field is null. lakeWaterTemperatures and isValidWaterForecastData read through it.
     */
    val waterForecastCriteriaData: WaterForecastCriteria
        get() {
            if (waterForecastCriteria == null) {
                waterForecastCriteria = WaterForecastCriteria()
            }
            return waterForecastCriteria!!
        }

    /**
     * Assigns an empty WaterCriteria on first read when the field is null. waterLevel,
     * waterDischarge, waterTemperatures and isValidWaterMeasuredData read through it.
     */
    val waterCriteriaData: WaterCriteria
        get() {
            if (waterCriteria == null) {
                waterCriteria = WaterCriteria()
            }
            return waterCriteria!!
        }

    val waterLevel: List<Float>
        get() = waterCriteriaData.level

    val waterDischarge: List<Float>
        get() = waterCriteriaData.discharge

    val waterTemperatures: List<Float>
        get() = waterCriteriaData.temperatures

    /**
     * True only when every constructor property equals its default. Any non-null criteria,
     * including an empty one assigned by the lazy getters, makes this false, because the default
     * has null there.
     */
    fun isEmpty(): Boolean {
        return this == PersonalAlarm()
    }

    /**
     * Prefers the measured-water criteria whenever it is non-null, even when its station is null,
     * and only otherwise uses the water forecast station.
     */
    val waterStationId: Int?
        get() = if (waterCriteria != null) waterCriteria?.waterStation?.id else waterForecastCriteria?.waterStation?.id

    val lakeWaterTemperatures: List<Float>
        get() = waterForecastCriteriaData.temperatures

    /**
     * Applies the same preference as waterStationId, to the location title.
     */
    val locationTitle: String?
        get() = if (waterCriteria != null) waterCriteria?.locationTitleValue else waterForecastCriteria?.locationTitleValue


    /**
     * The forecast has… checks below all require this, so an empty Criteria counts as having no
     * forecast criteria.
     */
    fun hasForecastCriteria(): Boolean {
        return forecastCriteria != null && forecastCriteria?.isEmpty == false
    }

    /**
     * Checks the measured-water criteria as a whole: true when it exists and is not empty,
     * whichever values it holds.
     */
    fun hasLakeTemperatureData(): Boolean {
        return waterCriteria != null && waterCriteria?.isEmpty() == false
    }

    fun hasLocationData(): Boolean {
        return hasForecastCriteria() && forecastCriteria?.pointOfInterest?.isNotEmpty() == true
    }

    /**
     * True when the alarm is not empty and either water criteria has a non-empty location title.
     */
    fun hasWaterLocationData(): Boolean {
        return (!isEmpty() && (waterCriteria?.locationTitleValue?.isNotEmpty() == true)) || (!isEmpty() && waterForecastCriteria?.locationTitleValue?.isNotEmpty() == true)
    }

    /**
     * Measured-water criteria with content decides outright. Otherwise, a non-null, non-empty
     * water forecast criteria decides.
     */
    fun hasWaterCriteria(): Boolean {
        return if (waterCriteria == null || waterCriteria!!.isEmpty()) {
            waterForecastCriteria != null && !waterForecastCriteria!!.isEmpty()
        } else {
            true
        }
    }

    fun hasTemperatureData(): Boolean {
        return hasForecastCriteria() && forecastCriteria?.temperatures?.isNotEmpty() == true
    }

    fun hasWindDirection(): Boolean {
        return hasForecastCriteria() && forecastCriteria?.windDirections?.isNotEmpty() == true
    }

    fun hasWindSpeed(): Boolean {
        return hasForecastCriteria() && forecastCriteria?.windSpeedValues?.isNotEmpty() == true
    }

    fun hasWindMaxSpeed(): Boolean {
        return hasForecastCriteria() && forecastCriteria?.windMaxValues?.isNotEmpty() == true
    }

    fun hasPrecipitationData(): Boolean {
        return hasForecastCriteria() && precipitationDataExist()
    }

    fun hasSunDuration(): Boolean {
        return hasForecastCriteria() && forecastCriteria?.sunDurationValues?.isNotEmpty() == true
    }

    fun hasLocation(): Boolean {
        return hasLocationData() || hasWaterLocationData()
    }

    fun hasMoonPhase(): Boolean {
        return hasForecastCriteria() && forecastCriteria?.moonPhaseValues?.isNotEmpty() == true
    }

    fun hasMatchingDetails(): Boolean {
        return !matchDetails.isNullOrEmpty()
    }

    fun isValid(): Boolean {
        return !isEmpty() && (hasForecastCriteria() || hasWaterCriteria())
    }

    /**
     * Only has Measured values
     *
     */
    fun hasOnlyMeasuredValues(kind: PointOfInterestKind?): Boolean {
        // The forecast and water forecast criteria must each be absent or invalid, and the
        // measured-water criteria must report measured values for the given kind. The non-null
        // assertion on isValid is reached only when waterForecastCriteria is non-null.
        return (forecastCriteria == null || forecastCriteria?.isCriteriaValid == false) && (waterForecastCriteria == null || !waterForecastCriteria?.isValid()!!) && waterCriteria?.hasMeasuredValues(kind) == true
    }

    /**
     * Counts ten independent checks, so overlapping ones add up. Non-empty measured-water criteria
     * with a location title scores for lake temperature, water location and water criteria, 3 in
     * all. A non-empty forecast criteria holding only temperatures and wind speeds scores 2.
     */
    fun numberOfCriteriaMatched(): Int {
        var matchedNumber = 0

        if (hasWindDirection()) {
            matchedNumber++
        }

        if (hasWindSpeed()) {
            matchedNumber++
        }
        if (hasWindMaxSpeed()) {
            matchedNumber++
        }

        if (hasPrecipitationData()) {
            matchedNumber++
        }

        if (hasTemperatureData()) {
            matchedNumber++
        }

        if (hasSunDuration()) {
            matchedNumber++
        }

        if (hasLakeTemperatureData()) {
            matchedNumber++
        }

        if (hasWaterLocationData()) {
            matchedNumber++
        }

        if (hasWaterCriteria()) {
            matchedNumber++
        }

        if (hasMoonPhase()) {
            matchedNumber++
        }

        return matchedNumber
    }

    /**
     * Once the alarm is not empty, waterCriteriaData creates an empty measured criteria if none
     * exists before isValid runs.
     */
    fun isValidWaterMeasuredData(): Boolean {
        return !isEmpty() && waterCriteriaData.isValid()
    }

    fun isValidWaterForecastData(): Boolean {
        return !isEmpty() && waterForecastCriteriaData.isValid()
    }

    fun isValidWaterData(): Boolean {
        return isValidWaterForecastData() || isValidWaterMeasuredData()
    }

    /**
     * Two slider positions, begin then end, each converted from the stored check time string by
     * convertTimeToSliderValues.
     */
    val periodValues: List<Float>
        get() {
            return mutableListOf(
                convertTimeToSliderValues(checkTimeBegin),
                convertTimeToSliderValues(checkTimeEnd)
            )
        }

    val runTimeValue: String
        get() {
            return getTime(runTime)
        }

    val runTimeSliderValue: Float
        get() {
            return convertTimeToSliderValues(runTimeValue)
        }

    val checkTimeBeginTimeValue: String
        get() {
            return getTime(checkTimeBegin)
        }

    val checkTimeEndTimeValue: String
        get() {
            return getTime(checkTimeEnd)
        }

    fun isValidForecastData(): Boolean {
        return !isEmpty() && hasForecastCriteria() && forecastCriteria?.isCriteriaValid == true
    }

    /**
     * True only for valid forecast criteria that already carry an id. forecastCriteria is non-null
     * once isValidForecastData passes, so nothing new is created here.
     */
    fun isDataInEditState(): Boolean {
        return isValidForecastData() && forecastCriteriaData.id != null
    }

    /**
     * The edit-state check depends on whether a valid water-forecast or measured-water criteria
     * with an id was already loaded; it does not create an empty criteria.
     */
    fun isWaterDataInEditState(): Boolean {
        // isValidWaterForecastData reads waterForecastCriteriaData, which assigns an empty
        // WaterForecastCriteria when the field was null and the alarm is not empty. The measured
        // branch checks waterCriteria for null first.
        return (isValidWaterForecastData() && waterForecastCriteria?.id != null) ||
            (waterCriteria != null && isValidWaterMeasuredData() && waterCriteria?.id != null)
    }

    /**
     * Nullable values are written as a 0 marker, or as a 1 marker followed by the value, and lists
     * as their size followed by each element. Creator reads in exactly this order, so adding or
     * moving a field needs the same change there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        id?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        if (forecastCriteria == null)
            writeInt(0)
        else {
            writeInt(1)
            forecastCriteria!!.writeToParcel(out, flags)
        }
        if (waterForecastCriteria == null)
            writeInt(0)
        else {
            writeInt(1)
            waterForecastCriteria!!.writeToParcel(out, flags)
        }
        if (waterCriteria == null)
            writeInt(0)
        else {
            writeInt(1)
            waterCriteria!!.writeToParcel(out, flags)
        }
        writeString(title)
        writeInt(if (enabled) 1 else 0)
        writeString(timeZone)
        writeInt(if (push) 1 else 0)
        writeInt(if (triggered) 1 else 0)
        writeString(runTime)
        writeString(runType.name)
        writeInt(preInspectionDays.size)
        preInspectionDays.forEach { writeInt(it) }
        writeString(checkTimeBegin)
        writeString(checkTimeEnd)
        writeInt(checkWeekdays.size)
        checkWeekdays.forEach { writeInt(it) }
        writeInt(if (satisfyWholePeriod) 1 else 0)
        // Writes the raw stored list rather than the filtered matchDetails, so past matches
        // survive a Parcel round trip.
        _matchDetails?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach { detail -> detail.writeToParcel(out, flags) }
        } ?: writeInt(0)
        favorite?.let {
            writeInt(1)
            it.writeToParcel(out, flags)
        } ?: writeInt(0)
        writeInt(if (isFromDashboard) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PersonalAlarm> {
        /**
         * The readString()!! calls throw on a null slot; writeToParcel fills these slots from
         * non-nullable fields. RunType.valueOf throws if the written name matches no constant.
         */
        override fun createFromParcel(parcel: Parcel) = PersonalAlarm(
            id = if (parcel.readInt() == 0) null else parcel.readInt(),
            forecastCriteria = if (parcel.readInt() == 0) null else Criteria.CREATOR.createFromParcel(
                parcel
            ),
            waterForecastCriteria = if (parcel.readInt() == 0) null else WaterForecastCriteria.CREATOR.createFromParcel(
                parcel
            ),
            waterCriteria = if (parcel.readInt() == 0) null else WaterCriteria.CREATOR.createFromParcel(
                parcel
            ),
            title = parcel.readString()!!,
            enabled = parcel.readInt() != 0,
            timeZone = parcel.readString()!!,
            push = parcel.readInt() != 0,
            triggered = parcel.readInt() != 0,
            runTime = parcel.readString()!!,
            runType = RunType.valueOf(parcel.readString()!!),
            preInspectionDays = mutableListOf<Int>().apply {
                repeat(parcel.readInt()) { add(parcel.readInt()) }
            },
            checkTimeBegin = parcel.readString()!!,
            checkTimeEnd = parcel.readString()!!,
            checkWeekdays = mutableListOf<Int>().apply {
                repeat(parcel.readInt()) { add(parcel.readInt()) }
            },
            satisfyWholePeriod = parcel.readInt() != 0,
            _matchDetails = if (parcel.readInt() == 0) null
            else mutableListOf<MatchDetail>()
                .apply {
                    // Reads the count written before the elements, then that many MatchDetail
                    // entries.
                    repeat(parcel.readInt()) {
                        add(
                            MatchDetail.CREATOR.createFromParcel(
                                parcel
                            )
                        )
                    }
                },
            favorite = if (parcel.readInt() == 0) null
            else WOFavoriteItem.CREATOR.createFromParcel(parcel),
            isFromDashboard = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<PersonalAlarm>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalAlarm> = Creator()
    }
}
