/*
 * Wraps FavoriteData for Gson; the three transient properties sit outside the constructor, so
 * data-class equals, hashCode, copy and toString ignore them.
 */
package com.yc.weatheralarm.model.serviceobjects

import com.google.gson.annotations.SerializedName
import com.yc.weatheralarm.model.EntityInfo

/**
 * Body of POST v8/favourites.json: the favourite to add under the "favourite" key. canton,
 * entityInfo and zipCode are kept on the client only (transient, so Gson does not send them).
 */
data class AddFavoriteRequest(
    @field:SerializedName("favourite")
    val favorite: FavoriteData
) {
    @Transient
    var canton: String? = null

    @Transient
    var entityInfo: EntityInfo? = null

    @Transient
    var zipCode: Int = 0
}
