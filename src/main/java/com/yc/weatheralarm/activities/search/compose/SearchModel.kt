/*
 * Flattens a Searchable's search result into the row model the search screen shows, with a fresh
 * random id on every conversion.
 */
package com.yc.weatheralarm.activities.search.compose

import com.yc.weatheralarm.model.helper.SearchEntityType
import com.yc.weatheralarm.model.helper.Searchable
import java.util.UUID

data class SearchModel(
    val id: UUID,
    val entityTypes: SearchEntityType,
    val entityId: Int,
    val isFavorite: Boolean,
    val title: String,
    val subTitle: String,
    val distance: Int,

    val favoriteId: Int? = null
)

/**
 * isFavorite is true only for a positive favoriteId, and a missing favorite becomes -1 and so
 * false. Events use detailsInfo as the subtitle, while other results use subtitleForLocation.
 */
fun Searchable.toSearchModel(): SearchModel {
    return SearchModel(
        id = UUID.randomUUID(),
        entityTypes = this.searchResult.type,
        entityId = this.searchResult.entityInfo.entityId,
        isFavorite = (this.searchResult.favoriteEntity?.favoriteId ?: -1) > 0,
        title = this.searchResult.title,
        subTitle = if (this.searchResult.isEvent()) {
            this.searchResult.detailsInfo
        } else {
            this.searchResult.subtitleForLocation
        },
        distance = this.searchResult.distanceToCurrentLocation,
        favoriteId = this.searchResult.favoriteEntity?.favoriteId
    )
}
