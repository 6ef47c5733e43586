/*
 * Dashboard tile wrapping one Alarm. It carries a mutable load status, a key derived from the
 * alarm id and a per-alarm opened flag kept in preferences. The parcel constructor and
 * writeToParcel handle the alarm first, then the status name.
 */
package com.yc.weatheralarm.model

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.ui.PreferenceHelper

/**
 * Dashboard banner for an active info alarm; one tile per alarm id.
 */
data class InfoAlarmTile(
    val infoAlarm: Alarm,
    private var status: Status = Status.SUCCESS
) : Tile, Parcelable {

    /**
     * Alarm's own class loader is needed to rebuild the nested Parcelable; a null alarm fails the
     * !! check.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readParcelable(Alarm::class.java.classLoader)!!,
        Status.valueOf(parcel.readString()!!)
    )

    override fun getTileType(): Tile.Type = Tile.Type.TYPE_INFO_HEADER

    override fun getTitle(): String = infoAlarm.title

    override fun getKey(): String = Keys.getKey(infoAlarm.id)

    object Keys {
        // JvmStatic lets Java build the key from an id alone, so 42 gives INFO_ALARM_42; getKey
        // reuses it, so both always agree.
        @JvmStatic
        fun getKey(infoAlarmId: Int): String = "INFO_ALARM_$infoAlarmId"
    }

    override fun getResourceStatus(): Status = status

    override fun setResourceStatus(resourceStatus: Status) {
        status = resourceStatus
    }

    /**
     * The copy is shallow: it has its own status but shares the same Alarm object.
     */
    override fun deepCopy(): Tile = copy()

    override fun getEntityId(): Int = infoAlarm.id

    override fun getFavoriteIdentifier(): Int = Int.MAX_VALUE

    override fun getOrderNo(): Int = -1

    override fun getPoiId(): Int = 0

    override fun isEditable(): Boolean = false

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(infoAlarm, flags)
        parcel.writeString(status.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<InfoAlarmTile> {
        override fun createFromParcel(parcel: Parcel): InfoAlarmTile = InfoAlarmTile(parcel)

        override fun newArray(size: Int): Array<InfoAlarmTile?> = arrayOfNulls(size)
    }
}

/**
 * Kept apart from getKey, so for id 42 the flag is stored under info_alarm_opened_42.
 */
private fun InfoAlarmTile.openedKey(): String = "info_alarm_opened_${infoAlarm.id}"

/**
 * Remembers that the banner of this alarm was opened, so it can be dismissed afterwards.
 */
fun InfoAlarmTile.saveAlarmAsOpened(context: Context) {
    PreferenceHelper.putBoolean(context, openedKey(), true)
}

fun InfoAlarmTile.wasAlarmPreviouslyOpened(context: Context): Boolean =
    PreferenceHelper.getBoolean(context, openedKey(), false)
