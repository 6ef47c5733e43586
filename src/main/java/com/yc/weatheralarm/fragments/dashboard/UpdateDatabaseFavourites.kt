/*
 * Passes tile updates to the user repository obtained from InjectorUtils, which saves the changes
 * to its database.
 */
package com.yc.weatheralarm.fragments.dashboard

import com.yc.weatheralarm.model.serviceobjects.TileUpdate
import com.yc.weatheralarm.util.InjectorUtils

internal suspend fun updateDatabaseFavourites(updatedList: List<TileUpdate>) {
    InjectorUtils.getUserRepository().saveTilesChangesToDb(updatedList)
}
