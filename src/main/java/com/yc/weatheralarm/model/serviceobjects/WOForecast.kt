/*
 * Holds one forecast entry that Gson fills from JSON through the @SerializedName keys, and turns
 * it into an Android Parcel and back. Nullable fields go into the parcel behind an int presence
 * flag, where 0 means null. Dates are written as Serializable and enums by name. createFromParcel
 * in the companion reads the fields in exactly the order writeToParcel writes them, so adding,
 * removing or reordering a field means changing both together. Getters clean up raw values, and
 * the date helpers format times or find day starts in a time zone the caller passes in.
 */
package com.yc.weatheralarm.model.serviceobjects

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import com.yc.weatheralarm.Keys
import com.yc.weatheralarm.db.favorites.ParcelableListHelper
import com.yc.weatheralarm.model.LunarPhase
import com.yc.weatheralarm.model.ParcelIntWriter
import com.yc.weatheralarm.model.WindDirection
import com.yc.weatheralarm.model.helper.MoodImageResolver
import com.yc.weatheralarm.model.personal_alarms.ResourceMapper
import java.util.Date
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlin.jvm.Transient
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

@Keep
data class WOForecast(
	@SerializedName(value = "date") val date: Date? = null,
	@SerializedName(value = "valid_time") val time: Date? = null,
	@SerializedName(value = "insolation") var insolation: Float? = null,
	@SerializedName(value = "precipitation_amount") val precipitationAmount: Float? = null,
	@SerializedName(value = "precipitation_probability") val precipitationProbability: Int? = null,
	@SerializedName(value = "symbol_v2") val _symbol: Int? = null,
	@SerializedName(value = "temperature") private val temperatureField: Int? = null,
	@SerializedName(value = "temperature_max") private var temperatureMaximum: Int? = null,
	@SerializedName(value = "temperature_min") private var temperatureMinimum: Int? = null,
	@SerializedName(value = "wind_direction") var windDirection: Int? = null,
	@SerializedName(value = "wind_direction_name") var windDirectionName: WindDirection? = null,
	@SerializedName(value = "wind_speed_max") var windSpeedMax: Int? = null,
	@SerializedName(value = "sunrise") var sunrise: Date? = null,
	@SerializedName(value = "sunset") var sunset: Date? = null,
	@SerializedName(value = "lunar_phase") val lunarPhase: LunarPhase = LunarPhase.WANING,
	@SerializedName(value = "wind_chill_temperature") val windChillTemperature: Float? = null,
	@SerializedName(value = "lunar_phase_time") val lunarPhaseTime: Date? = null,
	@SerializedName(value = "lunar_phase_percentage") val lunarPhasePercentage: Int? = null,
	@SerializedName(value = "mood_image") override var moodImage: Map<String, String?> = HashMap(),
	@SerializedName(value = "mood") override var mood: String = "",
	var alarms: List<WOChartAlarm>? = null
) : MoodImageResolver, Parcelable {

	// kotlin.jvm.Transient marks the JVM field transient, so Gson skips it by default. It is also
	// never written to the parcel, so every unparceled copy starts with 0.
	@Transient
	var dayIndex: Int = 0


	// Fills fields by position: time, sunrise and sunset all get date, the numeric fields get
	// zeros, and windDirectionName is null. Because _symbol is 0 here, symbol returns
	// Keys.INVALID_FORECAST_SYMBOL.
	constructor(date: Date):
			this(date, date, 0f, 0f, 0, 0, 0, 0, 0, 0, null, 0, date,
					date)

	/**
	 * Format sunrise and sunset to show to the user
	 * @param date sunset or sunrise date
	 */
	private fun formatHours(date: Date?, timeZone: String): String {
		// A missing sunrise or sunset is shown as "--", so getSunriseSunset can return "-- / --".
		if (date == null) return "--"
		// DateTimeZone.forID throws IllegalArgumentException for an unknown zone ID, so timeZone
		// must be a valid zone name.
		return DateTime(date).withZone(DateTimeZone.forID(timeZone)).toString("HH:mm")
	}

	fun getSunriseSunset(timeZone: String): String {
		// Joins the two formatted times around " / ", for example "06:12 / 18:40".
		return TextUtils.concat(formatHours(sunrise, timeZone), " / ", formatHours(sunset, timeZone)).toString()
	}

	// Treats both a null value and 0 as no symbol, so callers never get null or 0 back.
	val symbol: Int
		get() = _symbol.takeIf { it != null && it != 0 } ?: Keys.INVALID_FORECAST_SYMBOL

	// A zero reading is returned as PROPER_ZERO_TEMPERATURE
	val temperature: Int? get() {
		return if (temperatureField == NEGATIVE_ZERO_TEMPERATURE) PROPER_ZERO_TEMPERATURE else temperatureField
	}

	fun getTemperatureMax(): Int? {
		return if (temperatureMaximum == NEGATIVE_ZERO_TEMPERATURE) PROPER_ZERO_TEMPERATURE else temperatureMaximum
	}
	fun setTemperatureMax(value: Int?) {
		temperatureMaximum = value
	}

	fun getTemperatureMin(): Int? {
		return if (temperatureMinimum == NEGATIVE_ZERO_TEMPERATURE) PROPER_ZERO_TEMPERATURE else temperatureMinimum
	}
	fun setTemperatureMin(value: Int?) {
		temperatureMinimum = value
	}

	// toInt truncates toward zero, so -3.7 gives -3. A null value, or any value between -1 and 1,
	// gives 0.
	val wIndChillTemperature: Int get() {
		return windChillTemperature.takeIf { it != null && it.toInt() != 0 }?.toInt() ?: 0
	}

	fun isOlderThan3Days(): Boolean {
		// True once three days have passed since date. A date four days back gives true, and one
		// two days back gives false.
		return DateTime(date).plusDays(3).isBeforeNow
	}

	fun isValid(): Boolean {
		// Counts the entry as usable when either the date or the valid time is set.
		return date != null || time != null
	}

	fun getDate(timeZone: String): DateTime {
		// Finds the calendar day in UTC, not in the target zone, and keeps those year, month and
		// day fields at midnight in timeZone. An instant at 23:00 UTC keeps its UTC day even if
		// that is already the next day in a zone east of UTC.
		return DateTime(date).withZone(DateTimeZone.UTC).withTimeAtStartOfDay()
			.withZoneRetainFields(DateTimeZone.forID(timeZone))
	}

	// Returns 0 because the parcel holds only plain values and no file descriptors.
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(parcel: Parcel, flags: Int) {
    	// Every write below must stay in step with createFromParcel, which reads by position
    	// alone. There are no field tags, so one missing or extra write shifts every later field.
    	parcel.writeSerializable(date)
    	parcel.writeSerializable(time)
    	// createFromParcel reads a flag int first, then a float only when the flag is non-zero.
    	// The non-null branch must therefore write the flag 1 followed by the value.
    	if (insolation == null)
    		parcel.writeInt(0)
    	else
    		ResourceMapper.writeIntAndFloat(parcel, 1, insolation!!)

    	if (precipitationAmount == null)
    		parcel.writeInt(0)
    	else
    		ResourceMapper.writeIntAndFloat(parcel, 1, precipitationAmount)

    	// Int fields use the same layout: a flag int, then the int value when the flag is
    	// non-zero.
    	if (precipitationProbability == null)
    		parcel.writeInt(0)
    	else
    		ParcelIntWriter.writeIntPair(parcel, 1, precipitationProbability)

    	if (_symbol == null)
    		parcel.writeInt(0)
    	else
    		ParcelIntWriter.writeIntPair(parcel, 1, _symbol)

    	if (temperatureField == null)
    		parcel.writeInt(0)
    	else
    		ParcelIntWriter.writeIntPair(parcel, 1, temperatureField)

    	if (temperatureMaximum == null)
    		parcel.writeInt(0)
    	else
    		ParcelIntWriter.writeIntPair(parcel, 1, temperatureMaximum!!)

    	if (temperatureMinimum == null)
    		parcel.writeInt(0)
    	else
    		ParcelIntWriter.writeIntPair(parcel, 1, temperatureMinimum!!)

    	if (windDirection == null)
    		parcel.writeInt(0)
    	else
    		ParcelIntWriter.writeIntPair(parcel, 1, windDirection!!)

    	if (windDirectionName == null)
    		parcel.writeInt(0)
    	else {
    		parcel.writeInt(1)
    		// The enum is written by name, and createFromParcel restores it with valueOf. Renaming
    		// a WindDirection constant breaks parcels written before the rename.
    		parcel.writeString(windDirectionName!!.name)
    	}

    	if (windSpeedMax == null)
    		parcel.writeInt(0)
    	else
    		ParcelIntWriter.writeIntPair(parcel, 1, windSpeedMax!!)

    	parcel.writeSerializable(sunrise)
    	parcel.writeSerializable(sunset)
    	// lunarPhase is non-null, so it is written with no presence flag.
    	parcel.writeString(lunarPhase.name)

    	if (windChillTemperature == null)
    		parcel.writeInt(0)
    	else
    		ResourceMapper.writeIntAndFloat(parcel, 1, windChillTemperature)

    	parcel.writeSerializable(lunarPhaseTime)

    	if (lunarPhasePercentage == null)
    		parcel.writeInt(0)
    	else
    		ParcelIntWriter.writeIntPair(parcel, 1, lunarPhasePercentage)

		// The map is written as a count followed by key/value string pairs. The reader rebuilds it
		// in this order.
		parcel.writeInt(moodImage.size)
		for ((key, value) in moodImage) {
			parcel.writeString(key)
			parcel.writeString(value)
		}

		// mood is non-null, and the reader asserts a non-null string here.
		parcel.writeString(mood)

		// The outer flag tells a null list apart from an empty one, whose count is 0.
		if (alarms == null)
			parcel.writeInt(0)
		else {
			parcel.writeInt(1)
			parcel.writeInt(alarms!!.size)
			for (item in alarms!!)
				item.writeToParcel(parcel, flags)
		}
    }

	companion object {
		private const val NEGATIVE_ZERO_TEMPERATURE = 0
		private const val PROPER_ZERO_TEMPERATURE = 0

		/**
		 * Builds a new instance on each access, with every field at its default.
		 */
		@JvmStatic val emptyData: WOForecast
			get() = WOForecast()

		@JvmField
        val CREATOR: Parcelable.Creator<WOForecast> = object : Parcelable.Creator<WOForecast> {

            override fun createFromParcel(parcel: Parcel): WOForecast {

                val date: Date? = parcel.readSerializable() as Date?
                val time: Date? = parcel.readSerializable() as Date?
                val insolation: Float? = if (parcel.readInt() == 0) null else parcel.readFloat()
                val precipitationAmount: Float? = if (parcel.readInt() == 0) null else parcel.readFloat()
                val precipitationProbability: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                val _symbol: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                val temperatureField: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                val temperatureMaximum: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                val temperatureMinimum: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                val windDirection: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                // valueOf throws IllegalArgumentException if the stored name matches no
                // WindDirection constant.
                val windDirectionName: WindDirection? = if (parcel.readInt() == 0) null else WindDirection.valueOf(parcel.readString()!!)
                val windSpeedMax: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                val sunrise: Date? = parcel.readSerializable() as Date?
                val sunset: Date? = parcel.readSerializable() as Date?
                val lunarPhase: LunarPhase = LunarPhase.valueOf(parcel.readString()!!)
                val windChillTemperature: Float? = if (parcel.readInt() == 0) null else parcel.readFloat()
                val lunarPhaseTime: Date? = parcel.readSerializable() as Date?
                val lunarPhasePercentage: Int? = if (parcel.readInt() == 0) null else parcel.readInt()

                val moodImageSize = parcel.readInt()
                // A LinkedHashMap keeps the key order in which the entries were written.
                var moodImage = LinkedHashMap<String, String?>(moodImageSize)
                var i = 0
                // The loop runs exactly moodImageSize times. Each step reads a non-null key and
                // then a value that may be null.
                while (i != moodImageSize) {
                    moodImage.put(parcel.readString()!!, parcel.readString())
                    ++i
                }

                val mood = parcel.readString()!!

                val alarms: List<WOChartAlarm>?
                if (parcel.readInt() == 0)
                    alarms = null
                else {
                    val size = parcel.readInt()
                    val items = ArrayList<WOChartAlarm>(size)
                    i = 0
                    while (i != size)
                        // The loop relies on addFromParcel returning the next index. It ends only
                        // when that index equals size.
                        i = ParcelableListHelper.addFromParcel(WOChartAlarm.CREATOR, parcel, items, i, 1)

                    alarms = items
                }
                // The arguments must follow the primary constructor's parameter order, because
                // they are passed by position.
                return WOForecast(date, time, insolation, precipitationAmount, precipitationProbability, _symbol,
		              temperatureField, temperatureMaximum, temperatureMinimum, windDirection, windDirectionName,
		              windSpeedMax, sunrise, sunset, lunarPhase, windChillTemperature, lunarPhaseTime, lunarPhasePercentage,
		              moodImage, mood, alarms)
            }

            override fun newArray(size: Int): Array<WOForecast?> {

                // Android calls this to allocate typed arrays when it reads WOForecast arrays.
                // Every slot starts as null.
                return arrayOfNulls(size)
            }
        }
	}
}
