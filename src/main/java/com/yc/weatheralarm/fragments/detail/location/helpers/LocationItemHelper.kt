/*
 * Treats a location item as valid only when it is non-null and not empty.
 */
package com.yc.weatheralarm.fragments.detail.location.helpers

import com.yc.weatheralarm.model.LocationItem

object LocationItemHelper {
    fun isDataValid(favoriteItem: LocationItem?): Boolean {
        return if (favoriteItem != null) !(favoriteItem.isEmpty()) else false
    }
}
