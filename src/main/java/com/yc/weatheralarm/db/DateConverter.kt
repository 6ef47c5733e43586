/*
 * Room type converters that store a Date as its epoch-millisecond Long and read it back, passing
 * null through unchanged.
 */
package com.yc.weatheralarm.db

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
       @TypeConverter
      fun dateToTimestamp(date: Date?): Long? {
        return date?.time
    }

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? {
        return value?.let { Date(it) }
    }
}
