/*
 * Describes one favourite entity with the warning level and warning codes attached to it, in the
 * shape Gson maps to and from JSON.
 */
package com.yc.weatheralarm.model.serviceobjects

import com.yc.weatheralarm.api.NotSerializeNull
import com.yc.weatheralarm.model.EntityTypes
import com.yc.weatheralarm.model.WarnLevel
import com.yc.weatheralarm.model.WarnType
import com.google.gson.annotations.SerializedName

/**
 * warnLevel and warnTypes are marked NotSerializeNull; warnTypes becomes an empty list, not null,
 * when the caller leaves it out.
 */
data class FavoriteData(
    @field:SerializedName("entity_type")
    val entityType: EntityTypes,
    @field:SerializedName("entity_id")
    val entityId: Int,
    @field:NotSerializeNull
    @field:SerializedName("warn_level")
    val warnLevel: WarnLevel?,
    @field:NotSerializeNull
    @field:SerializedName("warn_codes")
    val warnTypes: List<WarnType>? = emptyList()
) {

    /**
     * Copies the four matching fields of a WOFavoriteItem across unchanged.
     */
    @Deprecated("Use main constructor")
    constructor(favoriteItem: WOFavoriteItem) : this(
        favoriteItem.entityType,
        favoriteItem.entityId,
        favoriteItem.warnLevel,
        favoriteItem.warnTypes
    )
}
