/*
 * Presents an Alarm through the IAlarm interface as an InvalidAlarm, with one shared instance
 * built from a default Alarm. Most properties are copied from the wrapped alarm once, at
 * construction, while alarmType, regionSourceList and the sponsor properties read through to it on
 * each access. Parceling writes only the wrapped alarm and rebuilds the wrapper around it.
 */
package com.yc.weatheralarm.model.serviceobjects

import android.os.Parcel
import android.os.Parcelable

import com.yc.weatheralarm.db._model.RegionSource
import com.yc.weatheralarm.model.Alarm
import com.yc.weatheralarm.model.AlarmLanguageText
import com.yc.weatheralarm.model.AlarmLevel
import com.yc.weatheralarm.model.AlarmType
import com.yc.weatheralarm.model.IAlarm
import com.yc.weatheralarm.model.WarnType
import com.yc.weatheralarm.sponsor.model.KGSponsor

import java.util.Date

data class InvalidAlarm private constructor(val alarm: Alarm = Alarm()) : IAlarm, Parcelable {

    companion object {
        @JvmStatic
        val instance: InvalidAlarm = InvalidAlarm()

        @JvmField val CREATOR = object : Parcelable.Creator<InvalidAlarm> {
            // Rebuilds through the private constructor from the nested Alarm; the !! makes a
            // parcel whose alarm entry reads back as null throw instead of yielding a wrapper.
            override fun createFromParcel(parcel: Parcel) = InvalidAlarm(parcel.readParcelable<Alarm>(InvalidAlarm::class.java.classLoader)!!)
            override fun newArray(size: Int) = arrayOfNulls<InvalidAlarm>(size)
        }
    }

    // Values copied from the wrapped alarm when this instance is created
    override val tip: String = alarm.tip.toString()
    override val languageText: AlarmLanguageText = alarm.languageText
    override val regionName: String = alarm.regionName
    override val id: Int = alarm.id

    override val alarmLevel: AlarmLevel = alarm.alarmLevel
    override val validFrom: Date? = alarm.validFrom
    override val validTo: Date? = alarm.validTo
    override val title: String = alarm.title

    override val priority: Int = alarm.priority
    override val alarmType: AlarmType?
        get() = alarm.alarmType
    override val warnType: WarnType = alarm.warnType
    override val regionSourceList: List<RegionSource>
        get() = alarm.regionSourceList
    /**
     * Unlike the sponsor properties, this has its own backing field, so assigning it changes only
     * this wrapper and not alarm.
     */
    override var pointOfInterestIds: List<Int> = alarm.pointOfInterestIds
    /**
     * Writes are discarded by the empty setter, so reads keep returning what the wrapped alarm
     * holds.
     */
    override var sponsor: KGSponsor?
        get() = alarm.sponsor
        set(value) {}
    override var sponsorText: String
        get() = alarm.sponsorText
        set(value) {}
    override var sponsorZipID: Int?
        get() = alarm.sponsorZipID
        set(value) {}

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The copied properties are not written; the constructor recomputes them from alarm when
        // the creator reads it back.
        parcel.writeParcelable(this.alarm, flags)
    }
}
