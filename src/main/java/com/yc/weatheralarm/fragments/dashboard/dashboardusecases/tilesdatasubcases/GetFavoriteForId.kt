/*
 * Looks up the user's favorite whose entityId matches the given id by scanning the user
 * repository's full favorites list.
 */
package com.yc.weatheralarm.fragments.dashboard.dashboardusecases.tilesdatasubcases

import com.yc.weatheralarm.model.serviceobjects.WOFavoriteItem
import com.yc.weatheralarm.util.InjectorUtils

class GetFavoriteForId {
    suspend operator fun invoke(entityId: Int) : WOFavoriteItem? {
        val result = InjectorUtils.getUserRepository().getAllFavorites()
        // Returns the first match, or null when nothing matches or when the result data or its
        // favourites list is null.
        return result.data?.favourites?.firstNotNullOfOrNull {
            when (it.entityId == entityId) {
                true -> {
                    it
                }
                false -> {
                    null
                }
            }
        }
    }

}
