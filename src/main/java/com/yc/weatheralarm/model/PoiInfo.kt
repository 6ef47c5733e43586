/*
 * PoiInfo holds a point of interest read from JSON through Gson field names, with labels in four
 * languages, coordinates, a time zone, three forecast lists and an optional livecam. Computed
 * properties pick labels for the app's current language, resolve the time zone and wrap the
 * forecasts in a WOWeatherData. isStaleData measures age from a timestamp taken when the instance
 * is built. writeToParcel and Creator.createFromParcel must keep the same field order: each
 * nullable field has a 0/1 presence flag before it, and each list has its size before it.
 */
package com.yc.weatheralarm.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.yc.weatheralarm.Constants
import com.yc.weatheralarm.db.favorites.ParcelableListHelper
import com.yc.weatheralarm.model.serviceobjects.WOForecast
import com.yc.weatheralarm.util.InjectorUtils


import com.google.gson.annotations.SerializedName

import org.joda.time.DateTimeZone

import java.util.TimeZone
import java.util.concurrent.TimeUnit

import kotlin.math.abs

@Keep
data class PoiInfo(
    @SerializedName("id") val entityId: Int = 0,
    @SerializedName("kind") val kind: PointOfInterestKind? = null,
    @SerializedName("de") val de: LanguageItem? = null,
    @SerializedName("it") val `it`: LanguageItem? = null,
    @SerializedName("en") val en: LanguageItem? = null,
    @SerializedName("fr") val fr: LanguageItem? = null,
    @SerializedName("lat") val latitude: Double? = null,
    @SerializedName("zip_value") val zipValue: Int? = null,
    @SerializedName("long") val longitude: Double? = null,
    @SerializedName("canton") val canton: String? = "",
    @SerializedName("time_zone") private val _timeZone: String? = null,
    @SerializedName("day_forecasts") val dayForecasts: List<WOForecast> = listOf(),
    @SerializedName("hour_forecasts") val hourForecasts: List<WOForecast> = listOf(),
    @SerializedName("boundary_day_forecasts") val boundaryDayForecast: List<WOForecast> = listOf(),
    @SerializedName("is_international") var isInternational: Boolean = false,
    @SerializedName("livecam") val livecam: WOLivecam? = null,
) : Parcelable {
    /**
     * Clock time when the constructor runs. It is declared in the body, so equals, hashCode and
     * copy ignore it. Each unparcelled or copied instance starts with a fresh timestamp.
     */
    private val requestTimestamp: Long = System.currentTimeMillis()

    /**
     * English falls back to the German label when en or its label is null. The other languages
     * have no fallback, and any null result becomes "".
     */
    private val locationLabel: String
        get() = when (InjectorUtils.getLanguageCode()) {
            LanguageCode.DE -> de?.label
            LanguageCode.EN -> en?.label ?: de?.label
            LanguageCode.FR -> fr?.label
            LanguageCode.IT -> `it`?.label
        } ?: ""

    /**
     * Uses the same language rule and English-to-German fallback as locationLabel.
     */
    private val parentLabel: String
        get() = when (InjectorUtils.getLanguageCode()) {
            LanguageCode.DE -> de?.parentLabel
            LanguageCode.EN -> en?.parentLabel ?: de?.parentLabel
            LanguageCode.FR -> fr?.parentLabel
            LanguageCode.IT -> `it`?.parentLabel
        } ?: ""

    /**
     * For example, parent "Bern" and label "Thun" give "Bern, Thun". An empty parent gives just
     * "Thun", with no leading comma.
     */
    val locationTitle: String
        get() =
            if (parentLabel.isEmpty()) locationLabel else parentLabel + ", " + locationLabel

    /**
     * An international entry without a zone uses the device's default zone id. Otherwise Joda
     * resolves _timeZone, and any exception, such as an unknown id, falls back to Joda's default
     * zone id.
     */
    val timeZone: String get() = try {
        if (_timeZone == null && isInternational) {
            TimeZone.getDefault().id
        } else {
            DateTimeZone.forID(_timeZone).id
        }
    } catch (e: Exception) {
        DateTimeZone.getDefault().id
    }

    /**
     * The first and fourth lists are always empty here. Only the hour, day and boundary forecasts
     * from this entry are passed on.
     */
    val weatherData: WOWeatherData
        get() = WOWeatherData(
            listOf(), hourForecasts, dayForecasts, listOf(), boundaryDayForecast
        )

    /**
     * Entries with entityId 0 are always stale. Otherwise the age is compared with 5 s for the
     * current tile, or with Constants.PARAM_TIME_FOR_REFRESH_FAVORITES_SEC seconds. For example,
     * created at 1000 ms and checked at 7000 ms as the current tile gives 6000 > 5000, so it is
     * stale. abs keeps a backwards clock jump from hiding age.
     */
    fun isStaleData(isCurrentTile: Boolean = false): Boolean =
        entityId == 0 || (abs(System.currentTimeMillis() - requestTimestamp) >
                TimeUnit.SECONDS.toMillis(if (isCurrentTile) 5L else Constants.PARAM_TIME_FOR_REFRESH_FAVORITES_SEC))

    /**
     * Data-class equality compares only constructor properties. Valid therefore means at least one
     * of them differs from its default; requestTimestamp plays no part.
     */
    fun isValid(): Boolean = this != PoiInfo()

    /**
     * Labels are passed in the order de, fr, it, en, which differs from the parcel order.
     */
    fun toEntityInfo(): EntityInfo =
        EntityInfo(EntityTypes.PointOfInterest, entityId, LabelsHolder(de, fr, `it`, en))

    override fun describeContents(): Int = 0

    /**
     * The write order must match createFromParcel exactly. Changing either side alone shifts every
     * later read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(entityId)
        if (kind == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(kind.name)
        }
        if (de == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            de.writeToParcel(out, flags)
        }
        if (`it` == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            `it`.writeToParcel(out, flags)
        }
        if (en == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            en.writeToParcel(out, flags)
        }
        if (fr == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            fr.writeToParcel(out, flags)
        }
        if (latitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(latitude)
        }
        if (zipValue == null) {
            out.writeInt(0)
        } else {
            // createFromParcel expects a flag of 1 followed by the int at this position.
            ParcelIntWriter.writeIntPair(out, 1, zipValue)
        }
        if (longitude == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(longitude)
        }
        // canton and _timeZone go through writeString without a presence flag, and readString
        // reads them back in the same order.
        out.writeString(canton)
        out.writeString(_timeZone)
        // The size comes first so the reader can preallocate the list and know when to stop. Each
        // forecast then writes itself.
        val dayIterator = dayForecasts.also { out.writeInt(it.size) }.iterator()
        while (dayIterator.hasNext()) {
            (dayIterator.next() as WOForecast).writeToParcel(out, flags)
        }
        val hourIterator = hourForecasts.also { out.writeInt(it.size) }.iterator()
        while (hourIterator.hasNext()) {
            (hourIterator.next() as WOForecast).writeToParcel(out, flags)
        }
        val boundaryIterator = boundaryDayForecast.also { out.writeInt(it.size) }.iterator()
        while (boundaryIterator.hasNext()) {
            (boundaryIterator.next() as WOForecast).writeToParcel(out, flags)
        }
        // The boolean is stored as an int: 1 for true, 0 for false.
        out.writeInt(if (isInternational) 1 else 0)
        if (livecam == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            livecam.writeToParcel(out, flags)
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    class Creator : Parcelable.Creator<PoiInfo> {
        override fun createFromParcel(parcel: Parcel): PoiInfo {
            val entityId = parcel.readInt()
            // kind is stored by enum name. valueOf throws if the name is not a PointOfInterestKind
            // constant.
            val kind = if (parcel.readInt() == 0) null else PointOfInterestKind.valueOf(parcel.readString()!!)
            val de = if (parcel.readInt() == 0) null else LanguageItem.CREATOR.createFromParcel(parcel)
            val `it` = if (parcel.readInt() == 0) null else LanguageItem.CREATOR.createFromParcel(parcel)
            val en = if (parcel.readInt() == 0) null else LanguageItem.CREATOR.createFromParcel(parcel)
            val fr = if (parcel.readInt() == 0) null else LanguageItem.CREATOR.createFromParcel(parcel)
            val latitude = if (parcel.readInt() == 0) null else parcel.readDouble()
            val zipValue = if (parcel.readInt() == 0) null else parcel.readInt()
            val longitude = if (parcel.readInt() == 0) null else parcel.readDouble()
            val canton = parcel.readString()
            val timezone = parcel.readString()
            // Each helper call reads one forecast into the list and returns the next index.
            val dayCount = parcel.readInt()
            val dayForecasts = ArrayList<WOForecast>(dayCount)
            var dayIndex = 0
            // The loop ends when the returned index equals the stored count. A count of 0 skips
            // the loop and leaves the list empty.
            while (dayIndex != dayCount) {
                dayIndex = ParcelableListHelper.addFromParcel(WOForecast.CREATOR, parcel, dayForecasts, dayIndex, 1)
            }
            val hourCount = parcel.readInt()
            val hourForecasts = ArrayList<WOForecast>(hourCount)
            var hourIndex = 0
            while (hourIndex != hourCount) {
                hourIndex = ParcelableListHelper.addFromParcel(WOForecast.CREATOR, parcel, hourForecasts, hourIndex, 1)
            }
            val boundaryCount = parcel.readInt()
            val boundaryForecasts = ArrayList<WOForecast>(boundaryCount)
            var boundaryIndex = 0
            while (boundaryIndex != boundaryCount) {
                boundaryIndex = ParcelableListHelper.addFromParcel(
                    WOForecast.CREATOR, parcel, boundaryForecasts, boundaryIndex, 1
                )
            }
            // Any nonzero value reads as true.
            val isInternational = parcel.readInt() != 0
            val livecam = if (parcel.readInt() == 0) null else WOLivecam.CREATOR.createFromParcel(parcel)

            return PoiInfo(
                entityId = entityId,
                kind = kind,
                de = de,
                `it` = `it`,
                en = en,
                fr = fr,
                latitude = latitude,
                zipValue = zipValue,
                longitude = longitude,
                canton = canton,
                _timeZone = timezone,
                dayForecasts = dayForecasts,
                hourForecasts = hourForecasts,
                boundaryDayForecast = boundaryForecasts,
                isInternational = isInternational,
                livecam = livecam,
            )
        }

        /**
         * Returns an array of nulls of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<PoiInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PoiInfo> = Creator()
    }
}
