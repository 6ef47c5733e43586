/*
 * Holds a weather payload that Gson fills from five JSON lists and that is passed between Android
 * components as a Parcelable. Query methods narrow the lists for display. Detail forecasts are cut
 * either to a window from the slot around now to 13:00 tomorrow, or to one calendar day. Day
 * forecasts are cut to today onward. Callers pass IANA zone ids, and Europe/Zurich is used when
 * none is given.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable

import com.yc.weatheralarm.model.serviceobjects.WOForecast
import com.yc.weatheralarm.model.serviceobjects.WOMeasurement
import com.yc.weatheralarm.util.TimeUtil

import timber.log.Timber

import java.util.ArrayList
import java.util.Date

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Interval

data class WOWeatherData (
    @SerializedName("measurements")
    val measurements: List<WOMeasurement> = listOf(),

    @SerializedName("detail_forecasts")
    var detailForecasts: List<WOForecast> = listOf(),

    @SerializedName("day_forecasts")
    var dayForecasts: List<WOForecast> = ArrayList(),

    @SerializedName("water_forecasts")
    var waterForecasts: List<WOForecast> = listOf(),

    @SerializedName("boundary_day_forecasts")
    val boundaryDayForecast: List<WOForecast> = listOf()
) : Parcelable {

    /**
     * Collects detail entries from the slot around now up to tomorrow 13:00 local. Until an entry
     * is taken, an entry qualifies only in two cases: it is the first timed entry and starts later
     * than an hour ago, or now falls between the previous entry and it, or between it and the
     * next. After that, every entry before the cutoff is taken. Example: now is 10:20 with hourly
     * entries from 08:00. The method skips 08:00 and 09:00, takes 10:00 because [10:00, 11:00)
     * holds now, and then keeps entries through tomorrow 12:00.
     */
    private fun getForecastForToday(timeZone: String): List<WOForecast> {
        if (detailForecasts.isEmpty()) {
            return listOf()
        }

        var previousTimestamp: DateTime? = null
        var dayHasEnded: DateTime? = null
        val result: MutableList<WOForecast> = mutableListOf()
        val now = DateTime().withZone(DateTimeZone.forID(timeZone))
        val numberOfForecasts = detailForecasts.size
        for (i in 0 until numberOfForecasts) {
            // Entries without a time are skipped and never become previousTimestamp.
            if (detailForecasts[i].time == null)  continue
            val fds = DateTime(detailForecasts[i].time).withZone(DateTimeZone.forID(timeZone))
            val fd = detailForecasts[i]
            try {
                val isInFuture = when {
                    dayHasEnded != null -> fds.isBefore(dayHasEnded.withZone(DateTimeZone.forID(timeZone)))
                    previousTimestamp == null -> fds.isAfter(now.minusHours(1))
                    else -> {
                        // A Joda interval includes its start and excludes its end. It throws when
                        // the end precedes the start, so an out-of-order entry lands in the catch
                        // below and leaves previousTimestamp unchanged.
                        val fdp = Interval(previousTimestamp, fds).contains(now)
                        if (!fdp && i < numberOfForecasts - 1) {
                            Interval(fds, DateTime(detailForecasts[i+1].time)).contains(now)
                        } else {
                            fdp
                        }
                    }
                }

                if(isInFuture) {
                    result += fd
                    if (dayHasEnded == null) {
                        // The cutoff is set once, when the first entry is taken, from the current
                        // clock: 13:00 on the next local day.
                        dayHasEnded = DateTime.now().withZone(DateTimeZone.forID(timeZone)).plusDays(1).withTimeAtStartOfDay()
                            .plusHours(13)
                    }
                }
                previousTimestamp = fds
            } catch (e: Exception) {
                Timber.e("Error parsing %s for time:", "$fds $e")
            }
        }
        return result.toList()
    }

    /**
     * A null zone falls back to Europe/Zurich, as in refineDailyReport.
     */
    fun todayForecasts(timeZone: String?): List<WOForecast> {
        return getForecastForToday(timeZone ?: "Europe/Zurich")
    }

    /**
     * For today, this returns todayForecasts. Otherwise it returns the entries whose local start
     * of day equals requestedDay, which therefore only matches when requestedDay is itself a local
     * midnight. A null day or an empty detail list gives an empty list.
     */
    fun getDetailForecastsForDay(
        requestedDay: DateTime?,
        timeZone: String,
        isInternationalPoi: Boolean,
        position: Int
    ): List<WOForecast> {
        if( requestedDay == null || detailForecasts.isEmpty())  { return listOf() }
        if (TimeUtil.isToday(requestedDay, timeZone)) {
            return todayForecasts(timeZone)
        } else {
            val result = ArrayList<WOForecast>()
            var firstHourFound = false
            // At position 2, if the requested day runs in 3-hour steps and boundary forecasts
            // exist, the whole boundary list replaces the detail entries.
            if (position == 2 && detailForecasts.is3hourSlot(timeZone, requestedDay) && boundaryDayForecast.isNotEmpty()) {
                for (boundForecast in boundaryDayForecast) {
                    result += boundForecast
                }
                return result
            }

            for (forecast in detailForecasts) {
                if (DateTime(forecast.time).withZone(DateTimeZone.forID(timeZone)).withTimeAtStartOfDay().isEqual(
                        requestedDay
                    )
                ) {
                    result += forecast
                    // Once matches have started, the first non-matching entry ends the scan, so
                    // the matching entries are expected to be contiguous.
                    firstHourFound = true
                } else if (firstHourFound) {
                    // keep the midnight entry that closes the requested day
                    if (DateTime(forecast.time).withZone(DateTimeZone.forID(timeZone)).hourOfDay == 0 && DateTime(forecast.time).withZone(DateTimeZone.forID(timeZone)).minuteOfHour == 0) {
                        result += forecast
                    }
                    return result
                }
            }
            return result
        }
    }

    /**
     * Returns true when the first two entries on requestedDay's local date are exactly 3 standard
     * hours apart, for example 00:00 and 03:00. Hourly steps give 1. standardHours truncates, so a
     * gap of 3 h 40 min also counts. Fewer than two entries give false.
     */
    fun List<WOForecast>.is3hourSlot(timeZone: String, requestedDay: DateTime): Boolean {
        val dateTimeList = ArrayList<DateTime>(this.size)
        for (forecast in this) {
            dateTimeList += DateTime(forecast.time).withZone(DateTimeZone.forID(timeZone))
        }
        val dateTimeListOfDay = ArrayList<DateTime>(this.size)
        for (dateTime in dateTimeList) {
            if (dateTime.withTimeAtStartOfDay().isEqual(requestedDay.withTimeAtStartOfDay())) {
                dateTimeListOfDay += dateTime
            }
        }
        if (dateTimeListOfDay.size > 1) {
            val d1 = dateTimeListOfDay[0]
            val d2 = dateTimeListOfDay[1]
            if (Interval(d1, d2).toDuration().standardHours == 3L) {
                return true
            }
        }
        return false
    }

    /**
     * Keeps entries dated today or later in list order, skipping past ones wherever they appear.
     * The loop stops at the first eligible entry after the cap is reached.
     */
    fun refineDailyReport(timeZone: String?): List<WOForecast> {
        if (dayForecasts.isEmpty())  return listOf()

        Date()
        val result = ArrayList<WOForecast>()
        for (i in dayForecasts.indices) {
            if (!TimeUtil.isBeforeToday(dayForecasts[i].date, timeZone ?: "Europe/Zurich")) {
                // Building NUMBER_OF_VISIBLE_DAYS days report view. This means 10 days, starting from today.
                if (result.size < NUMBER_OF_VISIBLE_DAYS) {
                    result += dayForecasts[i]
                } else {
                    break
                }
            }
        }
        return result
    }

    /**
     * Applies the same filter with no cap and no zone argument, so the day boundary comes from
     * TimeUtil's one-argument overload.
     */
    fun getFilteredDayForecasts(): List<WOForecast> {
        val filteredForecasts = ArrayList<WOForecast>()
        for (forecast in dayForecasts) {
            if (!TimeUtil.isBeforeToday(forecast.date)) {
                filteredForecasts += forecast
            }
        }
        return filteredForecasts
    }

    /**
     * Returns the mood of the first of today's forecasts that TimeUtil.isNextHour accepts. It
     * returns an empty string when none matches or when that mood is null.
     */
    fun getNextForecastMoodImage (timeZone: String?): String {
        val forecastForToday = todayForecasts(timeZone)

        for (forecast in forecastForToday) {
            if (TimeUtil.isNextHour(forecast.time)) {
                return forecast.mood ?: ""
            }
        }
        return ""
    }

    /**
     * Returns the symbol of that same forecast, or 0 when none matches.
     */
    fun getNextForecastSymbolLabel (timeZone: String?): Int {
        val todayForecasts = todayForecasts(timeZone)

        for (forecast in todayForecasts) {
            if (TimeUtil.isNextHour(forecast.time)) {
                return forecast.symbol
            }
        }
        return 0
    }

    fun getWaterForecastForToday(): WOForecast? {
        return waterForecasts.firstOrNull { TimeUtil.isToday(it.date) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WOWeatherData> = Creator()
    }

    class Creator : Parcelable.Creator<WOWeatherData> {
        /**
         * Reads five count-prefixed lists in the exact order writeToParcel writes them. A change
         * on only one side misaligns every later read.
         */
        override fun createFromParcel(parcel: Parcel): WOWeatherData {
            val measurementCount = parcel.readInt()
            val measurements = ArrayList<WOMeasurement>(measurementCount)
            for (i in 0 until measurementCount) {
                measurements.add(WOMeasurement.CREATOR.createFromParcel(parcel))
            }
            val detailCount = parcel.readInt()
            val detailForecasts = ArrayList<WOForecast>(detailCount)
            for (i in 0 until detailCount) {
                detailForecasts.add(WOForecast.CREATOR.createFromParcel(parcel))
            }
            val dayCount = parcel.readInt()
            val dayForecasts = ArrayList<WOForecast>(dayCount)
            for (i in 0 until dayCount) {
                dayForecasts.add(WOForecast.CREATOR.createFromParcel(parcel))
            }
            val waterCount = parcel.readInt()
            val waterForecasts = ArrayList<WOForecast>(waterCount)
            for (i in 0 until waterCount) {
                waterForecasts.add(WOForecast.CREATOR.createFromParcel(parcel))
            }
            val boundaryCount = parcel.readInt()
            val boundaryDayForecast = ArrayList<WOForecast>(boundaryCount)
            for (i in 0 until boundaryCount) {
                boundaryDayForecast.add(WOForecast.CREATOR.createFromParcel(parcel))
            }
            return WOWeatherData(measurements, detailForecasts, dayForecasts, waterForecasts, boundaryDayForecast)
        }

        override fun newArray(size: Int): Array<WOWeatherData?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(measurements.size)
        measurements.forEach { it.writeToParcel(out, flags) }
        out.writeInt(detailForecasts.size)
        detailForecasts.forEach { it.writeToParcel(out, flags) }
        out.writeInt(dayForecasts.size)
        dayForecasts.forEach { it.writeToParcel(out, flags) }
        out.writeInt(waterForecasts.size)
        waterForecasts.forEach { it.writeToParcel(out, flags) }
        out.writeInt(boundaryDayForecast.size)
        boundaryDayForecast.forEach { it.writeToParcel(out, flags) }
    }
}
