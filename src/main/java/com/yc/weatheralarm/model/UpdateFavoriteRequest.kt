/*
 * A request body that Gson writes with the favorite nested under the "favourite" key.
 */
package com.yc.weatheralarm.model

import com.google.gson.annotations.SerializedName
import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem

data class UpdateFavoriteRequest(
        @SerializedName("favourite")
        val favoriteData: FavoriteUpdateItem
) {
    /**
     * Wraps a service favorite item in an update item.
     */
    constructor(item: WOFavoriteItem) : this(FavoriteUpdateItem(item))
}
