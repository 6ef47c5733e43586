/*
 * Room converters for TileSize: reads pick the constant at that declaration index, and writes
 * store its value, with null written as COLLAPSED.
 */
package com.yc.weatheralarm.db

import androidx.room.TypeConverter
import com.yc.weatheralarm.model.TileSize

class TileSizeConverter {
    @TypeConverter
    fun fromInt(value: Int): TileSize {
        return enumValues<TileSize>()[value]
    }

    @TypeConverter
    fun toInt(tileSize: TileSize?) = (tileSize ?: TileSize.COLLAPSED).value
}
