/*
 * Alarm contract shared by the alarm kinds; implementers supply the raw values, and the default
 * members derive the hint, priority, flood or fire flag and activity checks from them.
 */
package com.yc.weatheralarm.model

import android.os.Parcelable
import com.yc.weatheralarm.db._model.RegionSource
import com.yc.weatheralarm.sponsor.model.KGSponsor
import java.util.Calendar
import java.util.Date

/**
 * Common view of the alarm kinds (meteo, flood, fire, invalid) as lists, tiles and detail pages use them.
 */
interface IAlarm : Parcelable {
    val id: Int
    val priority: Int
    val validFrom: Date?
    val validTo: Date?
    val cantons: List<String>
        get() = emptyList()
    var pointOfInterestIds: List<Int>
    var sponsor: KGSponsor?
    var sponsorText: String
    var sponsorZipID: Int?
    val alarmLevel: AlarmLevel
    val alarmType: AlarmType?
    val languageText: AlarmLanguageText
    val regionName: String
    val regionSourceList: List<RegionSource>
    val tip: CharSequence
    val title: String
    val warnType: WarnType

    val hint: String
        get() = languageText.hint ?: ""

    val paragraph: String?
        get() = languageText.paragraph

    /**
     * Tied to the declaration order of AlarmLevel, so reordering its constants changes this
     * number.
     */
    val alarmLevelInt: Int
        get() = alarmLevel.ordinal

    /** The priority as [AlarmPriority]; null when the priority has no matching constant. */
    val alarmPriority: AlarmPriority?
        get() = AlarmPriority.values().getOrNull(priority)

    /**
     * A null alarmType counts as neither flood nor fire.
     */
    val isFloodAlarm: Boolean
        get() = alarmType?.isFlood() == true

    val isFireAlarm: Boolean
        get() = alarmType?.isFire() == true

    /**
     * An alarm without an end date stays active.
     */
    fun isStillActive(): Boolean {
        val to = validTo ?: return true
        // after is strict, so an alarm ending exactly now already counts as inactive.
        return to.after(Date())
    }

    /**
     * True when the validity period overlaps the calendar day of [date]; a missing bound is open.
     */
    fun isActiveForDay(date: Date): Boolean {
        // Uses the default time zone, so the day boundaries are local midnights.
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val dayStart = calendar.time
        calendar.add(Calendar.DAY_OF_MONTH, 1)
        val dayEnd = calendar.time
        val from = validFrom
        val to = validTo
        // The day is the half-open range from dayStart to dayEnd: an alarm ending exactly at
        // dayStart, or starting exactly at dayEnd, does not count for that day.
        return (from == null || from.before(dayEnd)) && (to == null || to.after(dayStart))
    }
}
