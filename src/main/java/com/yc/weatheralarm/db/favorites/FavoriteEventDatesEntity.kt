/*
 * Room row and Parcelable that stores one chosen date for one event of one favorite. Both ids and
 * the date are mutable columns. Parcelling writes the two ids and then the date, and the creator
 * reads them back in that order.
 */
package com.yc.weatheralarm.db.favorites

import android.os.Parcel
import android.os.Parcelable

import androidx.room.ColumnInfo
import androidx.room.Entity

import java.util.Date

@Entity(tableName = "favorite_events_dates")
data class FavoriteEventDatesEntity(@ColumnInfo(name = "favoriteID") var favoriteId: Int,
                                    @ColumnInfo(name = "eventID") var eventId: Int,
                                    @ColumnInfo(name = "date") var date: Date): Parcelable  {

    /**
     * No-argument constructor that sets both ids to 0 and the date to the moment of creation.
     */
    constructor(): this(0, 0, Date())

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(favoriteId)
            writeInt(eventId)
            writeSerializable(date)
        }
    }

    companion object CREATOR : Parcelable.Creator<FavoriteEventDatesEntity> {
        override fun createFromParcel(parcel: Parcel): FavoriteEventDatesEntity {
            val favId = parcel.readInt()
            val eventId = parcel.readInt()
            val date = parcel.readSerializable() as Date
            return FavoriteEventDatesEntity(favId, eventId, date)
        }

        override fun newArray(size: Int): Array<FavoriteEventDatesEntity?> = arrayOfNulls(size)
    }
}
