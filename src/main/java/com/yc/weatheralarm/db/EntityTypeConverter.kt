/*
 * Room converters that store EntityTypes by enum name and read it back through
 * EntityTypes.getType, with null mapping to null both ways.
 */
package com.yc.weatheralarm.db

import androidx.room.TypeConverter
import com.yc.weatheralarm.model.EntityTypes

class EntityTypeConverter {
    @TypeConverter
    fun FromString(value: String?): EntityTypes? {
        val retVal = if (value != null) {
            // An empty string reads as null instead of being passed to getType.
            if (value.length == 0)
                null
            else
                EntityTypes.getType(value)
        } else {
            null
        }
        return retVal
    }

    @TypeConverter
    fun entityTypeToString(entityType: EntityTypes?): String? {
        return if (entityType != null) {
            entityType.name
        } else {
            null
        }
    }
}
